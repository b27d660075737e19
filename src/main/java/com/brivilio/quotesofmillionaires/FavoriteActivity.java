/*
 * Lists every quote whose status_quotes column holds the string "true", showing each row's id and
 * the value of column 2, and passes taps to a FavoriteItemClickListener. onCreate applies the
 * theme stored under "Name" in the "Account" preferences before inflating the layout, runs
 * QuotesDatabaseHelper.updateDataBase, reads the matching rows into maps and binds them through a
 * SimpleAdapter. The menu opens MainActivity or another FavoriteActivity, or toggles the stored
 * theme and rebuilds. onRestart rebuilds too, so the theme choice and the query run again whenever
 * the screen comes back.
 */
package com.brivilio.quotesofmillionaires;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.quotes.support.FavoriteItemClickListener;
import com.quotes.support.QuotesDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteActivity extends AppCompatActivity {
    /**
     * Null until setContentView has run in onCreate.
     */
    public View layoutView;
    //Теперь свойство preferences отображает наш файл, чтобы производить
    //запись в файл и чтение из файла
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("Account", MODE_PRIVATE);
        // "Green" only fills in for a missing key; no branch matches it, so a first run reaches
        // the else branch.
        String name_theme = preferences.getString("Name", "Green");

        // Must precede setContentView, since a theme style affects only views inflated after it is
        // applied.
        if (name_theme.equals("White")) {
            Log.d("","Применяем тему White");
            this.getTheme().applyStyle(R.style.Theme_White, true);
            Log.d("","Ключевое слово "+name_theme);
        } else if (name_theme.equals("Black")) {
            Log.d("","Применяем тему Black");
            this.getTheme().applyStyle(R.style.Theme_Black, true);
            Log.d("","Ключевое слово "+name_theme);
        } else {
            // Missing or unknown value: every key in "Account" is cleared and White is stored.
            Log.d("","Первый запуск или что-то поломалось");
            Log.d("","Создаем файл и записываем тему по умолчанию");
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putString("Name", "White");
            editor.apply();
            Log.d("","По умолчанию установлена тема White");
            Log.d("","Перезапуск системы");
            // recreate() does not end onCreate; the list below is still built, and then the
            // activity is rebuilt and takes the White branch.
            this.recreate();
        }

        setContentView(R.layout.activity_favorite);
        layoutView = findViewById(R.id.layout_favorite_activity);

        QuotesDatabaseHelper mDBHelper = new QuotesDatabaseHelper(this);
        try {
            // An IOException here becomes an unchecked Error, so the query below never runs on a
            // failed update.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ArrayList<HashMap<String, String>> quick_list = new ArrayList<>();  // контейнер для данных
        db.beginTransaction();
        try {
            // The flag is matched as text, so only rows holding exactly "true" appear.
            Cursor c = db.rawQuery("SELECT * FROM quotes where status_quotes = ?", new String[]{"true"});
            // With no matching rows, moveToFirst fails, isAfterLast is already true and the
            // adapter gets an empty list.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                HashMap<String, String> map = new HashMap<>();
                // Column 0 feeds the id text and column 2 the name text, read by position.
                map.put("_id", c.getString(0));
                map.put("author_name", c.getString(2));
                // добавляем карту в список
                quick_list.add(map);
                c.moveToNext(); // курсор к следующей строке
            }
            c.close();  // обязательно закрываем курсор
            // Without this call endTransaction in the finally block would roll back; finally ends
            // the transaction even when the query throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        mDBHelper.close();

        // Paired by position with to: "_id" with the id text view and "author_name" with the name
        // text view.
        String[] from = {"_id", "author_name"};
        int[] to = {R.id.textView_id_adapter_favorite, R.id.textView_adapter_favorite};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, quick_list, R.layout.adapter_favorite, from, to);
        ListView list_activity_favorite = findViewById(R.id.listView_activity_favorite);
        list_activity_favorite.setAdapter(simpleAdapter);

        list_activity_favorite.setOnItemClickListener(new FavoriteItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent intent;

        // Главная активити
        if (id == R.id.run_to_Main_Activity) {
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            return true;
        }

        // Choosing this item here starts a new FavoriteActivity on top of the current one, with a
        // fresh query.
        if (id == R.id.run_to_favorite) {
            intent = new Intent(this, FavoriteActivity.class);
            startActivity(intent);
            return true;
        }

        // Проверяем наличие файла на хранилище аккаунта (в преференсес) и его значения
        if (id == R.id.run_to_Theme_Activity) {
            String name_theme = preferences.getString("Name", "Green");

            // White becomes Black, Black becomes White, and any other value is reset to White,
            // with clear() removing all other keys first.
            if (name_theme.equals("White")) {
                Log.d("","Изменение темы на Black, старая тема "+name_theme);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.putString("Name", "Black");
                editor.apply();
                Log.d("","Установлена тема Black");
            } else if (name_theme.equals("Black")) {
                Log.d("","Изменение темы на White, старая тема "+name_theme);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.putString("Name", "White");
                editor.apply();
                Log.d("","Установлена тема White");
            } else {
                Log.d("","При смене темы что-то пошло не так");
                Log.d("","Записываем в SharedPreferences по умолчанию White");
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.putString("Name", "White");
                editor.apply();
                Log.d("","Запись по умолчанию завершена");
            }
            Log.d("","Перезапуск системы");
            // apply() has already updated the in-memory preferences, so the onCreate run by the
            // rebuild applies the new theme.
            recreate(); // перезапускаем активити
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("","Сработал onRestart");
        // Rebuilding on every restart re-runs the query, so the list reflects rows whose flag
        // changed while this screen was stopped.
        recreate();
    }
}
