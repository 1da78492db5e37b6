/*
 * Opens the app through AppTest, prints the server base URL with the coin count the home screen
 * shows, and expects a new user's 3.
 */
package vocal.remover.karaoke.instrumental.app;

import static org.junit.Assert.*;

import org.junit.Test;

import vocal.remover.karaoke.instrumental.app.fragments.HomeFragment;
import vocal.remover.karaoke.instrumental.app.web_services.MyAPI;

/** The app's start (README): prints what the home screen shows. */
public class AppStart extends AppTest {
    @Test
    public void start() {
        String coins = ((HomeFragment) current()).getBinding().coinsText.getText().toString();
        System.out.println("Server: " + MyAPI.Companion.getBaseUrl() + "\nHome screen, coins: " + coins);
        assertEquals("3", coins);
    }
}
