/*
 * Follows a user from the main list into a category, into a quote and into the favourites. Each
 * step is checked against the rows in that screen's adapter, and the favourite and viewed flags
 * are read back from the database. Long presses call the quote list's registered listener directly
 * rather than simulating touch.
 */
package com.brivilio.quotesofmillionaires;

import static com.brivilio.quotesofmillionaires.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    /**
     * Reads authors from the adapter rows, so the order is the one the list shows.
     */
    private static List<String> authors(Activity category) {
        List<String> authors = new ArrayList<>();
        for (Map<String, String> row : rows(category, R.id.listView_activity_category)) {
            authors.add(row.get("author_name"));
        }
        return authors;
    }

    private static void longPress(Activity quote) {
        ListView list = quote.findViewById(R.id.listView_activity_author);
        // Position 0 and the first child stand for a long press on the single quote the screen
        // shows.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // Runs whatever the listener left queued on the main looper before the test reads the
        // screen again.
        idle();
    }

    @Test
    public void tappingACategoryListsJustItsQuotes() {
        Activity main = launch().get();

        // Both taps start from the same main activity, and each tap's own intent is taken by
        // next().
        Activity wealth = tap(main, R.id.listView_main, 0).get();
        Activity motivation = tap(main, R.id.listView_main, 1).get();

        // The extra carries the category title, which is the row's category_quotes value.
        assertEquals("Советы для богатства", wealth.getIntent().getStringExtra("CATEGORY_QUOTES"));
        // Each category lists only its own quotes, here three apiece in this order.
        assertEquals(List.of("Уоррен Баффет", "Бенджамин Франклин", "Джон Рокфеллер"), authors(wealth));
        assertEquals(List.of("Генри Форд", "Уинстон Черчилль", "Конфуций"), authors(motivation));
    }

    @Test
    public void readingAQuoteShowsItAndMarksItViewed() {
        ActivityController<? extends Activity> category = tap(launch().get(), R.id.listView_main, 1);
        Map<String, String> second = rows(category.get(), R.id.listView_activity_category).get(1);
        // The quote has not been opened yet, so its mark is still mark_no.
        assertEquals("mark_no", image(second, "mark"));

        // Opening row 1 passes its _id as ID_QUOTES, and the quote screen shows the same _id in
        // its first row.
        Activity quote = tap(category.get(), R.id.listView_activity_category, 1).get();

        assertEquals(second.get("_id"), quote.getIntent().getStringExtra("ID_QUOTES"));
        View shown = ((ListView) quote.findViewById(R.id.listView_activity_author)).getChildAt(0);
        assertEquals(second.get("_id"), ((TextView) shown.findViewById(R.id.textView_id_adapter_second)).getText().toString());
        assertEquals("Уинстон Черчилль", ((TextView) shown.findViewById(R.id.textView_heading_adapter_second)).getText().toString());
        assertEquals("Успех — это умение идти от неудачи к неудаче, не теряя энтузиазма.",
                ((TextView) shown.findViewById(R.id.textView_text_adapter_second)).getText().toString());
        assertEquals("favorites_icon_no", image(rows(quote, R.id.listView_activity_author).get(0), "images"));

        // Restarting the category screen makes it read the marks again. Only row 1, the one that
        // was opened, turns to mark_yes.
        category.pause().stop().restart();
        idle();
        List<Map<String, String>> marks = rows(category.get(), R.id.listView_activity_category);
        assertEquals("mark_no", image(marks.get(0), "mark"));
        assertEquals("mark_yes", image(marks.get(1), "mark"));
        assertEquals("mark_no", image(marks.get(2), "mark"));
    }

    @Test
    public void longPressTurnsAFavouriteOnAndOff() {
        Activity main = launch().get();
        // A fresh database has no favourites.
        assertEquals(0, rows(menu(main, R.id.run_to_favorite).get(), R.id.listView_activity_favorite).size());
        // The first quote of the third category.
        ActivityController<? extends Activity> quote = tap(tap(main, R.id.listView_main, 2).get(), R.id.listView_activity_category, 0);
        String id = quote.get().getIntent().getStringExtra("ID_QUOTES");

        longPress(quote.get());

        // The icon changes because the list is rebuilt from the updated status_quotes.
        assertEquals("favorites_icon_yes", image(rows(quote.get(), R.id.listView_activity_author).get(0), "images"));
        Activity favorites = menu(quote.get(), R.id.run_to_favorite).get();
        List<Map<String, String>> listed = rows(favorites, R.id.listView_activity_favorite);
        // Only the pressed quote is listed, and it is identified by its _id.
        assertEquals(1, listed.size());
        assertEquals(id, listed.get(0).get("_id"));
        assertEquals("Лао-цзы", listed.get(0).get("author_name"));

        // A tap on the favourite opens SecondActivity again on the same _id.
        ActivityController<? extends Activity> again = tap(favorites, R.id.listView_activity_favorite, 0);
        assertTrue(again.get() instanceof SecondActivity);
        assertEquals(id, rows(again.get(), R.id.listView_activity_author).get(0).get("_id"));
        // A second long press sets the flag back to "false".
        longPress(again.get());

        assertEquals("favorites_icon_no", image(rows(again.get(), R.id.listView_activity_author).get(0), "images"));
        // A new favourites screen is empty again, which proves the flag was cleared in the
        // database and not only on screen.
        assertEquals(0, rows(menu(main, R.id.run_to_favorite).get(), R.id.listView_activity_favorite).size());
    }
}
