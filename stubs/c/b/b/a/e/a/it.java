// Stand-in for the Google Mobile Ads SDK (an ad service, so it is not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package c.b.b.a.e.a;

/** The banner view's controller: i is the loaded banner, null until one is loaded. */
public class it {
    public pr i;
}
