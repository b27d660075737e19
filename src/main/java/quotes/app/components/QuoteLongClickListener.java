/*
 * Handles a long press on a quote. It writes the flipped favourite flag straight to the database,
 * stores the scroll position in SecondActivity's static fields, and recreates the activity so the
 * list is rebuilt from the database. The static fields are written before recreate() because that
 * call starts the rebuild.
 */
package quotes.app.components;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivilio.quotesofmillionaires.SecondActivity;

import java.util.Map;

/**
 * A long press on the quote turns its status_quotes between "true" and "false" and recreates the
 * screen, which then shows the new favourite icon at the list position kept here.
 */
public class QuoteLongClickListener implements AdapterView.OnItemLongClickListener {
    private final Activity activity;
    private final SQLiteDatabase db;
    private final ListView list;

    public QuoteLongClickListener(Activity activity, SQLiteDatabase db, ListView list) {
        this.activity = activity;
        this.db = db;
        this.list = list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Map<String, String> quote = (Map<String, String>) parent.getItemAtPosition(position);
        ContentValues cv = new ContentValues();
        // Any value other than the string "true", including null for a missing key, becomes
        // "true". So "true" turns into "false" and "false" turns into "true".
        cv.put("status_quotes", "true".equals(quote.get("status_quotes")) ? "false" : "true");
        // The row is matched by its _id, bound as a string. If no row has that id, nothing
        // changes, but the screen is still recreated.
        db.update("quotes", cv, "_id = ?", new String[]{quote.get("_id")});

        // Запоминаем позицию списка, onCreate вернёт её после пересоздания
        View top = list.getChildAt(0);
        SecondActivity.listIndex = list.getFirstVisiblePosition();
        // This is the first visible child's top measured from the list's top padding. For example,
        // a child at top 20 with padding 8 gives 12, and a partly scrolled-off child gives a
        // negative value. With no child the offset is 0.
        SecondActivity.listOffset = top == null ? 0 : top.getTop() - list.getPaddingTop();
        activity.recreate();
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
