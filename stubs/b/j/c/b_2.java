// Small replacement for the permission library's Cancel: dismisses the dialog.
package b.j.c;

import android.content.DialogInterface;

public final class b_2 {
    public static final DialogInterface.OnClickListener b = (dialog, which) -> dialog.dismiss();
}
