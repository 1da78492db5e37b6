/*
 * Holds the home layout's views: inflate builds the tree from fragment_home, the private
 * constructor looks each view up by id once, and callers reach the views through the public fields
 * and the root through getRoot.
 */
package com.ai.vocalremover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ai.vocalremover.R;

/** The views of fragment_home, in the form View Binding generates. */
public final class FragmentHomeBinding {
    private final ConstraintLayout rootView;
    public final TextView coinsText;
    public final ConstraintLayout layoutRoot;
    public final Button pickButton;
    public final ProgressBar previewProgress;
    public final Button processButton;

    private FragmentHomeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        coinsText = rootView.findViewById(R.id.coins_text);
        // layoutRoot is the root object itself, not a child found by id.
        layoutRoot = rootView;
        pickButton = rootView.findViewById(R.id.pick_button);
        previewProgress = rootView.findViewById(R.id.preview_progress);
        processButton = rootView.findViewById(R.id.process_button);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the returned view is the layout's root
        // and the cast below holds; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentHomeBinding((ConstraintLayout) root);
    }
}
