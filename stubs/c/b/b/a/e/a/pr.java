// Stand-in for the Google Mobile Ads SDK (an ad service, so it is not rebuilt).
// Only the members that the app calls, under the names it calls them; no ad is fetched or shown.
package c.b.b.a.e.a;

import android.os.RemoteException;

/** A loaded banner: c() pauses, f() resumes and d() destroys it. */
public class pr {
    public boolean paused;
    public boolean destroyed;

    public void c() throws RemoteException {
        paused = true;
    }

    public void d() throws RemoteException {
        destroyed = true;
    }

    public void f() throws RemoteException {
        paused = false;
    }
}
