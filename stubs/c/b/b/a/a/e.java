// Stand-in for the Google Mobile Ads SDK (an ad service: not served here, not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package c.b.b.a.a;

/** A banner request, made from its builder a_2. */
public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
