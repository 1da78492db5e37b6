/*
 * Handles the reply to the server check that a separated instrumental file is present, then hands
 * both paths to the player screen. A successful reply spends one coin: the new count and the time
 * of spending go to the coin store's preferences, and the coin label is refreshed. The home
 * fragment's progress updates and media player are then torn down, a bundle of paths and the
 * picked file's name is built, and navigation to the player runs only while the home destination
 * is current. An unsuccessful reply or a call failure just hides the loader and shows the
 * loading-error toast.
 */
package app.player.callbacks;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.ai.vocalremover.R;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vocal.remover.karaoke.instrumental.app.fragments.HomeFragment;

import vocal.remover.karaoke.instrumental.core.coins.CoinsManager;
import app.premium.CoinStore;
import app.utils.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Mp3CheckCallback implements Callback<Void> {
    public final HomeFragment homeFragment;
    public final String instrumentalPath;
    public final String vocalPath;

    /**
     * The vocal path comes before the instrumental path here, the reverse of the field order; both
     * travel unchanged into the navigation bundle.
     */
    public Mp3CheckCallback(HomeFragment homeFragment, String vocalPath, String instrumentalPath) {
        this.homeFragment = homeFragment;
        this.vocalPath = vocalPath;
        this.instrumentalPath = instrumentalPath;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        String fileName;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only the HTTP status matters; the body type is Void, so nothing is read from it.
        if (response.isSuccessful()) {
            CoinsManager coinsManager = this.homeFragment.coinsManager;
            if (coinsManager != null) {
                // Spend one coin
                CoinStore coinStore = coinsManager.coinStore;
                // The count is not clamped, so 3 stored coins become 2 and 0 becomes -1.
                int coins = coinStore.getCoins() - 1;
                SharedPreferences.Editor coinsEditor = coinStore.preferences.edit();
                coinsEditor.putInt("COINS", coins);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                coinsEditor.apply();
                TextView textView = this.homeFragment.getBinding().coinsText;
                CoinsManager textCoinsManager = this.homeFragment.coinsManager;
                if (textCoinsManager != null) {
                    textView.setText(textCoinsManager.coinsText);
                    CoinsManager timestampCoinsManager = this.homeFragment.coinsManager;
                    if (timestampCoinsManager != null) {
                        CoinStore timestampStore = timestampCoinsManager.coinStore;
                        // The spending time is stored in milliseconds since the epoch, next to the
                        // count.
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences.Editor editor = timestampStore.preferences.edit();
                        editor.putLong("LAST_COIN_SPENT_TIMESTAMP", currentTimeMillis);
                        editor.apply();
                        this.homeFragment.loadingDialog.hide();
                        HomeFragment fragment = this.homeFragment;
                        String vocal = this.vocalPath;
                        String instrumental = this.instrumentalPath;
                        // Pending posts of the progress runnable are removed before the player is
                        // released, so the handler does not run them again.
                        Runnable runnable = fragment.progressRunnable;
                        if (runnable != null) {
                            fragment.handler.removeCallbacks(runnable);
                        }
                        MediaPlayer mediaPlayer = fragment.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                        }
                        // Clearing the field keeps the released player from being reached through
                        // it later.
                        fragment.mediaPlayer = null;
                        Bundle bundle = new Bundle();
                        bundle.putString("instrumental", instrumental);
                        bundle.putString("vocal", vocal);
                        Uri uri = fragment.mp3Uri;
                        String mp3Name = null;
                        // mp3_name stays null when there is no mp3Uri, when the fragment has no
                        // activity, or when the name is blank.
                        if (uri != null) {
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                ContentResolver contentResolver = activity.getContentResolver();
                                Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
                                fileName = ExtensionsKt.getFileName(contentResolver, uri);
                                // getName() keeps only the last path segment, so a resolved name
                                // "a/song.mp3" is passed on as "song.mp3".
                                mp3Name = !StringsKt.isBlank(fileName) ? new File(activity.getCacheDir(), fileName).getName() : null;
                            }
                        }
                        bundle.putString("mp3_name", mp3Name);
                        NavController navController = fragment.navController;
                        if (navController != null) {
                            NavDestination currentDestination = navController.getCurrentDestination();
                            // The action id is only navigated from the home destination; if the
                            // screen has already moved on, for example after a second reply,
                            // nothing happens.
                            if (currentDestination != null && currentDestination.getId() == R.id.homeFragment) {
                                NavController homeNavController = fragment.navController;
                                if (homeNavController != null) {
                                    homeNavController.navigate(R.id.action_homeFragment_to_playerFragment, bundle);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("coinsManager");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("coinsManager");
                    throw null;
                }
            } else {
                // A missing coins manager is raised as Kotlin's uninitialized-property error; the
                // following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("coinsManager");
                throw null;
            }
        } else {
            // The coin is not spent and no navigation happens when the status is unsuccessful.
            this.homeFragment.loadingDialog.hide();
            ExtensionsKt.toast(this.homeFragment.getActivity(), this.homeFragment.getString(R.string.error_loading));
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Network or conversion failures get the same handling as an unsuccessful status.
        this.homeFragment.loadingDialog.hide();
        ExtensionsKt.toast(this.homeFragment.getActivity(), this.homeFragment.getString(R.string.error_loading));
    }
}
