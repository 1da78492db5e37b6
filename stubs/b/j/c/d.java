// Small replacement for the permission library's rationale OK: asks the system for the permission.
package b.j.c;

import android.content.DialogInterface;

import com.zipoapps.permissions.PermissionRequester;

public final class d implements DialogInterface.OnClickListener {
    private final PermissionRequester requester;

    public d(PermissionRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        requester.a();
    }
}
