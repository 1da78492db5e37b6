// Stand-in for the crash-reporting service, which is not rebuilt here: a report goes to the log.
package b.g.d.n;

import android.util.Log;

public final class i {
    private static final i instance = new i();

    public static i a() {
        return instance;
    }

    public void b(Throwable throwable) {
        Log.e("CrashReport", throwable.getMessage(), throwable);
    }
}
