// Stand-in for the premium library's coroutine block behind launchPaywall, which is not rebuilt
// here: when it runs, it opens the stand-in paywall b.j.d.w.d.e for its activity.
package b.j.d;

import androidx.appcompat.app.AppCompatActivity;

import b.j.d.w.d.e;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class m_2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AppCompatActivity activity;
    private final int option;

    public m_2(int delay, h helper, AppCompatActivity activity, int option, Object unused, Continuation<?> continuation) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        e.a_4.a(activity, "launch", option);
        return Unit.INSTANCE;
    }
}
