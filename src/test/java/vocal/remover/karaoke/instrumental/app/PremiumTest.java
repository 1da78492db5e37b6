/*
 * Checks the premium and permission helpers from the activity: the user is not pro, each paywall
 * entry point logs one Paywall line naming the activity and the source, and requestPermissions for
 * record audio is tried when already granted, when a rationale is due and when the system refuses
 * with or without asking again. Dialogs are read as ShadowDialog's latest dialog and system
 * requests from the shadow activity.
 */
package vocal.remover.karaoke.instrumental.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ai.vocalremover.R;
import com.zipoapps.permissions.PermissionRequester;

import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.premium.PremiumHelperKt;

public class PremiumTest extends AppTest {
    private static final String PERMISSION = Manifest.permission.RECORD_AUDIO;

    @Test
    public void isProUserAnswersUnpaid() {
        assertFalse(PremiumHelperKt.isProUser());
    }

    @Test
    public void paywallCallsReachThePaywall() {
        PremiumHelperKt.openPaywall(activity);
        PremiumHelperKt.openPaywallFromSource(activity, "settings");
        // In the $default form the last int is a bit mask; 6 sets bits 1 and 2, so the two zero
        // ints take their defaults.
        PremiumHelperKt.launchPaywall$default(activity, 0, 0, 6);
        idle();
        // One line per call is expected, in call order, with the sources default, settings and
        // launch.
        assertEquals("opened by MainActivity from default|opened by MainActivity from settings|opened by MainActivity from launch",
                ShadowLog.getLogsForTag("Paywall").stream().map(log -> log.msg).collect(Collectors.joining("|")));
    }

    private AlertDialog request(Function0<Unit> onGranted) {
        PremiumHelperKt.requestPermissions(activity, new PermissionRequester(activity, PERMISSION), onGranted);
        // The newest dialog may come from an earlier request, or be null when none was ever shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void rationaleDue(boolean due) {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, due);
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void grantedPermissionRunsTheCallbackOnce() {
        assertFalse(PremiumHelperKt.isPermissionGranted(activity, PERMISSION));
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        assertTrue(PremiumHelperKt.isPermissionGranted(activity, PERMISSION));
        // An array so the lambda can change the count.
        int[] runs = {0};
        request(() -> {
            runs[0]++;
            return Unit.INSTANCE;
        });
        // Mask 4 gives onGranted its default, so this second request must leave the count at 1.
        PremiumHelperKt.requestPermissions$default(activity, new PermissionRequester(activity, PERMISSION), null, 4);
        assertEquals(1, runs[0]);
    }

    @Test
    public void rationaleDialogAsksTheSystem() {
        rationaleDue(true);
        AlertDialog dialog = request(null);
        assertEquals(activity.getString(R.string.permissions_required), text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals(activity.getString(R.string.rationale_permission), text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The system refuses; canAskAgain is whether it will still ask. */
    private AlertDialog refused(boolean canAskAgain) {
        // With no rationale due the request goes straight to the system, recorded as the last
        // requested permission.
        rationaleDue(false);
        request(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Set before the result arrives: after a denial, false means the system will not ask
        // again.
        rationaleDue(canAskAgain);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusalOffersTheSettingsOnlyWhenTheSystemNoLongerAsks() {
        // Null means no dialog appears while the system can still ask.
        assertNull(refused(true));
        AlertDialog dialog = refused(false);
        assertEquals(activity.getString(R.string.permission_settings_message), text(dialog, android.R.id.message));
        // Drops earlier started intents, so the next one read is the one the positive button
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        dialog = refused(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
