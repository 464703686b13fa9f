// Stand-in for a wheel picker library not served by any registry: a small NumberPicker over a list of strings.
package com.lantouzi.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items; the first one is picked. */
    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
        setValue(0);
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return getValue();
    }
}
