/*
 * Lists products for selection with one checkbox per row, and keeps the selection in a map keyed
 * by each product's purchase product id. Each checkbox is worked out again on every bind by
 * looking up the row's id in that map. Selection only shows on screen after toggleSelection
 * redraws the list.
 */
package com.ixronix.MerchantEdition.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.ProductBean;

import app.helper.AppUtils;

import java.util.HashMap;
import java.util.List;

public class SelectGoodsAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
	/**
	 * Keyed by purchase product id, so two list entries with the same id share one selection
	 * state.
	 */
	private HashMap<String, ProductBean> selectedProducts = new HashMap<>();

	public SelectGoodsAdapter(int layoutResId, @Nullable List<ProductBean> data) {
		super(layoutResId, data);
	}

	/**
	 * Adds the product when its id is absent and removes it otherwise, then rebinds every row so
	 * each checkbox is worked out again from the map.
	 */
	public void toggleSelection(ProductBean product) {
		if (selectedProducts.get(product.getPurchaseProductId()) == null) {
			selectedProducts.put(product.getPurchaseProductId(), product);
		} else {
			selectedProducts.remove(product.getPurchaseProductId());
		}
		notifyDataSetChanged();
	}

	@Override
	public void convert(@NonNull BaseViewHolder helper, ProductBean item) {
		helper.setText(R.id.tv_name, AppUtils.emptyIfBlank(item.getProductName()))
				.setText(R.id.tv_category, AppUtils.emptyIfBlank(item.getCategoryName()))
				.setText(R.id.tv_no, "批次号：" + AppUtils.emptyIfBlank(item.getLotNumber()))
				.setText(R.id.tv_code, "产品条码：" + AppUtils.emptyIfBlank(item.getProductCode()))
				.setText(R.id.tv_date, "生产日期：" + AppUtils.emptyIfBlank(item.getProductTime()))
				.setText(R.id.tv_product_date, "质保到期时间：" + AppUtils.emptyIfBlank(item.getWarrantyExpireDate()))
				.setText(R.id.tv_count, "规格:" + item.getSpecs() + "      单位:" + item.getUnit() + "      库存数量:" + item.getStock());
		if (selectedProducts.get(item.getPurchaseProductId()) == null) {
			helper.setChecked(R.id.cb_check, false);
		} else {
			helper.setChecked(R.id.cb_check, true);
		}
	}

	public HashMap<String, ProductBean> getSelectedProducts() {
		return selectedProducts;
	}

	/**
	 * A null argument becomes an empty map, so the lookups in convert and toggleSelection still
	 * work. The given map itself is kept, and the rows are not rebound here.
	 */
	public void setSelectedProducts(HashMap<String, ProductBean> selectedProducts) {
		if (selectedProducts == null) {
			selectedProducts = new HashMap<>();
		}
		this.selectedProducts = selectedProducts;
	}
}
