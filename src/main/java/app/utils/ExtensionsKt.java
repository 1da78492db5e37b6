/*
 * Static helpers: getFileName asks the content resolver for a Uri's display name, and the two
 * toast helpers show a long toast, one from an activity that may be null and one from a view's
 * context.
 */
package app.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Toast;

/** Small helpers for files and messages. */
public final class ExtensionsKt {
    /** The file's display name, else the last segment of its path. */
    public static String getFileName(ContentResolver contentResolver, Uri uri) {
        // Only the display-name column is asked for, so it is column 0; try-with-resources closes
        // the cursor on every path.
        try (Cursor cursor = contentResolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        // Reached when the query gives a null cursor or no rows.
        return uri.getLastPathSegment();
    }

    public static void toast(Activity activity, String message) {
        // getActivity returns null once a fragment is detached; the toast is then skipped.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
