/*
 * Test helpers that act on Robolectric's main looper. Screens are built with
 * buildActivity(...).setup() from real intents, and idle() follows every action so posted work
 * runs before the caller checks anything. A tap or menu item only records the intent; next() then
 * builds the activity that intent names.
 */
package com.brivilio.quotesofmillionaires;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Drives the app as a user would: start from the launcher, tap rows, pick menu items. */
final class Screens {
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null while no theme has been stored.
     */
    static String storedTheme() {
        return app().getSharedPreferences("Account", Context.MODE_PRIVATE).getString("Name", null);
    }

    static ActivityController<? extends Activity> launch() {
        // Uses the package's launch intent, so whatever activity the manifest makes the launcher
        // is the one started.
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static ActivityController<? extends Activity> open(Intent intent) {
        try {
            // The class comes from the intent's explicit component. If the screen started nothing,
            // intent is null and this throws NullPointerException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the activity returned
            // is on screen.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the last tap or menu item of this one started. */
    static ActivityController<? extends Activity> next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out only once.
        return open(shadowOf(from).getNextStartedActivity());
    }

    static ActivityController<? extends Activity> tap(Activity screen, int listId, int position) {
        // Calls the list's OnItemClickListener for that adapter position.
        shadowOf((ListView) screen.findViewById(listId)).performItemClick(position);
        return next(screen);
    }

    static void choose(Activity screen, int itemId) {
        shadowOf(screen).clickMenuItem(itemId);
        idle();
    }

    static ActivityController<? extends Activity> menu(Activity screen, int itemId) {
        choose(screen, itemId);
        return next(screen);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, String>> rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        List<Map<String, String>> rows = new ArrayList<>();
        // Reads the adapter rather than the child views, so rows scrolled off screen are counted
        // too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((Map<String, String>) list.getAdapter().getItem(i));
        }
        return rows;
    }

    /** The drawable's name behind a row's image key. */
    static String image(Map<String, String> row, String key) {
        // The row holds a resource id as a decimal string. A non-number throws
        // NumberFormatException, and an unknown id throws Resources.NotFoundException.
        return app().getResources().getResourceEntryName(Integer.parseInt(row.get(key)));
    }

    static int windowBackground(Activity screen) {
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed, so data ends up holding the final
        // colour.
        screen.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.data;
    }
}
