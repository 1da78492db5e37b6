// Stand-in for the premium library's helper, which is not rebuilt here: no purchase is active,
// and its paywall is the stand-in paywall b.j.d.w.d.e.
package b.j.d;

import android.app.Activity;

import b.j.d.w.d.e;

public final class h {
    public static final Companion a_4 = new Companion();

    /** Whether a purchase is active: never, here. */
    public boolean f() {
        return false;
    }

    /** Opens the paywall for the activity; the other arguments take Kotlin's defaults (mask). */
    public static void m(h helper, Activity activity, Object listener, boolean first, boolean second, int mask) {
        e.a_4.a(activity, "default", -1);
    }

    public static final class Companion {
        private static final h instance = new h();

        public h a() {
            return instance;
        }
    }
}
