/*
 * Turns a tap on a list row into a started screen. onItemClick reads the tapped row's map from the
 * adapter, takes the value stored under key, and starts target with that value as a string extra
 * named extra. Subclasses choose other targets through the protected constructor.
 */
package core.components.helpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivilio.quotesofmillionaires.CategoryActivity;

import java.util.Map;

/**
 * Opens the tapped row of a SimpleAdapter list in the next screen: by default a category of the
 * main list in CategoryActivity, with its title in the extra "CATEGORY_QUOTES".
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;
    private final Class<? extends Activity> target;
    private final String key;
    private final String extra;

    public ListItemClickListener(Activity activity) {
        this(activity, CategoryActivity.class, "category_quotes", "CATEGORY_QUOTES");
    }

    protected ListItemClickListener(Activity activity, Class<? extends Activity> target, String key, String extra) {
        this.activity = activity;
        this.target = target;
        this.key = key;
        this.extra = extra;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the adapter's items are Map<String, String>. An item of any
        // other type fails with ClassCastException at the get below.
        Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, target);
        // A row without key puts a null extra, so the next screen's getStringExtra returns null.
        intent.putExtra(extra, row.get(key));
        activity.startActivity(intent);
    }
}
