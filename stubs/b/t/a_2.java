// Stand-in for the Google Mobile Ads SDK (an ad service: not served here, not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package b.t;

import android.content.Context;
import android.util.Log;

/** The SDK's entry: s(...) initialises it and calls the listener back; S2(...) logs a failure. */
public class a_2 {
    public static volatile boolean initialized;

    public interface InitListener {
        void onInitialized();
    }

    public static void s(Context context, InitListener listener) {
        initialized = true;
        listener.onInitialized();
    }

    public static void S2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
