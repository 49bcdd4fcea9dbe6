// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): one or two
// linked columns of options (shown by toString()); Confirm reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener optionsSelectListener;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<T> options1Items;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, false);
        this.optionsSelectListener = listener;
        column1 = addColumn();
        column2 = addColumn();
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(column2, options2Items == null || newVal >= options2Items.size() ? null : options2Items.get(newVal));
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        fill(column1, options1Items);
        fill(column2, options2Items == null || options2Items.isEmpty() ? null : options2Items.get(0));
    }

    private static void fill(NumberPicker picker, List<?> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // Items are always shown by String.valueOf here, while the library uses
            // getPickerViewText() for items that implement IPickerViewData.
            values[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            // The third index is always 0 and the view always null in this stub;
            // Android-PickerView passes the third column's index and the view that was clicked.
            optionsSelectListener.onOptionsSelect(column1.getValue(), column2.getValue(), 0, null);
        }
    }
}
