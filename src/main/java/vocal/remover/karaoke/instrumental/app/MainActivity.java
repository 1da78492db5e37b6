package vocal.remover.karaoke.instrumental.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.vocalremover.R;

/** The app's start: its layout hosts the navigation graph, which opens on the home screen. */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
