/*
 * Holds the player layout's views: inflate builds fragment_player, whose root must be a
 * LinearLayout for the cast, and the constructor finds the two buttons, the title and the seek bar
 * by id once.
 */
package com.ai.vocalremover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ai.vocalremover.R;

/** The views of fragment_player, in the form View Binding generates. */
public final class FragmentPlayerBinding {
    private final LinearLayout rootView;
    public final ImageButton controlsButton;
    public final TextView mp3Name;
    public final ImageButton playPauseButton;
    public final SeekBar seekBar;

    private FragmentPlayerBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so a field is then null rather than
        // failing here.
        controlsButton = rootView.findViewById(R.id.controls_button);
        mp3Name = rootView.findViewById(R.id.mp3_name);
        playPauseButton = rootView.findViewById(R.id.play_pause_button);
        seekBar = rootView.findViewById(R.id.seek_bar);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens only afterwards, through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPlayerBinding((LinearLayout) root);
    }
}
