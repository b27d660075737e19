/*
 * An enum with a single constant gives every caller the same listener object. Its callback only
 * writes one debug log line and ignores the status it receives.
 */
package quotes.app.components;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The app's one listener that the ads SDK calls back once it is initialised. */
public enum AdsInitListener implements OnInitializationCompleteListener {
    INSTANCE;

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("...", "Реклама инициализирована");
    }
}
