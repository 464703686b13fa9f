/*
 * A bare View that draws nothing and keeps no progress of its own; what callers use is the nested
 * listener type, which they implement to receive change and touch callbacks.
 */
package com.app.UtilityClass;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Placeholder view; only its listener interface is used (by the radio fragments).
 */
public class CircularSeekBar extends View {

    /**
     * The one-argument constructor serves creation from code, and the two-argument one serves
     * inflation from a layout with attributes.
     */
    public CircularSeekBar(Context context) {
        super(context);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }
}
