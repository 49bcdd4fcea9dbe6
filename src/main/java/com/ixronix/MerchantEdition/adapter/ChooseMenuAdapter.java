/*
 * Renders one pick list for many entity types by testing each item's runtime class in convert.
 * RoleBean rows are multi-select: toggleSelect and selectFromIds fill selectedItems, keyed by role
 * id, and the row icon switches between the normal and selected image. Every other supported type
 * is single-select: setSelectedBean or selectFromIds stores one id in selectedId, and only a row
 * whose id equals it shows the check icon. useCode is set by setSelectedBean and decides which
 * DistInfoBean field both setSelectedBean and convert compare.
 */
package com.ixronix.MerchantEdition.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.CategoryBean;
import com.ixronix.MerchantEdition.entry.DeviceTypeBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.EnterpriseFormsBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.ProtocolBean;
import com.ixronix.MerchantEdition.entry.RiderBean;
import com.ixronix.MerchantEdition.entry.RoleBean;
import com.ixronix.MerchantEdition.entry.SelectBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;

import java.util.HashMap;
import java.util.List;

/**
 * 公共菜单适配器
 */
public class ChooseMenuAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Multi-select state for RoleBean rows only, keyed by role id.
     */
    private HashMap<String, Object> selectedItems = new HashMap<>();
    /**
     * Single-select id shared by all non-role types; it holds whatever string was last stored by
     * setSelectedBean or selectFromIds.
     */
    private String selectedId;
    /**
     * When true, DistInfoBean rows are matched by code instead of dictId; it must agree with the
     * field stored in selectedId.
     */
    private boolean useCode;

    public ChooseMenuAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Only RoleBean items change the selection; any other item type just triggers a full redraw.
     */
    public void toggleSelect(Object item) {
        if (item instanceof RoleBean) {
            if (selectedItems.get(((RoleBean) item).getRoleId()) == null) {
                selectedItems.put(((RoleBean) item).getRoleId(), item);
            } else {
                selectedItems.remove(((RoleBean) item).getRoleId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the role selection without redrawing, so rows keep their old icons until the next
     * notify.
     */
    public void clearSelected() {
        selectedItems.clear();
    }

    public HashMap<String, Object> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, T item) {
        if (item instanceof RoleBean) {
            RoleBean bean = (RoleBean) item;
            holder.setText(R.id.tv_title, bean.getRoleName());
            // Role rows always keep the icon visible and only swap its image, unlike the other
            // types, which hide it when the row is unselected.
            holder.setGone(R.id.iv_image, true);
            if (selectedItems.get(bean.getRoleId()) == null) {
                holder.setImageResource(R.id.iv_image, R.mipmap.icon_qx_nor);
            } else {
                holder.setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            }
        } else if (item instanceof OrgListBean) {
            OrgListBean bean = (OrgListBean) item;
            holder.setText(R.id.tv_title, bean.getOrgName());
            // With no selected id, this branch leaves the icon's visibility and image as they are.
            if (!TextUtils.isEmpty(selectedId)) {
                if (bean.getOrgId().equals(selectedId)) {
                    holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
                } else {
                    holder.setGone(R.id.iv_image, false);
                }
            }
        } else if (item instanceof DistInfoBean){
            DistInfoBean bean = (DistInfoBean) item;
            holder.setText(R.id.tv_title, bean.getValue());
            // Picks the same field setSelectedBean stored, so code-based and id-based selections
            // compare like with like.
            String selId = useCode ? bean.getCode() : bean.getDictId();
            // Null or empty ids become "" so equals can be called on them; such a row then matches
            // only when selectedId is also "".
            if (TextUtils.isEmpty(selId)){
                selId = "";
            }
            if (selId.equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }else if (item instanceof DeviceTypeBean){
            DeviceTypeBean bean = (DeviceTypeBean) item;
            holder.setText(R.id.tv_title, bean.getEquiTypeName());
            // setSelectedBean passes equiTypeId for this type, so this comparison sees that id.
            if (bean.getEquiTypeId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }else if (item instanceof ProtocolBean){
            ProtocolBean bean = (ProtocolBean) item;
            holder.setText(R.id.tv_title, bean.getProtocolName());
            if (bean.getProtocolId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }else if (item instanceof RiderBean){
            RiderBean bean = (RiderBean) item;
            holder.setText(R.id.tv_title, bean.getRiderName());
            if (bean.getRiderId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }else if (item instanceof EnterpriseFormsBean){
            EnterpriseFormsBean bean = (EnterpriseFormsBean) item;
            holder.setText(R.id.tv_title, bean.getTaskName());
            if (bean.getTaskId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }else if (item instanceof SupplyUnitBean){
            SupplyUnitBean bean = (SupplyUnitBean) item;
            holder.setText(R.id.tv_title, bean.getSupplierName());
            if (bean.getSupplierId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        } else if (item instanceof CategoryBean){
            CategoryBean bean = (CategoryBean) item;
            holder.setText(R.id.tv_title, bean.getCategoryName());
            if (bean.getCategoryId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        } else if (item instanceof SelectBean){
            SelectBean bean = (SelectBean) item;
            holder.setText(R.id.tv_title, bean.getOrgName());
            if (bean.getOrgId().equals(selectedId)) {
                holder.setGone(R.id.iv_image, true).setImageResource(R.id.iv_image, R.mipmap.icon_qx_sel);
            } else {
                holder.setGone(R.id.iv_image, false);
            }
        }
    }

    /**
     * Keeps the raw string as selectedId and also adds every role whose id appears in the
     * comma-separated list. For example, "2,5" over roles 2, 5 and 7 adds roles 2 and 5 and leaves
     * selectedId as "2,5", which matches a single-select row only if its id is exactly "2,5".
     * Earlier entries stay in the map, and the list is not redrawn here.
     */
    public void selectFromIds(String ids) {
        selectedId = ids;
        String[] idArr = ids.split(",");
        // Nested scan: each listed id is compared against every loaded item, so the cost grows
        // with ids times rows.
        for (int i = 0; i < idArr.length; i++) {
            String id = idArr[i];
            for (int j = 0; j < getData().size(); j++) {
                T item = getData().get(j);
                if (item instanceof RoleBean) {
                    RoleBean bean = (RoleBean) item;
                    if (id.equals(bean.getRoleId())) {
                        selectedItems.put(bean.getRoleId(), bean);
                    }
                }
            }
        }
    }

    /**
     * Replaces the map by reference without redrawing.
     */
    public void setSelectedItems(HashMap<String, Object> selectedItems) {
        this.selectedItems = selectedItems;
    }

    /**
     * Stores the chosen item's id for single-select rendering and always redraws. An unrecognised
     * type leaves selectedId unchanged, but useCode is still overwritten.
     */
    public void setSelectedBean(Object item,boolean code) {
        useCode = code;
        if (item instanceof OrgListBean) {
            selectedId = ((OrgListBean) item).getOrgId();
        }else if (item instanceof DistInfoBean){
            if (useCode){
                selectedId = ((DistInfoBean) item).getCode();
            }else {
                selectedId = ((DistInfoBean) item).getDictId();
            }
        }else if (item instanceof DeviceTypeBean){
            selectedId = ((DeviceTypeBean) item).getEquiTypeId();
        }else if (item instanceof ProtocolBean){
            selectedId = ((ProtocolBean) item).getProtocolId();
        }else if (item instanceof RiderBean){
            selectedId = ((RiderBean) item).getRiderId();
        }else if (item instanceof EnterpriseFormsBean){
            selectedId = ((EnterpriseFormsBean) item).getTaskId();
        }
        notifyDataSetChanged();
    }
}
