/*
 * Inflates activity_main and exposes its root, a shimmer placeholder for the loading state, and
 * the list that holds the guide rows.
 */
package com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenrolix.PinjolTanpaRekeningpribadiInfo.pinjamanonlineCopy.R;

/**
 * View binding for activity_main, written as the generated ones are.
 */
public final class ActivityMainBinding {
    private final FrameLayout rootView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RecyclerView rvContent;

    private ActivityMainBinding(FrameLayout rootView, ShimmerFrameLayout shimmerLayout, RecyclerView rvContent) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.rvContent = rvContent;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root without attaching it.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // Both children are looked up on the new root. A missing id leaves that field null instead
        // of failing here, and the root must be a FrameLayout for the cast to work.
        return new ActivityMainBinding((FrameLayout) root, root.findViewById(R.id.shimmerLayout), root.findViewById(R.id.rvContent));
    }
}
