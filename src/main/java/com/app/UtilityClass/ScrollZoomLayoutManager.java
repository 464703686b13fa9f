/*
 * Lays items out in a horizontal line and, after every layout pass and every scroll step, resizes
 * each child by its distance from the centre of the list. Because scrolling moves the children,
 * the scale is recomputed each time rather than stored.
 */
package com.app.UtilityClass;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that enlarges the item at the centre up to maxScale. The scale falls to 1 over
 * one item width plus itemSpace from the centre.
 */
public class ScrollZoomLayoutManager extends LinearLayoutManager {
    /**
     * Pixels added to the item width to set how far from the centre the zoom reaches.
     */
    private final int itemSpace;
    private float maxScale = 1.2f;

    public ScrollZoomLayoutManager(Context context, int itemSpace) {
        super(context, HORIZONTAL, false);
        this.itemSpace = itemSpace;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
        // Applies the new scale to the children on screen at once, without waiting for the next
        // scroll.
        scaleChildren();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The scale is recomputed after the parent has moved the children, using their new
        // positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float range = getDecoratedMeasuredWidth(child) + itemSpace;
            // closeness is 1 at the centre and 0 at one range or more away. For example, with
            // width 1080 the centre is 540; a child 300 wide with itemSpace 20 has range 320, and
            // if its centre is at 700 the closeness is 1 - 160/320 = 0.5, so the scale is 1 + 0.2
            // × 0.5 = 1.1. A zero range leaves the child at scale 1.
            float closeness = range > 0 ? Math.max(0f, 1f - Math.abs(centre - childCentre) / range) : 0f;
            float scale = 1f + (maxScale - 1f) * closeness;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
