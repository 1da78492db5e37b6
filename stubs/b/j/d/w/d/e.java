// Stand-in for the premium library's paywall, which is not rebuilt here: it offers no purchase
// and only logs which activity opened it, from which source.
package b.j.d.w.d;

import android.app.Activity;
import android.util.Log;

public final class e {
    public static final Companion a_4 = new Companion();

    public static final class Companion {
        public void a(Activity activity, String source, int option) {
            Log.i("Paywall", "opened by " + activity.getClass().getSimpleName() + " from " + source);
        }
    }
}
