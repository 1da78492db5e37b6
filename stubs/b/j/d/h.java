// Stand-in for the premium library's helper, which is not rebuilt here: no purchase is active.
package b.j.d;

import android.app.Activity;

import b.j.d.w.d.e;

public final class h {
    public static final Companion a_4 = new Companion();

    public boolean f() {
        return false;
    }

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
