package vocal.remover.karaoke.instrumental.core.coins;

import android.content.SharedPreferences;

import app.premium.CoinStore;

/** Keeps coinsText, the balance as the home screen shows it, in step with the stored coins. */
public final class CoinsManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final CoinStore coinStore;
    public String coinsText;

    public CoinsManager(CoinStore coinStore) {
        this.coinStore = coinStore;
        coinsText = String.valueOf(coinStore.getCoins());
        coinStore.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        coinsText = String.valueOf(coinStore.getCoins());
    }
}
