/*
 * Holds the context until run(), which hands it and the single AdsInitListener to
 * MobileAds.initialize. Nothing else happens, so the listener's callback is the only sign that
 * initialisation finished.
 */
package core.components.helpers;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import quotes.app.components.AdsInitListener;

/** Start-up work that MainActivity runs on a daemon thread: the ads SDK is initialised off the main thread. */
public class StartupTask implements Runnable {
    private final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Runs on whatever thread calls run(), so the caller decides which thread initialises the
        // SDK.
        MobileAds.initialize(context, AdsInitListener.INSTANCE);
    }
}
