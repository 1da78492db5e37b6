// Small replacement for the permission library's requester: one activity, one permission, asked
// through AndroidX's activity-result API.
package com.zipoapps.permissions;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PermissionRequester {
    // On granted; on a rationale due; on refused, with true when the system will no longer ask.
    public Function1<PermissionRequester, Unit> e_3;
    public Function1<PermissionRequester, Unit> f;
    public Function2<PermissionRequester, Boolean, Unit> g;
    private final AppCompatActivity activity;
    private final String permission;
    private final ActivityResultLauncher<String> launcher;

    public PermissionRequester(AppCompatActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
        launcher = activity.getActivityResultRegistry().register("permission " + permission,
                new ActivityResultContracts.RequestPermission(), granted -> {
                    if (granted) {
                        e_3.invoke(this);
                    } else {
                        g.invoke(this, !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                    }
                });
    }

    /** Granted already runs e_3, a rationale due runs f, else the system is asked. */
    public void b() {
        if (b.j.c.e.a(activity, permission)) {
            e_3.invoke(this);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            f.invoke(this);
        } else {
            a();
        }
    }

    public void a() {
        launcher.launch(permission);
    }
}
