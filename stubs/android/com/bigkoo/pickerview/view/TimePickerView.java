// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): one column per
// shown field (year 1900-2100, month, day, hour, minute, second), starting at the current time.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(Context context, boolean isDialog, boolean[] type,
                          OnTimeSelectListener timeSelectListener, OnTimeSelectChangeListener timeSelectChangeListener) {
        super(context, isDialog);
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        date.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (type == null || i >= type.length || !type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker picker = addColumn();
            pickers[i] = picker;
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                    onColumnChanged(field, newVal);
                }
            });
        }
        refreshColumns();
    }

    private void onColumnChanged(int field, int value) {
        if (field == Calendar.MONTH) {
            value -= 1;
        }
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(field, value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            date.set(field, value);
        }
        refreshColumns();
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(date.getTime());
        }
    }

    private void refreshColumns() {
        set(0, 1900, 2100, date.get(Calendar.YEAR));
        set(1, 1, 12, date.get(Calendar.MONTH) + 1);
        set(2, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, date.get(Calendar.MINUTE));
        set(5, 0, 59, date.get(Calendar.SECOND));
    }

    private void set(int column, int min, int max, int value) {
        NumberPicker picker = pickers[column];
        if (picker == null) return;
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    @Override
    protected void returnData() {
        if (timeSelectListener != null) {
            // The view is always null in this stub, unlike Android-PickerView, which passes the
            // view that was clicked.
            timeSelectListener.onTimeSelect(new Date(date.getTimeInMillis()), null);
        }
    }
}
