/*
 * Checks that the banner on the quote screen follows that screen's lifecycle. Pausing and resuming
 * the activity toggle the paused flag that the test SDK keeps, and destroying the activity sets
 * the destroyed flag and removes the cache directory. The banner is reached through public fields
 * of the test SDK classes.
 */
package com.brivilio.quotesofmillionaires;

import static com.brivilio.quotesofmillionaires.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import c.b.b.a.e.a.pr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerFollowsTheQuoteScreenAndClosingItClearsTheCache() throws Exception {
        // Row 3 of the main list, then the first quote of that category.
        Activity category = tap(launch().get(), R.id.listView_main, 3).get();
        ActivityController<? extends Activity> quote = tap(category, R.id.listView_activity_category, 0);
        pr banner = ((SecondActivity) quote.get()).adView.c_4.i;
        assertFalse(banner.paused);

        quote.pause();
        assertTrue(banner.paused);
        quote.resume();
        assertFalse(banner.paused);

        File cache = quote.get().getCacheDir();
        // A file is put into the cache first, so the last check proves the whole directory,
        // contents included, was removed rather than just emptied.
        assertTrue(new File(cache, "banner.tmp").createNewFile());
        quote.pause().stop().destroy();

        assertTrue(banner.destroyed);
        // cache was read before destroy, so this checks the very directory the activity used.
        assertFalse(cache.exists());
    }
}
