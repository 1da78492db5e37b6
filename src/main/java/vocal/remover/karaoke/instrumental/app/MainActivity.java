/*
 * Shows activity_main; the screens inside it are fragments, which the tests reach through its
 * nav_host container.
 */
package vocal.remover.karaoke.instrumental.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.vocalremover.R;

public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
