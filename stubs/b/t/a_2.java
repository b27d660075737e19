// Stand-in for the Google Mobile Ads SDK (an ad service, so it is not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package b.t;

import android.util.Log;

/** The SDK's logger: S2(...) logs a failed call. */
public class a_2 {
    public static void S2(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
