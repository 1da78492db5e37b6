/*
 * Follows a file from the picker through the server to the player: pickAndProcess writes bytes to
 * a cache file, answers the picker intent with its Uri and taps process, and the tests wait on the
 * main looper for the answer. They check that a good file costs one coin and opens the player,
 * that an empty file, a missing track or a failed call shows an error and costs nothing, and that
 * a late answer is dropped.
 */
package vocal.remover.karaoke.instrumental.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.ai.vocalremover.R;

import java.io.File;
import java.net.ConnectException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.player.callbacks.Mp3CheckCallback;
import app.player.callbacks.ProcessResultCallback;
import app.premium.CoinStore;
import okhttp3.ResponseBody;
import retrofit2.Response;
import vocal.remover.karaoke.instrumental.app.fragments.HomeFragment;
import vocal.remover.karaoke.instrumental.app.fragments.PlayerFragment;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;

public class ProcessFlowTest extends AppTest {
    private HomeFragment pickAndProcess(byte[] mp3) throws Exception {
        File file = new File(activity.getCacheDir(), "song.mp3");
        Files.write(file.toPath(), mp3);
        HomeFragment home = (HomeFragment) current();
        home.getBinding().pickButton.performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Feeding the recorded GetContent launch an OK result runs onMp3Picked with the file Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        home.getBinding().processButton.performClick();
        // The dialog is up before the upload is queued.
        assertTrue(home.loadingDialog.isShowing());
        return home;
    }

    private SharedPreferences coins() {
        // A new CoinStore reads the same preferences file as the app.
        return new CoinStore(activity).preferences;
    }

    @Test
    public void processingChargesOneCoinAndOpensThePlayer() throws Exception {
        HomeFragment home = pickAndProcess(new byte[] {1, 2, 3});
        assertTrue(home.mediaPlayer.isPlaying());
        await(() -> current() instanceof PlayerFragment);
        Bundle arguments = current().requireArguments();
        assertTrue(arguments.getString("instrumental").endsWith("-instrumental.mp3"));
        assertTrue(arguments.getString("vocal").endsWith("-vocal.mp3"));
        assertEquals("song.mp3", arguments.getString("mp3_name"));
        // From the default 3, one process leaves 2 both in storage and on screen.
        assertEquals(2, coins().getInt("COINS", 0));
        assertEquals("2", home.getBinding().coinsText.getText().toString());
        assertTrue(coins().getLong("LAST_COIN_SPENT_TIMESTAMP", 0) > 0);
        assertFalse(home.loadingDialog.isShowing());
        assertNull(home.mediaPlayer);

        // An answer that comes once the home screen is gone is dropped.
        MyAPI api = MyAPI.Companion.getInstance();
        ResponseBody late = ResponseBody.create(null, "{\"message\":\"late\"}");
        // Called by hand after navigation, with a 500 whose body carries a message.
        new ProcessResultCallback(home).onResponse(api.processMp3("a", null), Response.error(500, late));
        assertFalse(ShadowToast.showedToast("late"));
    }

    @Test
    public void emptyMp3ShowsTheServersMessageAndChargesNothing() throws Exception {
        HomeFragment home = pickAndProcess(new byte[0]);
        await(() -> !home.loadingDialog.isShowing());
        assertEquals("The mp3 is empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Error occurred on response while processing mp3: The mp3 is empty",
                ShadowLog.getLogsForTag("CrashReport").get(0).msg);
        // Default 3 treats an absent key as the starting balance, so 3 here means no charge.
        assertEquals(3, coins().getInt("COINS", 3));
    }

    @Test
    public void missingTrackOrNoServerShowsAnErrorAndChargesNothing() throws Exception {
        HomeFragment home = (HomeFragment) current();
        MyAPI api = MyAPI.Companion.getInstance();
        home.loadingDialog.show();
        // The server lacks none.mp3, so the HEAD check fails and the callback is expected to show
        // error_loading.
        api.checkIfFilePresent("files/none.mp3").enqueue(new Mp3CheckCallback(home, "files/v.mp3", "files/none.mp3"));
        await(() -> !home.loadingDialog.isShowing());
        assertEquals(activity.getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());

        home.loadingDialog.show();
        // Called directly on the main thread, so its effects are checked with no waiting.
        new ProcessResultCallback(home).onFailure(api.processMp3("a", null), new ConnectException("refused"));
        assertEquals("Failed; refused", ShadowToast.getTextOfLatestToast());
        assertFalse(home.loadingDialog.isShowing());
        assertEquals("Error while processing mp3: refused", ShadowLog.getLogsForTag("CrashReport").get(0).msg);
        assertEquals(3, coins().getInt("COINS", 3));
    }
}
