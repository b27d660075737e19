/*
 * Shows the quotes whose category_quotes column equals the "CATEGORY_QUOTES" intent extra, each
 * row as its id, the value of column 2 and a mark image chosen from column 5. onCreate first
 * applies the theme stored under "Name" in the "Account" preferences, then runs
 * QuotesDatabaseHelper.updateDataBase, reads the rows into maps and binds them to the ListView
 * through a SimpleAdapter, with a CategoryItemClickListener handling taps. The options menu opens
 * MainActivity or FavoriteActivity, or flips the stored theme between White and Black and rebuilds
 * the activity. onRestart rebuilds it as well, so onCreate re-reads the theme and the rows each
 * time.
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

import com.quotes.support.CategoryItemClickListener;
import com.quotes.support.QuotesDatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class CategoryActivity extends AppCompatActivity {
    /**
     * Found only after setContentView, so it is null before that point in onCreate.
     */
    public View layoutView;
    /**
     * Set in onCreate and read again by the theme menu item, so onOptionsItemSelected relies on
     * onCreate having run.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("Account", MODE_PRIVATE);
        // "Green" is only a fallback for a missing key; no branch below matches it, so a first run
        // falls into the else branch.
        String name_theme = preferences.getString("Name", "Green");

        // The style must be applied before setContentView, because only views inflated afterwards
        // take its attributes.
        if (name_theme.equals("White")) {
            Log.d("","Применяем тему White");
            this.getTheme().applyStyle(R.style.Theme_White, true);
            Log.d("","Ключевое слово "+name_theme);
        } else if (name_theme.equals("Black")) {
            Log.d("","Применяем тему Black");
            this.getTheme().applyStyle(R.style.Theme_Black, true);
            Log.d("","Ключевое слово "+name_theme);
        } else {
            // Missing or unknown value: clear() wipes every key in "Account", White is stored, and
            // recreate() rebuilds the activity. The rest of this method still runs first, and the
            // rebuilt instance then takes the White branch.
            Log.d("","Первый запуск или что-то поломалось");
            Log.d("","Создаем файл и записываем тему по умолчанию");
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.putString("Name", "White");
            editor.apply();
            Log.d("","По умолчанию установлена тема White");
            Log.d("","Перезапуск системы");
            recreate();
        }

        setContentView(R.layout.activity_category);
        layoutView = findViewById(R.id.layout_category_activity);

        // Принимаем переменную
        final String CATEGORY_QUOTES = getIntent().getStringExtra("CATEGORY_QUOTES");
        Log.d("...", "Что мы приняли? " + CATEGORY_QUOTES);

        // An IOException from updateDataBase is rethrown as an unchecked Error, so the list is
        // never built unless this step succeeds.
        QuotesDatabaseHelper mDBHelper = new QuotesDatabaseHelper(this);
        try {
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        ArrayList<HashMap<String, String>> quick_list = new ArrayList<>();  // контейнер для данных
        db.beginTransaction();
        try {
            Cursor c = db.rawQuery("SELECT * FROM quotes where category_quotes = ?", new String[]{CATEGORY_QUOTES});
            // On an empty result moveToFirst returns false and isAfterLast is already true, so the
            // loop is skipped and the list stays empty.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                HashMap<String, String> map = new HashMap<>();
                // Columns are read by position: 0 goes to the id text, 2 to the name text, and 5
                // is compared with the string "true".
                map.put("_id", c.getString(0));
                map.put("author_name", c.getString(2));
                // SimpleAdapter binds a String to an ImageView by parsing it as a resource id, so
                // the drawable id is stored as its decimal text. Column 5 equal to "true" gives
                // mark_yes; any other text gives mark_no.
                map.put("mark",c.getString(5).equals("true")? String.valueOf(R.drawable.mark_yes) : String.valueOf(R.drawable.mark_no));
                // добавляем карту в список
                quick_list.add(map);
                c.moveToNext(); // курсор к следующей строке
            }
            c.close();  // обязательно закрываем курсор
            // Marks the transaction successful so endTransaction commits rather than rolls back;
            // the finally block ends it even if the query throws.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        mDBHelper.close();

        // Keys pair by position with the ids in to: "_id" with the id text view, "author_name"
        // with the name text view, and "mark" with the image view.
        String[] from = {"_id", "author_name", "mark"};
        int[] to = {R.id.textView_id_adapter_category, R.id.textView_adapter_category, R.id.imageView_adapter_category};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, quick_list, R.layout.adapter_category, from, to);
        ListView list_activity_category = findViewById(R.id.listView_activity_category);
        list_activity_category.setAdapter(simpleAdapter);

        list_activity_category.setOnItemClickListener(new CategoryItemClickListener(this));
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

        if (id == R.id.run_to_favorite) {
            intent = new Intent(this, FavoriteActivity.class);
            startActivity(intent);
            return true;
        }

        // Проверяем наличие файла на хранилище аккаунта (в преференсес) и его значения
        if (id == R.id.run_to_Theme_Activity) {
            // Only the exact strings "White" and "Black" count as known themes here, as in
            // onCreate.
            String name_theme = preferences.getString("Name", "Green");

            // White becomes Black, Black becomes White, and anything else is reset to White;
            // clear() drops every other key in the file each time.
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
            // The rebuild runs onCreate again; apply() has already updated the in-memory
            // preferences, so that read sees the new theme.
            recreate(); // перезапускаем активити
            return true;
        }
        // Unhandled item ids fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("","Сработал onRestart");
        // Each return from the stopped state rebuilds the activity, so a theme switched in another
        // activity shows up here.
        recreate();
    }
}
