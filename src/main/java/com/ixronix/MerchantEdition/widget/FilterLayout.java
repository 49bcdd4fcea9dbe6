/*
 * Drop-down filter bar with three boxes: a category, a counterpart (supplier or seller) and a
 * trading-date range. The labels and behavior of the boxes depend on an integer filter type, read
 * from XML attributes or set later. The first tap on the category or counterpart box fetches its
 * list over HTTP, puts a placeholder entry with an empty id first, caches the list and builds a
 * popup. Later taps reuse the cached list and popup. The date box opens a popup with preset ranges
 * and a custom start/end picker. Each selection updates the shared id and date fields, then
 * reports all four current values through FilterResultListener.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.FilterAdapter;
import com.ixronix.MerchantEdition.entry.CategoryBean;
import com.ixronix.MerchantEdition.entry.DistInfoBean;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SelectBean;
import com.ixronix.MerchantEdition.entry.SupplyUnitBean;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.base.ListResponse;
import app.base.ApiResponse;
import app.callback.ActivityCallback;
import app.http.HttpHelper;
import app.helper.FilterPopup;
import app.helper.PopupUtils;
import app.helper.ToastUtils2;
import app.helper.AppUtils;
import app.ui.dialog.ReplyPopupWindow;
import app.ui.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the current filter state in four string fields. They start as null and become an empty
 * string when a placeholder entry is chosen, and the listener receives whatever they hold at the
 * moment of each change.
 */
public class FilterLayout extends LinearLayout {

    /**
     * Id of the chosen category: null until the first selection and empty when the placeholder
     * entry is picked.
     */
    private String categoryId;
    /**
     * Shared by both counterpart lists. Supplier selections and seller selections both write here,
     * so the listener gets one counterpart id whichever list the filter type uses.
     */
    private String supplierId;
    /**
     * Start and end of the date range as yyyy-MM-dd text. They are written either by a preset
     * option through setDateRange or by the custom picker on submit; a preset with an empty id
     * clears both to empty strings.
     */
    private String startDate;
    private String endDate;

    /**
     * Host activity cast from the inflating context; used for the HTTP calls, the popups and the
     * date picker.
     */
    private Activity activity;

    private TextView categoryTitle;
    private TextView supplierTitle;
    private TextView dateTitle;

    private ImageView categoryArrow;
    private ImageView supplierArrow;
    private ImageView dateArrow;

    /**
     * Anchor view under which every popup of this bar is shown.
     */
    private LinearLayout switchLayout;
    private LinearLayout supplierLayout;

    /**
     * Cached option lists. An empty list means not yet loaded, which makes the next tap send the
     * request. Each is replaced wholesale by the response list, with the placeholder inserted at
     * index 0.
     */
    private List<CategoryBean> categories = new ArrayList<>();
    private List<SelectBean> sellers = new ArrayList<>();
    private List<SupplyUnitBean> suppliers = new ArrayList<>();

    /**
     * Popups built once per list after the first successful load and reused by later taps.
     */
    private ReplyPopupWindow categoryPopup;
    private ReplyPopupWindow sellerPopup;
    private ReplyPopupWindow supplierPopup;
    private ReplyPopupWindow timePopup;

    private FilterResultListener filterResultListener;

    /**
     * Selects the mode: 1 uses categories and suppliers, 2 uses categories and sellers, 3 uses
     * shop categories and hides the counterpart box.
     */
    private int filterType;


    public int getFilterType() {
        return filterType;
    }

    /**
     * Applies the same label and visibility rules as init to the new type; values other than 1, 2
     * and 3 only store the number. It relies on the views found in init, so it works only on
     * instances built through a constructor that takes attributes.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        if(filterType == 1){
            categoryTitle.setText("品类");
            supplierTitle.setText("供货方");
            dateTitle.setText("交易日期");
        }else if(filterType == 2 || filterType == 3 ){
            categoryTitle.setText("品类");
            // Type 3 has no counterpart filter, so the whole second box is removed from layout
            // instead of being relabeled.
            if(filterType == 3){
                supplierLayout.setVisibility(GONE);
            }else {
                supplierLayout.setVisibility(VISIBLE);
                supplierTitle.setText("销货方");
            }
            dateTitle.setText("交易日期");
        }
    }

    public FilterResultListener getOnFilterResult() {
        return filterResultListener;
    }

    /**
     * The listener is read at each selection, so replacing it takes effect on the next change
     * without rebuilding any popup.
     */
    public void setOnFilterResult(FilterResultListener onFilterResult) {
        this.filterResultListener = onFilterResult;
    }

    /**
     * Builds the view without inflating the filter layout or finding its children; only the two
     * constructors that take attributes run init.
     */
    public FilterLayout(Context context) {
        super(context);
    }

    public FilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the filter bar into this view, reads the filter type, caches the child views, sets
     * the starting labels and wires the three box click handlers. The context must be an Activity,
     * otherwise the cast throws ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_filter, this, true);
        activity = (Activity) context;

        TypedArray typedArray = activity.obtainStyledAttributes(attrs, R.styleable.FilterLayout);
        // Index 0 is the first attribute of the FilterLayout styleable; a missing attribute yields
        // type 1.
        filterType = typedArray.getInt(0, 1);

        categoryTitle = findViewById(R.id.tv_title1);
        supplierTitle = findViewById(R.id.tv_title2);
        dateTitle = findViewById(R.id.tv_title3);

        categoryArrow = findViewById(R.id.iv_image1);
        supplierArrow = findViewById(R.id.iv_image2);
        dateArrow = findViewById(R.id.iv_image3);

        switchLayout = findViewById(R.id.ll_switch);
        supplierLayout = findViewById(R.id.ll_filter2);

        if(filterType == 1){
            categoryTitle.setText("品类");
            supplierTitle.setText("供货方");
            dateTitle.setText("交易日期");
        }else if(filterType == 2 || filterType == 3 ){
            categoryTitle.setText("品类");
            if(filterType == 3){
                supplierLayout.setVisibility(GONE);
            }else {
                supplierLayout.setVisibility(VISIBLE);
                supplierTitle.setText("销货方");
            }
            dateTitle.setText("交易日期");
        }

        // The whole box, not just its label, is the tap target.
        findViewById(R.id.ll_filter1).setOnClickListener(v -> onCategoryClick(v));
        findViewById(R.id.ll_filter2).setOnClickListener(v -> onSupplierClick(v));
        findViewById(R.id.ll_filter3).setOnClickListener(v -> onDateClick(v));
    }

    /**
     * 点击品类下拉框
     */
    private void onCategoryClick(View v) {
        // An empty list means it was never loaded or the earlier request failed, so the tap
        // fetches instead of showing, and the popup then appears from the success callback. A
        // placeholder is always inserted, so even an empty server list leaves size 1, and later
        // taps only reopen the popup.
        if (categories.size() == 0) {

            // Type 3 fetches categories scoped to the stored shop organization; other types use
            // the organization-wide endpoint.
            if(filterType == 3){
                loadShopCategories(activity);
            }else {
                loadCategories(activity);
            }
        } else {
            // Highlights the title and flips the arrow while the popup is open; the popup's
            // dismiss callback restores both.
            categoryTitle.setTextColor(getResources().getColor(R.color.main_color));
            categoryArrow.setImageResource(R.mipmap.icon_sj8_u);
            PopupUtils.showPopupTransparent(categoryPopup, switchLayout, false, false);
        }
    }

    /**
     * 点击供货方下拉框
     */
    private void onSupplierClick(View v) {
        // Types 1 and 3 use the supplier list and popup, type 2 uses the seller list and popup,
        // and any other type makes the tap do nothing.
        if (filterType == 1 || filterType == 3) {
            if (suppliers.size() == 0) {
                loadSuppliers(activity);
            } else {
                supplierTitle.setTextColor(getResources().getColor(R.color.main_color));
                supplierArrow.setImageResource(R.mipmap.icon_sj8_u);
                PopupUtils.showPopupTransparent(supplierPopup, switchLayout, false, false);
            }
        } else if (filterType == 2) {
            if (sellers.size() == 0) {
                loadSellers(activity);
            } else {
                supplierTitle.setTextColor(getResources().getColor(R.color.main_color));
                supplierArrow.setImageResource(R.mipmap.icon_sj8_u);
                PopupUtils.showPopupTransparent(sellerPopup, switchLayout, false, false);
            }
        }
    }

    /**
     * 点击时间下拉框
     */
    private void onDateClick(View v) {
        // Preset range options come from AppUtils; onFilterItemClick acts only on DistInfoBean
        // items among them.
        showDateOptions(AppUtils.getTimeRangeOptions());
    }

    /**
     * Fetches categories with an empty JSON body. On success it caches them, highlights the title
     * and builds the category popup. Errors only show the exception message and leave the cache
     * empty, so the next tap fetches again.
     */
    public void loadCategories(Activity activity) {
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/category/selectCategoryByOrg", new HashMap<>(),
                new ActivityCallback<ListResponse<CategoryBean>>(activity) {

                    @Override
                    public void onSuccess(Response<ListResponse<CategoryBean>> response) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setCategoryId("");
                        categoryBean.setCategoryName("全部品类");

                        // Replaces the cached list with the response list and inserts the
                        // placeholder at the front, so index 0 always maps to an empty category
                        // id.
                        categories = response.body().getData();
                        categories.add(0, categoryBean);
                        categoryTitle.setTextColor(getResources().getColor(R.color.main_color));
                        categoryArrow.setImageResource(R.mipmap.icon_sj8_u);

                        // The popup returned by showFilterPopup is stored so that later taps show
                        // it through PopupUtils instead of fetching again.
                        categoryPopup = new FilterPopup<CategoryBean>().showFilterPopup(FilterLayout.getActivity(FilterLayout.this),
                                FilterLayout.getCategoryPopup(FilterLayout.this),
                                FilterLayout.getCategories(FilterLayout.this),
                                FilterLayout.getSwitchLayout(FilterLayout.this),
                                new FilterPopup.FilterPopupListener() {
                                    @Override
                                    public void onDismiss() {
                                        categoryTitle.setTextColor(getResources().getColor(R.color.text_color_33));
                                        categoryArrow.setImageResource(R.mipmap.icon_sj85);
                                    }

                                    @Override
                                    public void onSelect(Object o) {
                                        // Stores the pick and shows its name as the box label,
                                        // then reports the four fields. The static getters read
                                        // them at this moment, so a category pick also carries the
                                        // latest counterpart and date values.
                                        CategoryBean item = (CategoryBean) o;
                                        categoryId = item.getCategoryId();
                                        categoryTitle.setText(item.getCategoryName());
                                        if (FilterLayout.getFilterResultListener(FilterLayout.this) != null) {
                                            FilterLayout.getFilterResultListener(FilterLayout.this).onFilterChanged(
                                                    FilterLayout.getCategoryId(FilterLayout.this),
                                                    FilterLayout.getSupplierId(FilterLayout.this),
                                                    FilterLayout.getStartDate(FilterLayout.this),
                                                    FilterLayout.getEndDate(FilterLayout.this)
                                            );
                                        }
                                        // Dismissed after the listener call, so the callback runs
                                        // while the popup is still showing.
                                        FilterLayout.getCategoryPopup(FilterLayout.this).dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<ListResponse<CategoryBean>> response) {
                        super.onError(response);
                        // Uses the exception carried by the failed response as the toast text.
                        ToastUtils2.showToastMessage(response.getException().getMessage());
                    }

                });
    }

    /**
     * Same flow as loadCategories for the supplier list: cache it with a placeholder at index 0,
     * highlight the box, build the popup, and report selections through supplierId.
     */
    public void loadSuppliers(Activity activity) {
        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/supplier/selectOrgSupplier", new HashMap<>(),
                new ActivityCallback<ListResponse<SupplyUnitBean>>(activity) {

                    @Override
                    public void onSuccess(Response<ListResponse<SupplyUnitBean>> response) {
                        // The placeholder is inserted through the static getter into the list just
                        // assigned, so it ends up in the cached list.
                        suppliers = response.body().getData();
                        SupplyUnitBean supplyUnitBean = new SupplyUnitBean();
                        supplyUnitBean.setSupplierId("");
                        supplyUnitBean.setSupplierName("所有供货方");
                        FilterLayout.getSuppliers(FilterLayout.this).add(0, supplyUnitBean);

                        supplierTitle.setTextColor(getResources().getColor(R.color.main_color));
                        supplierArrow.setImageResource(R.mipmap.icon_sj8_u);

                        supplierPopup = new FilterPopup<SupplyUnitBean>().showFilterPopup(FilterLayout.getActivity(FilterLayout.this),
                                FilterLayout.getSupplierPopup(FilterLayout.this),
                                FilterLayout.getSuppliers(FilterLayout.this),
                                FilterLayout.getSwitchLayout(FilterLayout.this),
                                new FilterPopup.FilterPopupListener() {
                                    @Override
                                    public void onDismiss() {
                                        supplierTitle.setTextColor(getResources().getColor(R.color.text_color_33));
                                        supplierArrow.setImageResource(R.mipmap.icon_sj85);
                                    }

                                    @Override
                                    public void onSelect(Object o) {
                                        SupplyUnitBean item = (SupplyUnitBean) o;
                                        // Writes the shared counterpart field that seller
                                        // selections also use.
                                        supplierId = item.getSupplierId();
                                        supplierTitle.setText(item.getSupplierName());
                                        if (FilterLayout.getFilterResultListener(FilterLayout.this) != null) {
                                            FilterLayout.getFilterResultListener(FilterLayout.this).onFilterChanged(
                                                    FilterLayout.getCategoryId(FilterLayout.this),
                                                    FilterLayout.getSupplierId(FilterLayout.this),
                                                    FilterLayout.getStartDate(FilterLayout.this),
                                                    FilterLayout.getEndDate(FilterLayout.this)
                                            );
                                        }
                                        FilterLayout.getSupplierPopup(FilterLayout.this).dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<ListResponse<SupplyUnitBean>> response) {
                        super.onError(response);
                        ToastUtils2.showToastMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * Fetches the seller list for type 2. Unlike the other loaders, it sends paging parameters and
     * reads the list one level deeper, from the page object inside the response data.
     */
    public void loadSellers(Activity activity) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", 0);
        params.put("pageSize", 0);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/company/ApplistCompanyShop", params,
                new ActivityCallback<ApiResponse<PagerBean<SelectBean>>>(activity) {

                    @Override
                    public void onSuccess(Response<ApiResponse<PagerBean<SelectBean>>> response) {

                        sellers = response.body().getData().getList();
                        SelectBean selectBean = new SelectBean();
                        // Sellers are identified by organization id, so that id fills the shared
                        // supplierId on selection.
                        selectBean.setOrgId("");
                        selectBean.setOrgName("所有销货方");
                        FilterLayout.getSellers(FilterLayout.this).add(0, selectBean);

                        supplierTitle.setTextColor(getResources().getColor(R.color.main_color));
                        supplierArrow.setImageResource(R.mipmap.icon_sj8_u);

                        sellerPopup = new FilterPopup<SelectBean>().showFilterPopup(FilterLayout.getActivity(FilterLayout.this),
                                FilterLayout.getSellerPopup(FilterLayout.this),
                                FilterLayout.getSellers(FilterLayout.this),
                                FilterLayout.getSwitchLayout(FilterLayout.this),
                                new FilterPopup.FilterPopupListener() {
                                    @Override
                                    public void onDismiss() {
                                        supplierTitle.setTextColor(getResources().getColor(R.color.text_color_33));
                                        supplierArrow.setImageResource(R.mipmap.icon_sj85);
                                    }

                                    @Override
                                    public void onSelect(Object o) {
                                        SelectBean item = (SelectBean) o;
                                        supplierId = item.getOrgId();
                                        supplierTitle.setText(item.getOrgName());
                                        if (FilterLayout.getFilterResultListener(FilterLayout.this) != null) {
                                            FilterLayout.getFilterResultListener(FilterLayout.this).onFilterChanged(
                                                    FilterLayout.getCategoryId(FilterLayout.this),
                                                    FilterLayout.getSupplierId(FilterLayout.this),
                                                    FilterLayout.getStartDate(FilterLayout.this),
                                                    FilterLayout.getEndDate(FilterLayout.this)
                                            );
                                        }
                                        FilterLayout.getSellerPopup(FilterLayout.this).dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<ApiResponse<PagerBean<SelectBean>>> response) {
                        super.onError(response);
                        ToastUtils2.showToastMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * Category fetch for type 3, scoped by the organization id stored in preferences under
     * org_info; the success and error handling match loadCategories.
     */
    public void loadShopCategories(Activity activity){
        HashMap<String, Object> params = new HashMap<>();
        // The saved org info is read each time this fetch runs, and the fetch runs only while the
        // category cache is empty.
        String orgId = PrefNormalUtils.getInstance(MyApp.appContext).getObject("org_info", OrgListBean.class).getOrgId();
        params.put("orgId", orgId);

        HttpHelper.httpPostJson(activity, "https://203.0.113.10:8901/mclz/api/ypym/app/category/selectCategoryByShop", params,
                new ActivityCallback<ListResponse<CategoryBean>>(activity) {

                    @Override
                    public void onSuccess(Response<ListResponse<CategoryBean>> response) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.setCategoryId("");
                        categoryBean.setCategoryName("全部品类");

                        categories = response.body().getData();
                        categories.add(0, categoryBean);
                        categoryTitle.setTextColor(getResources().getColor(R.color.main_color));
                        categoryArrow.setImageResource(R.mipmap.icon_sj8_u);

                        categoryPopup = new FilterPopup<CategoryBean>().showFilterPopup(FilterLayout.getActivity(FilterLayout.this),
                                FilterLayout.getCategoryPopup(FilterLayout.this),
                                FilterLayout.getCategories(FilterLayout.this),
                                FilterLayout.getSwitchLayout(FilterLayout.this),
                                new FilterPopup.FilterPopupListener() {
                                    @Override
                                    public void onDismiss() {
                                        categoryTitle.setTextColor(getResources().getColor(R.color.text_color_33));
                                        categoryArrow.setImageResource(R.mipmap.icon_sj85);
                                    }

                                    @Override
                                    public void onSelect(Object o) {
                                        CategoryBean item = (CategoryBean) o;
                                        categoryId = item.getCategoryId();
                                        categoryTitle.setText(item.getCategoryName());
                                        if (FilterLayout.getFilterResultListener(FilterLayout.this) != null) {
                                            FilterLayout.getFilterResultListener(FilterLayout.this).onFilterChanged(
                                                    FilterLayout.getCategoryId(FilterLayout.this),
                                                    FilterLayout.getSupplierId(FilterLayout.this),
                                                    FilterLayout.getStartDate(FilterLayout.this),
                                                    FilterLayout.getEndDate(FilterLayout.this)
                                            );
                                        }
                                        FilterLayout.getCategoryPopup(FilterLayout.this).dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onError(Response<ListResponse<CategoryBean>> response) {
                        super.onError(response);
                        ToastUtils2.showToastMessage(response.getException().getMessage());
                    }
                });
    }

    /**
     * Builds and shows the date popup: preset options in a list, two custom date fields and a
     * submit button. The popup window is created only on the first call and reused afterwards. The
     * title highlight set here is undone by the dismiss listener through resetDateTitle.
     */
    private void showDateOptions(List list) {
        View view = View.inflate(activity, R.layout.item_dialog, null);
        TextView tvStart = view.findViewById(R.id.tv_start);
        TextView tvEnd = view.findViewById(R.id.tv_end);
        View llTime = view.findViewById(R.id.ll_time);

        if (timePopup == null) {
            timePopup = new ReplyPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        llTime.setVisibility(View.VISIBLE);
        timePopup.setOutsideTouchable(true);
        timePopup.setFocusable(true);
        // A background drawable is set alongside outside-touchable and focusable so that taps
        // outside the window dismiss it.
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        dateTitle.setTextColor(getResources().getColor(R.color.main_color));
        dateArrow.setImageResource(R.mipmap.icon_sj8_u);
        // Shown under the same anchor as the list popups.
        PopupUtils.showPopupTransparent(timePopup, switchLayout, false, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        FilterAdapter adapter = new FilterAdapter(R.layout.item_filter, list);
        // Item clicks get the adapter and both date fields, so a preset can clear the custom
        // fields and mark itself selected.
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> onFilterItemClick(adapter, tvStart, tvEnd, baseAdapter, itemView, position));

        timePopup.setOnDismissListener(() -> resetDateTitle());
        recyclerView.setAdapter(adapter);

        // The pickers only fill the text fields; nothing is reported until submit.
        tvStart.setOnClickListener(v -> pickStartDate(tvStart, v));
        tvEnd.setOnClickListener(v -> pickEndDate(tvEnd, v));

        view.findViewById(R.id.tv_submit).setOnClickListener(v -> onTimeSubmit(tvStart, tvEnd, v));

        // Limit the option list to a third of the screen height once it has been laid out
        new Handler().postDelayed(() -> {
            View viewById = view.findViewById(R.id.recycler_view);
            int height = viewById.getHeight();
            // Example: on a 1920 pixel screen the cap is 640, so a list measured at 900 is set to
            // 640, while one at 500 keeps its height. A height still at 0 when the delayed check
            // runs is never capped.
            int maxHeight = ScreenUtils.getScreenHeight() / 3;
            if (height > maxHeight) {
                ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                layoutParams.height = maxHeight;
                viewById.setLayoutParams(layoutParams);
            }
        }, 50);
    }

    /**
     * Applies a preset range. An empty dict id clears both dates; ids 1, 2 and 3 set ranges that
     * end today and start 3, 7 and 30 days back; any other id keeps the earlier dates. The label
     * always becomes the option's value, and the listener is notified before the popup closes.
     */
    private void onFilterItemClick(FilterAdapter adapter, TextView tvStart, TextView tvEnd, BaseQuickAdapter baseAdapter, View itemView, int position) {
        Object o = adapter.getData().get(position);
        // Items that are not DistInfoBean are ignored, so such a click changes no state.
        if (!(o instanceof DistInfoBean)) {
            return;
        }
        DistInfoBean distInfoBean = (DistInfoBean) o;
        if (distInfoBean.getDictId().equals("")){
            startDate = "";
            endDate = "";
        }else if("1".equals(distInfoBean.getDictId())){
            setDateRange(-3);
        }else if("2".equals(distInfoBean.getDictId())){
            setDateRange(-7);
        }else if("3".equals(distInfoBean.getDictId())){
            setDateRange(-30);
        }
        // Clears the custom fields, so pressing submit afterwards asks for both dates again
        // instead of reusing an earlier custom range.
        tvStart.setText("");
        tvEnd.setText("");
        dateTitle.setText(distInfoBean.getValue());

        // Marks the option as selected in the adapter by its id.
        adapter.setSelectedId(distInfoBean.getDictId());
        if (this.filterResultListener != null) {
            filterResultListener.onFilterChanged(
                    categoryId,
                    supplierId,
                    startDate,
                    endDate
            );
        }
        timePopup.dismiss();
    }

    /**
     * Dismiss handler of the date popup; restores the normal title color and arrow, like the
     * dismiss callbacks of the list popups.
     */
    private void resetDateTitle() {
        dateTitle.setTextColor(getResources().getColor(R.color.text_color_33));
        dateArrow.setImageResource(R.mipmap.icon_sj85);
    }

    /**
     * Opens the picker and writes the chosen day into the start field only; startDate itself
     * changes only on submit.
     */
    private void pickStartDate(TextView tvStart, View v) {
        DialogUtils.createTimePickerWithRange(activity, true, false, (date, v1) -> {
            onStartDateSelected(tvStart, date, v1);
        }).show();
    }

    private void pickEndDate(TextView tvEnd, View v) {
        DialogUtils.createTimePickerWithRange(activity, true, false, (date, v1) -> {
            onEndDateSelected(tvEnd, date, v1);
        }).show();
    }

    /**
     * Formats the picked date as yyyy-MM-dd, the same format setDateRange produces, so preset and
     * custom ranges reach the listener in one format.
     */
    private void onStartDateSelected(TextView tvStart, Date date, View v1) {
        tvStart.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
    }

    private void onEndDateSelected(TextView tvEnd, Date date, View v1) {
        tvEnd.setText(TimeUtils.date2String(date, "yyyy-MM-dd"));
    }

    /**
     * 确定时间
     */
    private void onTimeSubmit(TextView tvStart, TextView tvEnd, View v) {
        // Both custom fields must be non-empty, otherwise a toast is shown and no state changes.
        // On success the popup closes, the listener gets the new range and the label switches to
        // the custom text.
        String start = tvStart.getText().toString().trim();
        String end = tvEnd.getText().toString().trim();

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            ToastUtils2.showToastMessage("请选择起止的时间");
            return;
        }
        startDate = start;
        endDate = end;

        if (timePopup != null) {
            timePopup.dismiss();
        }
        if (filterResultListener != null) {
            filterResultListener.onFilterChanged(
                    categoryId,
                    supplierId,
                    startDate,
                    endDate
            );
        }

        // Set after notifying, so the label changes even when no listener is registered.
        dateTitle.setText("自定义");
    }

    /**
     * Receives all four filter values on every change, not only the one that changed. Values are
     * null before their first selection and empty strings for placeholder picks.
     */
    public interface FilterResultListener {
        void onFilterChanged(String categoryId, String supplierId, String startDate, String endDate);
    }

    /**
     * Sets endDate to today and startDate to today shifted by the given number of calendar days,
     * both as yyyy-MM-dd in local time. Example: on the 10th of a month, setDateRange(-7) gives a
     * start on the 3rd. A shift past the start of the month rolls into the previous month through
     * Calendar.
     */
    public void setDateRange(int day) {
        endDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, day);
        startDate = TimeUtils.millis2String(c.getTimeInMillis(), "yyyy-MM-dd");
    }

    /**
     * Static accessors read or write a field of the given instance when called. The callbacks in
     * the load methods use the getters.
     */
    public static Activity getActivity(FilterLayout filterLayout) {
        return filterLayout.activity;
    }

    public static LinearLayout getSwitchLayout(FilterLayout filterLayout) {
        return filterLayout.switchLayout;
    }

    public static List<CategoryBean> getCategories(FilterLayout filterLayout) {
        return filterLayout.categories;
    }

    public static ReplyPopupWindow getCategoryPopup(FilterLayout filterLayout) {
        return filterLayout.categoryPopup;
    }

    public static ImageView getCategoryArrow(FilterLayout filterLayout) {
        return filterLayout.categoryArrow;
    }

    public static TextView getCategoryTitle(FilterLayout filterLayout) {
        return filterLayout.categoryTitle;
    }

    public static String getCategoryId(FilterLayout filterLayout) {
        return filterLayout.categoryId;
    }

    public static String getEndDate(FilterLayout filterLayout) {
        return filterLayout.endDate;
    }

    public static String getStartDate(FilterLayout filterLayout) {
        return filterLayout.startDate;
    }

    public static String getSupplierId(FilterLayout filterLayout) {
        return filterLayout.supplierId;
    }

    public static FilterResultListener getFilterResultListener(FilterLayout filterLayout) {
        return filterLayout.filterResultListener;
    }

    /**
     * Returns the id just assigned, as each static setter here returns the value it stored.
     */
    public static String setCategoryId(FilterLayout filterLayout, String categoryId) {
        return filterLayout.categoryId = categoryId;
    }

    public static List<SelectBean> getSellers(FilterLayout filterLayout) {
        return filterLayout.sellers;
    }

    public static ReplyPopupWindow getSellerPopup(FilterLayout filterLayout) {
        return filterLayout.sellerPopup;
    }

    public static ReplyPopupWindow getSupplierPopup(FilterLayout filterLayout) {
        return filterLayout.supplierPopup;
    }

    public static TextView getSupplierTitle(FilterLayout filterLayout) {
        return filterLayout.supplierTitle;
    }

    public static ImageView getSupplierArrow(FilterLayout filterLayout) {
        return filterLayout.supplierArrow;
    }

    public static List<SupplyUnitBean> getSuppliers(FilterLayout filterLayout) {
        return filterLayout.suppliers;
    }

    /**
     * Takes a raw List, so no element type is checked when it is stored.
     */
    public static List setCategories(FilterLayout filterLayout, List categories) {
        return filterLayout.categories = categories;
    }

    public static List setSellers(FilterLayout filterLayout, List sellers) {
        return filterLayout.sellers = sellers;
    }

    public static List setSuppliers(FilterLayout filterLayout, List suppliers) {
        return filterLayout.suppliers = suppliers;
    }

    public static ReplyPopupWindow setSupplierPopup(FilterLayout filterLayout, ReplyPopupWindow supplierPopup) {
        return filterLayout.supplierPopup = supplierPopup;
    }

    public static ReplyPopupWindow setSellerPopup(FilterLayout filterLayout, ReplyPopupWindow sellerPopup) {
        return filterLayout.sellerPopup = sellerPopup;
    }

    public static String setSupplierId(FilterLayout filterLayout, String supplierId) {
        return filterLayout.supplierId = supplierId;
    }

    public static ReplyPopupWindow setCategoryPopup(FilterLayout filterLayout, ReplyPopupWindow categoryPopup) {
        return filterLayout.categoryPopup = categoryPopup;
    }

}
