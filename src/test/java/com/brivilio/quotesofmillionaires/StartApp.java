/*
 * Goes through Screens.launch and Screens.rows, so it sees exactly the state the tests see.
 * Nothing is asserted: the run fails only if launching or reading a row throws.
 */
package com.brivilio.quotesofmillionaires;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Starts the app in its host: Robolectric launches the launcher activity and prints what it shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = Screens.launch().get();
        System.out.println(screen.getClass().getSimpleName() + ", theme " + Screens.storedTheme() + ":");
        for (Map<String, String> row : Screens.rows(screen, R.id.listView_main)) {
            System.out.println("  " + row.get("category_quotes") + " [" + Screens.image(row, "images") + "]");
        }
    }
}
