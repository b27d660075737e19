package quotes.app.components;

import android.util.Log;

/** The app's one listener that the ads SDK calls back once it is initialised. */
public enum AdsInitListener implements b.t.a_2.InitListener {
    INSTANCE;

    @Override
    public void onInitialized() {
        Log.d("...", "Реклама инициализирована");
    }
}
