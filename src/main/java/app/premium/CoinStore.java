package app.premium;

import android.content.Context;
import android.content.SharedPreferences;

/** The coins balance, kept in the app's preferences under COINS. */
public final class CoinStore {
    public final SharedPreferences preferences;

    public CoinStore(Context context) {
        preferences = context.getSharedPreferences("coins", Context.MODE_PRIVATE);
    }

    public int getCoins() {
        // A new user starts with 3 coins.
        return preferences.getInt("COINS", 3);
    }
}
