/*
 * Static helpers that wrap the premium and permission libraries for the rest of the app. They
 * check pro status, open a paywall directly or from a named source, and test whether a permission
 * is granted. requestPermissions builds three handlers that capture the caller's context,
 * requester and optional callback, stores them on the requester, and only then calls its b().
 */
package app.premium;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import b.j.d.h;
import b.j.d.m_2;
import b.j.d.w.d.e;

import com.ai.vocalremover.R;
import com.zipoapps.permissions.PermissionRequester;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PremiumHelperKt {
    public static final boolean isProUser() {
        return h.a_4.a().f();
    }

    public static final void openPaywall(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        h premiumHelper = h.a_4.a();
        // The trailing 8 is passed as given, alongside the null and two false arguments.
        h.m(premiumHelper, activity, null, false, false, 8);
    }

    public static final void openPaywallFromSource(Activity activity, String source) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(source, "source");
        // The returned instance is not kept; only the call itself happens before e.a_4.a is called
        // with the source and -1.
        h.a_4.a();
        e.a_4.a(activity, source, -1);
    }

    /**
     * onGranted may be null; in that case a grant runs no extra code.
     */
    public static final void requestPermissions(Context context, PermissionRequester permissionRequester, Function0<Unit> onGranted) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionRequester, "permissionRequester");

        // Runs the optional callback once the permission is granted
        final class GrantedAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((PermissionRequester) o, "it");
                Function0<Unit> callback = onGranted;
                // A null callback is skipped, and the handler still returns Unit.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }

            GrantedAction() {
                // Kotlin's Lambda takes the arity, so 1 matches its single requester argument.
                super(1);
            }
        }
        GrantedAction grantedAction = new GrantedAction();
        // All three handlers are assigned before b() is called at the end of the method.
        permissionRequester.e_3 = grantedAction;

        // Explains why the permission is needed
        final class RationaleAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                Intrinsics.checkNotNullParameter((PermissionRequester) o, "<anonymous parameter 0>");
                Context dialogContext = context;
                PermissionRequester requester = permissionRequester;
                String title = dialogContext.getString(R.string.permissions_required);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.permissions_required)");
                String message = context.getString(R.string.rationale_permission);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.rationale_permission)");
                String positiveButtonText = context.getString(R.string.ok);
                Intrinsics.checkNotNullExpressionValue(positiveButtonText, "getString(R.string.ok)");
                // These checks repeat ones already made on the same values, so they pass whenever
                // the lines above succeeded.
                Intrinsics.checkNotNullParameter(dialogContext, "context");
                Intrinsics.checkNotNullParameter(requester, "permissionRequester");
                Intrinsics.checkNotNullParameter(title, "title");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setPositiveButton(positiveButtonText, new b.j.c.d(requester));
                builder.show();
                return Unit.INSTANCE;
            }

            RationaleAction() {
                super(1);
            }
        }
        RationaleAction rationaleAction = new RationaleAction();
        permissionRequester.f = rationaleAction;

        // Points the user to the settings when asked to
        final class SettingsAction extends Lambda implements Function2 {
            /**
             * The requester argument is only null-checked; the flag alone decides what happens.
             */
            @Override
            public Object invoke(Object o, Object o1) {
                PermissionRequester requester = (PermissionRequester) o;
                boolean booleanValue = (Boolean) o1;
                Intrinsics.checkNotNullParameter(requester, "<anonymous parameter 0>");
                // With a false flag no dialog is shown and the handler just returns Unit.
                if (booleanValue) {
                    Context dialogContext = context;
                    String title = dialogContext.getString(R.string.permissions_required);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.permissions_required)");
                    String message = context.getString(R.string.permission_settings_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permission_settings_message)");
                    String positiveButtonText = context.getString(R.string.ok);
                    Intrinsics.checkNotNullExpressionValue(positiveButtonText, "getString(R.string.ok)");
                    String negativeButtonText = context.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(negativeButtonText, "getString(R.string.cancel)");
                    Intrinsics.checkNotNullParameter(dialogContext, "context");
                    Intrinsics.checkNotNullParameter(title, "title");
                    Intrinsics.checkNotNullParameter(message, "message");
                    Intrinsics.checkNotNullParameter(positiveButtonText, "positiveButtonText");
                    Intrinsics.checkNotNullParameter(negativeButtonText, "negativeButtonText");
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    // The OK button's listener gets the dialog context, while Cancel uses the
                    // shared b.j.c.b_2.b listener.
                    builder.setPositiveButton(positiveButtonText, new b.j.c.c(dialogContext));
                    builder.setNegativeButton(negativeButtonText, b.j.c.b_2.b);
                    builder.show();
                }
                return Unit.INSTANCE;
            }

            SettingsAction() {
                // Arity 2 matches the requester and flag arguments of Function2.
                super(2);
            }
        }
        SettingsAction settingsAction = new SettingsAction();
        permissionRequester.g = settingsAction;
        permissionRequester.b();
    }

    public static void requestPermissions$default(Context context, PermissionRequester permissionRequester, Function0 onGranted, int mask) {
        requestPermissions(context, permissionRequester, null);
    }

    public static final boolean isPermissionGranted(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        return b.j.c.e.a(context, permission);
    }

    /**
     * Each set bit in mask replaces an argument with its default: bit 2 sets i to -1 and bit 4
     * sets i2 to 0, so mask 6 turns (5, 7) into (-1, 0).
     */
    public static void launchPaywall$default(AppCompatActivity appCompatActivity, int i, int i2, int mask) {
        if ((mask & 2) != 0) {
            i = -1;
        }
        if ((mask & 4) != 0) {
            i2 = 0;
        }
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        h premiumHelper = h.a_4.a();
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appCompatActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new m_2(i2, premiumHelper, appCompatActivity, i, null, null));
    }
}
