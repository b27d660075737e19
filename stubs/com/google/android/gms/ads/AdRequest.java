// Stand-in for the Google Mobile Ads SDK (an ad service, so it is not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package com.google.android.gms.ads;

/** A banner request, made by its Builder. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
