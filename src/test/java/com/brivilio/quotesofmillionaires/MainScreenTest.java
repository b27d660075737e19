/*
 * Starts the app from its launch intent under Robolectric. The tests check the main list, the
 * theme stored in SharedPreferences "Account" under "Name", the options menu and the ads start-up.
 * Each test expects a first run, with no stored theme and an empty database that is filled from
 * the asset.
 */
package com.brivilio.quotesofmillionaires;

import static com.brivilio.quotesofmillionaires.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.ads.MobileAds;
import com.quotes.support.QuotesDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * These are ARGB ints compared against TypedValue.data, which holds the colour when the
     * theme's windowBackground is a plain colour.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    @Test
    public void firstRunStoresWhiteAndListsEachCategoryOnceWithItsPicture() {
        Activity main = launch().get();

        assertTrue(main instanceof MainActivity);
        assertEquals("White", storedTheme());
        assertEquals(WHITE, windowBackground(main));
        List<String> shown = new ArrayList<>();
        // Each row is joined into "<category> <drawable name>", so title, picture and order are
        // checked in one comparison.
        for (Map<String, String> row : rows(main, R.id.listView_main)) {
            shown.add(row.get("category_quotes") + " " + image(row, "images"));
        }
        assertEquals(Arrays.asList("Советы для богатства wealth", "Советы для мотивации motivation_tips",
                "Советы для саморазвития development_tips", "Советы миллиардеров millionaire_tips",
                "Статьи о саморазвитии development_article"), shown);
    }

    @Test
    public void anyOtherCategoryGetsTheMotivationPicture() throws Exception {
        // The table is seeded first. Otherwise the extra row would make updateDataBase skip the
        // asset entirely.
        QuotesDatabaseHelper helper = new QuotesDatabaseHelper(app());
        helper.updateDataBase();
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO quotes (category_quotes, author_name, text_quotes) VALUES (?, ?, ?)",
                new String[]{"Другое", "Автор", "Текст"});

        List<Map<String, String>> rows = rows(launch().get(), R.id.listView_main);

        // Six rows: the five seeded categories plus the one added above.
        assertEquals(6, rows.size());
        assertEquals("Другое", rows.get(0).get("category_quotes"));
        assertEquals("motivation", image(rows.get(0), "images"));
    }

    @Test
    public void themeItemFlipsWhiteAndBlackOnEveryScreen() {
        ActivityController<? extends Activity> main = launch();
        ActivityController<? extends Activity> category = tap(main.get(), R.id.listView_main, 0);
        ActivityController<? extends Activity> quote = tap(category.get(), R.id.listView_activity_category, 0);
        ActivityController<? extends Activity> favorite = menu(quote.get(), R.id.run_to_favorite);

        // Each screen flips whatever the previous one stored. Starting from White, the four
        // screens store Black, White, Black and then White.
        for (ActivityController<? extends Activity> screen : Arrays.asList(main, category, quote, favorite)) {
            String before = storedTheme();
            String after = before.equals("White") ? "Black" : "White";
            choose(screen.get(), R.id.run_to_Theme_Activity);
            assertEquals(after, storedTheme());
            assertEquals(after.equals("White") ? WHITE : BLACK, windowBackground(screen.get()));
        }
    }

    @Test
    public void unknownStoredThemeIsResetToWhite() {
        // commit() writes synchronously, so the unknown value is stored before launch reads it.
        app().getSharedPreferences("Account", Context.MODE_PRIVATE).edit().putString("Name", "Green").commit();

        Activity main = launch().get();

        assertEquals("White", storedTheme());
        assertEquals(WHITE, windowBackground(main));
    }

    @Test
    public void comingBackToAScreenShowsTheStoredTheme() {
        ActivityController<? extends Activity> main = launch();
        ActivityController<? extends Activity> category = tap(main.get(), R.id.listView_main, 1);
        choose(category.get(), R.id.run_to_Theme_Activity);
        assertEquals("Black", storedTheme());

        // Main was stopped while the category screen turned the theme Black. Restarting main must
        // therefore apply the stored theme again, and idle() runs any work that was posted.
        main.pause().stop().restart();
        idle();

        assertEquals(BLACK, windowBackground(main.get()));
    }

    @Test
    public void menuOpensMainAndFavoritesFromEveryScreen() {
        Activity main = launch().get();
        Activity category = tap(main, R.id.listView_main, 0).get();
        Activity quote = tap(category, R.id.listView_activity_category, 0).get();
        Activity favorite = menu(quote, R.id.run_to_favorite).get();

        // next() returns the activity that each menu item started, so both items are checked from
        // all four screens.
        for (Activity screen : Arrays.asList(main, category, quote, favorite)) {
            assertTrue(menu(screen, R.id.run_to_favorite).get() instanceof FavoriteActivity);
            assertTrue(menu(screen, R.id.run_to_Main_Activity).get() instanceof MainActivity);
        }
    }

    @Test
    public void startupTaskInitialisesTheAdsSdk() throws InterruptedException {
        // The flag is static and survives between tests in one JVM, so it is cleared first.
        MobileAds.initialized = false;

        launch();

        // Polls up to 50 times at 100 ms, about 5 s in total, because start-up initialises the SDK
        // on another thread.
        for (int i = 0; i < 50 && !MobileAds.initialized; i++) {
            Thread.sleep(100);
        }
        assertTrue(MobileAds.initialized);
    }
}
