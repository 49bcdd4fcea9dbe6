// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter.ValueFormatter): turns axis values into label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** Plain number without a needless ".0". */
    public String getFormattedValue(float value) {
        // The library's base method returns String.valueOf(value), keeping ".0".
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }
}
