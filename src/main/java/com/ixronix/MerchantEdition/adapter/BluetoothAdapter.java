/*
 * Renders one row per device map, reading five keys and writing each one into its own text view.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;

import java.util.List;
import java.util.Map;

public class BluetoothAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {


    public BluetoothAdapter(int layoutResId, @Nullable List<Map<String, Object>> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Map<String, Object> item) {
        // Name and address are cast, so a non-String value under either key throws
        // ClassCastException.
        String name = (String) item.get("deviceName");
        String address = (String) item.get("deviceAddress");
        // String.valueOf accepts any value, so numbers print as text and a missing key prints as
        // "null".
        String type = String.valueOf(item.get("deviceType"));
        String msg = String.valueOf(item.get("deviceBondState"));
        String ispitem = String.valueOf(item.get("printerState"));
        helper.setText(R.id.item_paired_name, name)
                .setText(R.id.item_paired_address, address)
                .setText(R.id.item_paired_type, type)
                .setText(R.id.item_paired_state, msg)
                .setText(R.id.item_printer_state, ispitem);
    }
}
