/*
 * Shows one quote, chosen by the ID passed in the launching Intent, in a one-row ListView under a
 * banner ad, using the "White" or "Black" theme stored in the "Account" preferences. onCreate
 * applies the theme, loads the ad, copies the quote's database row into a map for a SimpleAdapter
 * and marks the row as viewed in the same transaction. The pause, resume and destroy callbacks
 * make calls through the AdView's c_4 field. The options menu opens other screens or switches the
 * theme. onRestart recreates the activity.
 */
package com.brivilio.quotesofmillionaires;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.e.a.it;
import c.b.b.a.e.a.pr;
import quotes.app.components.AdsInitListener;
import quotes.app.components.QuoteLongClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.quotes.support.QuotesDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class SecondActivity extends AppCompatActivity {
    public AdView adView;
    public View layoutView;
    //Переменная для хранения позиции top
    public static int listOffset;
    /**
     * Static, so it outlives each instance; onCreate passes it with listOffset to
     * setSelectionFromTop as the list position.
     */
    public static int listIndex;
    //Объект для хранения настроечных данных
    public SharedPreferences prefs;
    /**
     * Created in onCreate and closed in onDestroy, which also closes the database handle given to
     * the long-click listener.
     */
    public QuotesDatabaseHelper myDbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Подключаем настроечные данные
        prefs = getSharedPreferences("Account",MODE_PRIVATE);

        //Считываем настройки
        String key_data = prefs.getString("Name","Green");
        //Авто создание файла SharedPreferences при первом запуске приложения
        if(key_data.equals("White")){
            Log.d("","Применяем тему White");
            // The style is applied before setContentView, so the layout inflated below takes this
            // theme's attributes.
            getTheme().applyStyle(R.style.Theme_White,true);
            Log.d("","Ключевое слово "+key_data);
        }else if(key_data.equals("Black")){
            Log.d("","Применяем тему Black");
            getTheme().applyStyle(R.style.Theme_Black,true);
            Log.d("","Ключевое слово "+ key_data);
        }else{
            Log.d("","Первый запуск или что-то поломалось");
            Log.d("","Создаем файл и записываем тему по умолчанию");
            // Any other value, including the "Green" default returned when no "Name" key exists,
            // resets the file to hold only Name=White.
            SharedPreferences.Editor prefsEditor = prefs.edit();
            prefsEditor.clear();
            prefsEditor.putString("Name","White");
            prefsEditor.apply();
            Log.d("","По умолчанию установлена тема White");
            Log.d("","Перезапуск системы");
            // recreate() starts a new instance that reads "White" and takes the first branch; the
            // rest of this onCreate still runs.
            recreate();
        }

        //ID Layout
        setContentView(R.layout.activity_second);
        layoutView = findViewById(R.id.layout_second_activity);

        //Загрузка рекламы
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Принимаем id записи из Intent
        String id_quotes = getIntent().getStringExtra("ID_QUOTES");
        Log.d("...", " Приняли id записи: " + id_quotes);

        //Открываем базу данных
        myDbHelper = new QuotesDatabaseHelper(this);
        try {
            // The helper is asked to update its database before any query runs.
            myDbHelper.updateDataBase();
        } catch (IOException e) {
            // An IOException here becomes an Error, so the activity cannot open without the
            // database.
            throw new Error("UnableToUpdateDatabase");
        }
        //Создаём объект для работы с содержимым базы
        SQLiteDatabase db = myDbHelper.getWritableDatabase();

        //Создаём список для сохранения в нём результатов запроса
        List<Map<String, String>> quotesHashList = new ArrayList<Map<String, String>>();
        //Запускаем транзакцию
        db.beginTransaction();
        // The read and the "mark" update share one transaction; if anything throws before
        // setTransactionSuccessful, endTransaction rolls back the update.
        try{
            //Выполняем SQL запрос, на выходе получаем курсор с записью таблицы quotes с нужным id
            Cursor c = db.rawQuery("SELECT * FROM quotes where _id = ?", new String[]{id_quotes});

            // With no matching row, moveToFirst leaves the cursor after the last row, the loop is
            // skipped and the list stays empty.
            c.moveToFirst();
            //Не последняя запись
            while (!c.isAfterLast()){

                //Элемент списка: ключ - значение
                Map<String, String> quotesElement = new HashMap<String, String>();
                //Записываем данные в элемент
                String _id_quotes = c.getString(0);
                // Columns are read by position from SELECT *, so this relies on the table's column
                // order: 0 is the ID, 2 the author, 3 the text and 4 the favourite status; column
                // 1 is not used.
                quotesElement.put("_id", _id_quotes);
                String author_quotes = c.getString(2);
                quotesElement.put("author_name", author_quotes);
                String text_quotes = c.getString(3);
                quotesElement.put("text_quotes", text_quotes);

                String status_quotes = c.getString(4);
                quotesElement.put("status_quotes", status_quotes);
                // Only the exact string "true" selects the filled favourites icon; any other
                // status gets the empty one.
                if ( status_quotes.equals("true")) {
                    // The drawable ID is stored as a string; SimpleAdapter binds a string to an
                    // ImageView by treating it as a resource ID.
                    quotesElement.put("images", String.valueOf(R.drawable.favorites_icon_yes));
                } else {
                    quotesElement.put("images", String.valueOf(R.drawable.favorites_icon_no));
                }
                quotesHashList.add(quotesElement);

                //Выполняем переход к следующей строке в подборке результатов запроса
                c.moveToNext();

            }
            c.close();
            //Помечаем запись как просмотренную
            ContentValues cv = new ContentValues();
            cv.put("mark", "true");
            // The row is marked as viewed even if the query found nothing; the update then changes
            // no rows.
            db.update("quotes", cv, "_id = ?", new String[]{id_quotes});
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }

        //Массив для сопоставления свойств с создаваемым макетом.
        String[] fromFieldNames = new String[] { "_id","author_name","text_quotes","images"};

        //Массив для установки на базу списка ресурсов, которые будут соответствовать атрибутам
        int[] toViewIDs = new int[] {R.id.textView_id_adapter_second,
                R.id.textView_heading_adapter_second,
                R.id.textView_text_adapter_second,
                R.id.imageView_adapter_second};

        //Создаём адаптер
        SimpleAdapter simpleAdapterSecondActivity = new SimpleAdapter(SecondActivity.this, quotesHashList, R.layout.adapter_second, fromFieldNames, toViewIDs);
        //Объект для работы с ListView
        ListView list = findViewById(R.id.listView_activity_author);
        //Записываем в список адаптер с таблицей
        list.setAdapter(simpleAdapterSecondActivity);
        //Ставим позицию для списка
        list.setSelectionFromTop(listIndex,listOffset);
        // At this point the list has been positioned at row listIndex, offset listOffset pixels
        // from the top.
        Log.d("","Значение переменной" +listOffset);
        Log.d("...", "Прокрутка Activity до " + listOffset);
        // The database handle stays open for the listener until onDestroy closes it.
        list.setOnItemLongClickListener(new QuoteLongClickListener(this, db, list));

    }

    //Скрытие баннера при закрытие активности
    @Override
    public void onDestroy() {
        // Throws NullPointerException if the AdView's c_4 is null; d() is called on its field i
        // only when that is non-null.
        it adController = adView.c_4;
        Objects.requireNonNull(adController);
        try {
            pr remoteAd = adController.i;
            if (remoteAd != null) {
                remoteAd.d();
            }
        } catch (RemoteException e) {
            // A RemoteException is passed to S2 with a message rather than rethrown, so the
            // database is still closed below.
            b.t.a_2.S2("#007 Could not call remote method.", e);
        }
        // Closing the helper here ends the database access used by the long-click listener.
        myDbHelper.close();
        super.onDestroy();
        Log.d("...", "Сработал onDestroy");
        //Очистка кэша приложения
        try{
            // The whole cache directory, including the directory itself, is deleted; any exception
            // is ignored so destruction finishes.
            File file = getCacheDir();
            if (file != null && file.isDirectory()) {
                deleteRecursive(file);
            }
        } catch (Exception e){

        }
    }

    //Рекурсивное удаление файла или папки
    public static boolean deleteRecursive(File fileOrDirectory) {
        // Depth-first: a directory's children are deleted before the directory itself, because
        // delete() fails on a non-empty directory. The first failure stops the walk and returns
        // false.
        if (fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list()) {
                if (!deleteRecursive(new File(fileOrDirectory, child))) {
                    return false;
                }
            }
        }
        Log.d("...","Кеш удален");
        // The message is logged for every file and directory visited, not once per cleanup, and
        // before the delete result is known.
        return fileOrDirectory.delete();
    }

    //Приостановка баннера при уходе с активности
    @Override
    public void onPause() {
        // Same pattern as onDestroy, but c() is called, and before super.onPause().
        it adController = adView.c_4;
        Objects.requireNonNull(adController);
        try {
            pr remoteAd = adController.i;
            if (remoteAd != null) {
                remoteAd.c();
            }
        } catch (RemoteException e) {
            b.t.a_2.S2("#007 Could not call remote method.", e);
        }
        super.onPause();
    }


    //Возобновление баннера при возвращении к активности
    @Override
    public void onResume() {
        // super.onResume() runs first here, then f() is called through the same fields.
        super.onResume();
        it adController = adView.c_4;
        Objects.requireNonNull(adController);
        try {
            pr remoteAd = adController.i;
            if (remoteAd != null) {
                remoteAd.f();
            }
        } catch (RemoteException e) {
            b.t.a_2.S2("#007 Could not call remote method.", e);
        }
        Log.d("...","Присваиваем переменной top 0");
        // Resetting the offset makes the next setSelectionFromTop in onCreate place row listIndex
        // at the top edge of the list.
        listOffset = 0;
    }

    //Загрузка меню
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    //Вызов меню
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true for a handled item stops further handling; unknown IDs go to the
        // superclass.
        int id = item.getItemId();
        //Делаем действие с проверкой
        if (id == R.id.run_to_Main_Activity) {
            //Запускает MainActivity
            Intent runToMainActivity = new Intent(this, MainActivity.class);
            startActivity(runToMainActivity);
            return true;
        } else if (id == R.id.run_to_favorite) {
            //Запускает FavoriteActivity
            Intent runToFavoriteActivity = new Intent(this, FavoriteActivity.class);
            startActivity(runToFavoriteActivity);
            return true;
        }else if (id == R.id.run_to_Theme_Activity) {
            //Смотрим файл preferenced и записываем туда данные
            String key_data="Green";

            // contains() guards the read, so a missing key keeps "Green" and falls to the last
            // branch.
            if(prefs.contains("Name")) {
                key_data = prefs.getString("Name", key_data);

            }

            if (key_data.equals("White")){
                Log.d("","Изменение темы на Black, старая тема "+ key_data);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                // clear() removes every other key in the "Account" file before the new theme is
                // written, so the file only ever holds "Name".
                prefsEditor.clear();
                prefsEditor.putString("Name","Black");
                prefsEditor.apply();

                Log.d("","Установлена тема Black");
            }else if (key_data.equals("Black")){
                Log.d("","Изменение темы на White, старая тема "+ key_data);

                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.clear();
                prefsEditor.putString("Name","White");
                prefsEditor.apply();

                Log.d("","Установлена тема White");
            }else{
                Log.d("","При смене темы что-то пошло не так");
                Log.d("","Записываем в SharedPreferences по умолчанию White");

                // Example: a stored "Green" or any unknown value is replaced by White, so the next
                // toggle goes to Black.
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.clear();
                prefsEditor.putString("Name","White");
                prefsEditor.apply();

                Log.d("","Запись по умолчанию завершена");
            }

            Log.d("","Перезапуск системы");
            // The activity is rebuilt so onCreate reads the new value and applies its style.
            recreate();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("","Сработал onRestart");
        // Each return from the stopped state rebuilds the activity, so onCreate runs again: it
        // rereads the theme, reloads the quote and marks it viewed again.
        recreate();
    }

}
