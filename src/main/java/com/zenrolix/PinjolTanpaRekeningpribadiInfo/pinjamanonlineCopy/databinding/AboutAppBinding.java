/*
 * Inflates about_app and keeps typed references to its root and its version text, so a screen can
 * set the text without looking the view up itself.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R;

/**
 * View binding for about_app, written as the generated ones are.
 */
public final class AboutAppBinding {
    private final LinearLayout rootView;
    public final TextView tvVersion;

    private AboutAppBinding(LinearLayout rootView, TextView tvVersion) {
        this.rootView = rootView;
        this.tvVersion = tvVersion;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutAppBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, not attached to
        // anything, for the caller to set as its content.
        View root = inflater.inflate(R.layout.about_app, null, false);
        // The cast needs the layout's root to be a LinearLayout; tvVersion is null if the layout
        // has no view with that id.
        return new AboutAppBinding((LinearLayout) root, root.findViewById(R.id.tvVersion));
    }
}
