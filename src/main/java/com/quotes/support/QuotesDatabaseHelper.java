/*
 * Opens the SQLite file quotes.db at version 1 and seeds its quotes table from a tab-separated
 * asset. onCreate only makes the empty table, so updateDataBase has to be called after the helper
 * is built. Because updateDataBase returns as soon as any row exists, the asset is loaded at most
 * once per database file. The favourite and viewed flags are kept as the strings 'true' and
 * 'false'.
 */
package com.quotes.support;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The quotes database. The table is filled once from the asset quotes.tsv (category, author and
 * text, separated by tabs); later starts keep the user's marks and favourites.
 */
public class QuotesDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Kept only so that updateDataBase can open the asset.
     */
    private final Context context;

    public QuotesDatabaseHelper(Context context) {
        // onUpgrade below is empty, so a higher version number would leave the existing table as
        // it is.
        super(context, "quotes.db", null, 1);
        this.context = context;
    }

    /**
     * The defaults give every new row 'false' for status_quotes and mark. That is why the insert
     * in updateDataBase names only three columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Активити читают столбцы по номеру, порядок менять нельзя
        db.execSQL("CREATE TABLE quotes (_id INTEGER PRIMARY KEY, category_quotes TEXT NOT NULL,"
                + " author_name TEXT NOT NULL, text_quotes TEXT NOT NULL,"
                + " status_quotes TEXT NOT NULL DEFAULT 'false', mark TEXT NOT NULL DEFAULT 'false')");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Заполняем пустую таблицу цитатами из assets
    public void updateDataBase() throws IOException {
        SQLiteDatabase db = getWritableDatabase();
        // Any existing row, whether seeded or added in another way, stops the load, so flags
        // already written are never overwritten.
        if (DatabaseUtils.queryNumEntries(db, "quotes") > 0) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("quotes.tsv"), StandardCharsets.UTF_8))) {
            // All inserts share one transaction. If any line throws, endTransaction runs without
            // setTransactionSuccessful and rolls back every row, so the table stays empty and the
            // next call reads the whole asset again.
            db.beginTransaction();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line binds its split fields in order: "A\tB\tC" gives A, B and C. A
                    // line without exactly three non-empty fields makes this insert throw. split
                    // drops trailing empty fields, so "A\tB\t" yields only A and B, and an empty
                    // line binds one empty string.
                    db.execSQL("INSERT INTO quotes (category_quotes, author_name, text_quotes) VALUES (?, ?, ?)",
                            line.split("\t"));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
