/*
 * Shows the list of quote categories and switches between a White and a Black theme. onCreate
 * reads the theme name saved under "Name" in the "Account" preferences and applies it before the
 * layout is inflated. It then starts a StartupTask on a background thread, refreshes the quotes
 * database and reads one row per category into maps. Each map holds the category text and a
 * drawable id, and a SimpleAdapter binds them to the list. The menu either opens an activity or
 * flips the saved theme and rebuilds the activity, and onRestart also rebuilds it so a theme saved
 * elsewhere takes effect.
 */
package com.brivilio.quotesofmillionaires;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import core.components.helpers.ListItemClickListener;
import com.quotes.support.QuotesDatabaseHelper;
import core.components.helpers.StartupTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Root view of the layout, looked up only after setContentView has run.
     */
    public View layoutMain;
    /**
     * Assigned at the start of onCreate; the theme menu item reads it, so it is only valid once
     * onCreate has run.
     */
    public SharedPreferences myPrefs;
    public static final int DEFAULT_FLAG = 0x0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // При запуске Main происходит проверка, что записано в myPrefs, соответственно дальше начинается работа

        myPrefs = getSharedPreferences("Account", MODE_PRIVATE);

        // The fallback "Green" matches neither branch, so a missing key (first launch) is handled
        // the same way as an unknown value and goes to the else branch.
        String keyword= myPrefs.getString("Name", "Green");
            if (keyword.equals("White")) {
                Log.d("", "Применяем тему White");
                // The style is applied before setContentView so the inflated views pick up the
                // theme's attributes.
                getTheme().applyStyle(R.style.Theme_White, true);
                Log.d("", "Ключевое слово "+keyword);
            }

            else if (keyword.equals("Black")) {
                Log.d("", "Применяем тему Black");
                getTheme().applyStyle(R.style.Theme_Black, true);
                Log.d("", "Ключевое слово "+keyword);
            }

            else {
                Log.d("", "Первый запуск или что-то поломалось");
                Log.d("","Создаем файл и записываем тему по умолчанию");

                // Записываем тему по умолчанию
                SharedPreferences.Editor editor = myPrefs.edit();
                // clear() removes every key in the "Account" file, not only "Name", so any other
                // value stored there is lost as well.
                editor.clear();
                editor.putString("Name", "White");
                editor.apply();

                Log.d("","По умолчанию установлена тема White");
                Log.d("","Перезапуск системы");
                // recreate() returns normally, so the rest of this onCreate still runs once; the
                // rebuilt instance then finds "White" and takes the first branch.
                recreate();
            }

        setContentView(R.layout.activity_main);

        layoutMain = findViewById(R.id.layout_main_activity);

        StartupTask worker = new StartupTask(this);
        Thread thread = new Thread(worker);
        // A daemon thread does not keep the runtime from exiting while StartupTask is still
        // running.
        thread.setDaemon(true);
        thread.start();
        if (!thread.isAlive()) {
            Log.d("", "Поток выполняестя");
        } else Log.d("", "Поток завершен");

        // Работа базы данных.

        // Создаем экземпляр класса
        // Проверяем базу данных на наличие и создаем ее.
        QuotesDatabaseHelper myDbHelper = new QuotesDatabaseHelper(this);
        try {
            myDbHelper.updateDataBase();
        } catch (IOException ioe) {
            // Any IOException becomes an Error, so startup fails outright instead of showing an
            // empty list.
            throw new Error("UnableToUpdateDatabase");
        }
        SQLiteDatabase db = myDbHelper.getReadableDatabase();
        // Работа в SQL
        ArrayList<Map<String, String>> data = new ArrayList<>();
        Cursor cursor;
        db.beginTransaction();
        try {
            // GROUP BY returns one row per distinct category, taking the other columns from some
            // row of that group; column index 1 is read as the category, so the query depends on
            // the column order of the quotes table.
            cursor = db.rawQuery("SELECT * FROM quotes GROUP BY category_quotes", null);//Представление выборки из базы

            cursor.moveToFirst();//Перемещает курсор на первую запись

            // On an empty table isAfterLast is already true, so the loop is skipped and the list
            // stays empty.
            while (!cursor.isAfterLast()) {
                Map<String, String> m = new HashMap<>();

                m.put("category_quotes", cursor.getString(1));
                if (m.get("category_quotes").equals("Советы для богатства")) {
                    Log.d("... ", " Значение сошлось, устанавливаем картинку ");
                    // The id is stored as text because SimpleAdapter parses a String bound to an
                    // ImageView as an integer resource id. Any category not named in this chain
                    // gets R.drawable.motivation.
                    m.put("images", String.valueOf(R.drawable.wealth));
                } else if (m.get("category_quotes").equals("Советы для мотивации")) {
                    Log.d("... ", " Значение сошлось, устанавливаем картинку ");
                    m.put("images", String.valueOf(R.drawable.motivation_tips));
                } else if (m.get("category_quotes").equals("Советы для саморазвития")) {
                    Log.d("... ", " Значение сошлось, устанавливаем картинку ");
                    m.put("images", String.valueOf(R.drawable.development_tips));
                } else if (m.get("category_quotes").equals("Советы миллиардеров")) {
                    Log.d("... ", " Значение сошлось, устанавливаем картинку ");
                    m.put("images", String.valueOf(R.drawable.millionaire_tips));
                } else if (m.get("category_quotes").equals("Статьи о саморазвитии")) {
                    Log.d("... ", " Значение сошлось, устанавливаем картинку ");
                    m.put("images", String.valueOf(R.drawable.development_article));
                } else {
                    Log.d("... ", " Значение не сошлось, устанавливаем картинку ");
                    m.put("images", String.valueOf(R.drawable.motivation));
                }
                data.add(m);
                cursor.moveToNext();
            }
            cursor.close();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();

        }
        // The maps hold plain strings, so the adapter does not need the database to stay open.
        myDbHelper.close();


        //Собираем данные в массив чтобы потом запустить в листвью
        String[] from = {"category_quotes", "images"};
        // Keys and view ids pair up by position: category_quotes goes to the TextView and images
        // goes to the ImageView.
        SimpleAdapter adapter = new SimpleAdapter(this, data,
                R.layout.adapter_main,
                from,
                new int[]{R.id.textView_adapter_main, R.id.imageView_adapter_main});

        ListView listMain = findViewById(R.id.listView_main);

        listMain.setAdapter(adapter);
        listMain.setOnItemClickListener(new ListItemClickListener(this));
    }

    // Запуск Меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The ids in R.menu.menu are the ones that onOptionsItemSelected checks.
        getMenuInflater().inflate(R.menu.menu, menu);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    // Когда жмем на кнопку
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        final String TAG = "";

        int id = item.getItemId();

        // These two branches only pick the intent. Leaving through startActivity
        // happens after the if chain.
        if (id == R.id.run_to_Main_Activity) {
            intent = new Intent(this, MainActivity.class);
        }

        else if (id == R.id.run_to_favorite) {
            intent = new Intent(this, FavoriteActivity.class);
        }

        // При нажатии по данной кнопке посмотреть что записано
        // Переключить цвет и сообщить об этом

        else if (id == R.id.run_to_Theme_Activity) {

            // The toggle works like this: White becomes Black, Black becomes White, and anything
            // else, including the "Green" fallback, is reset to White.
            String keyword= myPrefs.getString("Name", "Green");

            // Если значение уже записано

                if (keyword.equals("White")) {
                Log.d(TAG, "Изменение темы на Black, старая тема " + keyword);

                // Записываем новую тему
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.clear();
                editor.putString("Name", "Black");
                editor.apply();

                Log.d(TAG, "Установлена тема Black");

            }


            else if (keyword.equals("Black")) {
                Log.d(TAG, "Изменение темы на White, старая тема " + keyword);

                // Записываем новую тему
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.clear();
                editor.putString("Name", "White");
                editor.apply();

                Log.d(TAG, "Установлена тема White");
            }

            else {
                Log.d(TAG, "При смене темы что-то пошло не так");

                Log.d(TAG, "Записываем в SharedPreferences по умолчанию White");
                // Записываем тему по умолчанию
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.clear();
                editor.putString("Name", "White");
                editor.apply();

                Log.d(TAG, "Запись по умолчанию завершена");
            }

            // "Обновление" Вью
            Log.d(TAG, "Перезапуск системы");
            // Rebuilding makes onCreate read the new value and apply the matching style.
            recreate();
            // The event is consumed here, so this path never reaches startActivity with a null
            // intent.
            return true;
        }

        else {
            // Ids not handled above return the superclass result, which keeps the null intent away
            // from startActivity.
            return super.onOptionsItemSelected(item);
        }

        startActivity(intent);
        return true;
    }

    @Override
    public void onRestart() {
        final String TAG = "";
        // This runs whenever the activity comes back from being stopped, for example after
        // returning from FavoriteActivity, and the rebuild also runs the database query again.
        super.onRestart();
        Log.d(TAG, "Сработал onRestart");
        // Пересоздаём активити, чтобы применилась сохранённая тема
        recreate();
    }
}
