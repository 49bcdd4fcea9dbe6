/*
 * Shows the details of one inspection record, either a self-check task or a regular check.
 * initData reads the "date" and "boolean" intent extras, inflates a header view, and wires it into
 * the main list adapter together with a three-column image grid. It then calls initEvents, which
 * asks the presenter to load the record keyed by date. bindData takes the loaded
 * EnterpriseChildrenBean and fills the header sections. It also turns each top-level item into a
 * title entry with one expandable child that holds its normal and abnormal content lists.
 * isSelfCheck chooses the presenter call, which header sections are visible, which time field is
 * shown, and which empty layout is used.
 */
package com.ixronix.MerchantEdition.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EnterPriseInfoAdapter;
import com.ixronix.MerchantEdition.adapter.ImageMultiplyAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CheckHandleBean;
import com.ixronix.MerchantEdition.entry.EnterpriseChildrenBean;
import com.ixronix.MerchantEdition.entry.EnterpriseListBean;
import com.ixronix.MerchantEdition.entry.EnterpriseTitleBean;
import com.ixronix.MerchantEdition.entry.NormalContentListBean;
import com.ixronix.MerchantEdition.manager.FullyGridLayoutManager;

import app.helper.AppUtils;
import app.helper.BigImageViewer;
import app.presenter2.EnterpriseInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The generic arguments tie the view type to EnterpriseInfoPresenter, so the inherited presenter
 * field is typed for the two load calls below.
 */
public class EnterpriseInfoActivity extends BasePActivity<EnterpriseInfoActivity, EnterpriseInfoPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Taken from the "date" intent extra and passed unchanged to the presenter as the key of the
     * record to load.
     */
    private String date;
    private EnterPriseInfoAdapter adapter;
    /**
     * Filled by bindData with one EnterpriseTitleBean per top-level item, then handed to the
     * adapter; bindData appends to it and never clears it.
     */
    private List<MultiItemEntity> itemList = new ArrayList<>();
    private LinearLayout opinionLayout;
    private ImageView stateImage;
    private TextView stateText;
    private LinearLayout selfInfoLayout;
    private TextView resultText;
    private TextView opinionText;
    private TextView completeTimeText;
    private TextView timeText;
    private TextView changeTimeText;
    private TextView descText;
    private RecyclerView imageRecyclerView;
    private ImageMultiplyAdapter<String> imageAdapter;
    private LinearLayout recordLayout;
    public TextView shopNameText;
    public TextView checkUserNamesText;
    public TextView checkTimeText;
    private LinearLayout stateLayout;
    private TextView taskNameText;
    /**
     * From the "boolean" extra; it drives every mode-dependent choice in initEvents and bindData.
     */
    private boolean isSelfCheck;
    private View infoView;
    private TextView checkUserText;
    public ImageView thumbImage;
    public TextView totalContentText;
    public TextView totalPenaltyText;
    public TextView summaryText;
    public TextView resultLevelText;

    @Override
    public EnterpriseInfoPresenter createPresenter() {
        return new EnterpriseInfoPresenter();
    }


    @Override
    public void initEvents() {
        // Self-check records come from a separate presenter call; both calls receive this activity
        // and the same date key.
        if (isSelfCheck) {
            presenter.loadZjzcCheckTask(this, date);
        } else {
            presenter.loadCheckTask(this, date);
        }
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        initTitleBar("检查详情");
        date = getIntent().getStringExtra("date");
        // A missing extra defaults to false, so the screen falls back to the regular-check mode.
        isSelfCheck = getIntent().getBooleanExtra("boolean", false);
        // The header is inflated with no parent and is not part of the activity layout, so its
        // views must be found on this view rather than on the activity.
        View view = View.inflate(this, R.layout.item_enterprise_head, null);
        opinionLayout = view.findViewById(R.id.ll_opinion);
        stateImage = view.findViewById(R.id.iv_state);
        stateText = view.findViewById(R.id.tv_state);
        stateLayout = view.findViewById(R.id.ll_state);
        selfInfoLayout = view.findViewById(R.id.ll_self_info);
        resultText = view.findViewById(R.id.tv_result);
        opinionText = view.findViewById(R.id.tv_opinion);
        infoView = view.findViewById(R.id.ll_info);
        checkUserText = view.findViewById(R.id.tv_check_user);
        completeTimeText = view.findViewById(R.id.tv_c_time);
        timeText = view.findViewById(R.id.tv_time);
        changeTimeText = view.findViewById(R.id.tv_change_time);
        descText = view.findViewById(R.id.tv_desc);
        imageRecyclerView = view.findViewById(R.id.rv_image);
        recordLayout = view.findViewById(R.id.ll_recode);

        shopNameText = view.findViewById(R.id.tv_name);
        checkUserNamesText = view.findViewById(R.id.tv_user);
        checkTimeText = view.findViewById(R.id.t_time);
        taskNameText = view.findViewById(R.id.tv_task_name);
        thumbImage = view.findViewById(R.id.iv_image);
        totalContentText = view.findViewById(R.id.tv_total);
        totalPenaltyText = view.findViewById(R.id.tv_price);
        resultLevelText = view.findViewById(R.id.tv_percent);
        summaryText = view.findViewById(R.id.tv_intro);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and gets its rows in bindData. setHeaderAndEmpty(true)
        // keeps the header visible while the empty view is showing.
        adapter = new EnterPriseInfoAdapter(null);
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        adapter.addHeaderView(view);

        imageRecyclerView.setHasFixedSize(true);
        // The image grid has three columns; the item decoration uses the same column count with an
        // 8dp gap converted to pixels for this screen.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        imageRecyclerView.setLayoutManager(manager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false);
        imageRecyclerView.addItemDecoration(itemDecoration);
        imageAdapter = new ImageMultiplyAdapter<String>(R.layout.item_image1,null);
        imageRecyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               onImageClick(adapter,view,position);
            }
        });
        // Loading starts only after every header view and adapter exists, because bindData writes
        // to all of them.
        initEvents();
    }

    /**
     * The viewer gets the adapter's whole picture list plus the tapped position, so it opens on
     * the tapped image and can page through the rest.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        BigImageViewer.showBigImages(this, adapter.getData(), position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_info;
    }

    /**
     * Fills the header from the loaded bean, rebuilds the item list and sets the empty view that
     * matches the mode; it reads bean.getItemList() and each item's child list without null
     * checks.
     */
    public void bindData(EnterpriseChildrenBean bean) {
        // Without a handling record, both the opinion block and the rectification record block are
        // hidden.
        if (bean.getCheckHandle() == null) {
            opinionLayout.setVisibility(View.GONE);
            recordLayout.setVisibility(View.GONE);
        } else {
            opinionLayout.setVisibility(View.VISIBLE);
            CheckHandleBean checkHandle = bean.getCheckHandle();
            resultText.setText("处理结果：" + AppUtils.emptyIfBlank(checkHandle.getHandleModelName()));
            opinionText.setText("处理意见：" + AppUtils.emptyIfBlank(checkHandle.getHandleOpinions()));
            timeText.setText("整改截止时间：" + AppUtils.emptyIfBlank(checkHandle.getChgBeforeTime()));
            // The result line always shows, but the opinion and deadline lines are hidden one by
            // one when their source text is empty.
            if (TextUtils.isEmpty(checkHandle.getHandleOpinions())) {
                opinionText.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(checkHandle.getChgBeforeTime())) {
                timeText.setVisibility(View.GONE);
            }
            // The rectification block, with its time, description and pictures, appears only once
            // a shop handling time exists.
            if (TextUtils.isEmpty(checkHandle.getShopHandleTime())) {
                recordLayout.setVisibility(View.GONE);
            } else {
                recordLayout.setVisibility(View.VISIBLE);
                changeTimeText.setText("整改时间：" + AppUtils.emptyIfBlank(checkHandle.getShopHandleTime()));
                descText.setText("整改描述：" + AppUtils.emptyIfBlank(checkHandle.getResultDesc()));
                imageAdapter.setNewData(checkHandle.getHandlePicList());
            }
        }

        shopNameText.setText(AppUtils.emptyIfBlank(bean.getShopName()));
        checkUserNamesText.setText(AppUtils.emptyIfBlank(bean.getCheckUserNames()));
        if (isSelfCheck) {
            // Only execute-result codes 383 and 384 show the self-check info block; for example,
            // 385 hides it.
            if (bean.getExecuteResult() == 383 || bean.getExecuteResult() == 384) {
                selfInfoLayout.setVisibility(View.VISIBLE);
            } else {
                selfInfoLayout.setVisibility(View.GONE);
            }
            infoView.setVisibility(View.GONE);
            taskNameText.setVisibility(View.VISIBLE);
            stateLayout.setVisibility(View.VISIBLE);
            taskNameText.setText("自查名称：" + AppUtils.emptyIfBlank(bean.getTaskName()));
            checkUserText.setText("检查人员：" + AppUtils.emptyIfBlank(bean.getCheckUserNames()));
            completeTimeText.setText("完成时间：" + AppUtils.emptyIfBlank(bean.getCheckTime()));
            stateText.setText(AppUtils.emptyIfBlank(bean.getExecuteResultName()));
            // In self-check mode the check-time row shows getExecuteStart and getCheckTime moves
            // to the completion-time row; the regular branch below shows getCheckTime in the
            // check-time row.
            checkTimeText.setText("检查时间：" + AppUtils.emptyIfBlank(bean.getExecuteStart()));
            // Code 383 and any code other than 384 or 385 get the check-mark icon; 384 and 385 get
            // the other icon.
            if (bean.getExecuteResult() == 383) {
                stateImage.setImageResource(R.mipmap.icon_gou_sel);
            } else if (bean.getExecuteResult() == 384 || bean.getExecuteResult() == 385) {
                stateImage.setImageResource(R.mipmap.icon_jclb_yc);
            } else {
                stateImage.setImageResource(R.mipmap.icon_gou_sel);
            }
        } else {
            selfInfoLayout.setVisibility(View.GONE);
            infoView.setVisibility(View.VISIBLE);
            taskNameText.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
            checkTimeText.setText("检查时间：" + AppUtils.emptyIfBlank(bean.getCheckTime()));
        }

        totalContentText.setText(String.valueOf(bean.getTotalContent()));
        totalPenaltyText.setText(AppUtils.formatNumber(bean.getTotalPenalty()) + "元");
        // Each setForegroundColor colours the segment appended just before it. With totalContent
        // 12 and abnormalContent 3, the 12 is drawn in the main colour and the 3 in red, between
        // the fixed text pieces.
        SpanUtils.with(summaryText)
                .append("检查")
                .append(bean.getTotalContent() + "")
                .setForegroundColor(ContextCompat.getColor(this, R.color.main_color))
                .append("项，发现问题")
                .append(bean.getAbnormalContent() + "")
                .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                .append("项").create();
        // The literal is the receiver of equals, so a null level falls through to the main colour
        // without throwing; levels A to D map to green, yellow, orange and red.
        if ("A".equals(bean.getResultLevel())) {
            resultLevelText.setTextColor(ContextCompat.getColor(this, R.color.green));
        } else if ("B".equals(bean.getResultLevel())) {
            resultLevelText.setTextColor(ContextCompat.getColor(this, R.color.yellow3));
        } else if ("C".equals(bean.getResultLevel())) {
            resultLevelText.setTextColor(ContextCompat.getColor(this, R.color.orange));
        } else if ("D".equals(bean.getResultLevel())) {
            resultLevelText.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            resultLevelText.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        }
        resultLevelText.setText(bean.getResultLevel());

        // Each top-level item becomes a title carrying its total, normal and abnormal counts, its
        // parent name and its id.
        for (int i = 0; i < bean.getItemList().size(); i++) {
            EnterpriseChildrenBean itemBean = bean.getItemList().get(i);
            EnterpriseTitleBean titleBean = new EnterpriseTitleBean();
            titleBean.setTotal(itemBean.getTotalContent());
            titleBean.setNormal(itemBean.getNormalContent());
            titleBean.setError(itemBean.getAbnormalContent());
            titleBean.setName(itemBean.getItemPidName());
            titleBean.setId(itemBean.getItemId());
            List<NormalContentListBean> normalList = new ArrayList<>();
            List<NormalContentListBean> abnormalList = new ArrayList<>();
            // items without children carry their own content lists; otherwise collect them from the children
            if (itemBean.getChildItemList().size() == 0) {
                normalList.addAll(itemBean.getNomalContentList());
                abnormalList.addAll(itemBean.getAdnomalContentList());
            } else {
                // Child lists are concatenated in child order; two children with 2 and 3 normal
                // entries give one list of 5.
                for (int j = 0; j < itemBean.getChildItemList().size(); j++) {
                    EnterpriseChildrenBean childItemBean = itemBean.getChildItemList().get(j);
                    normalList.addAll(childItemBean.getNomalContentList());
                    abnormalList.addAll(childItemBean.getAdnomalContentList());
                }
            }
            EnterpriseListBean implBean = new EnterpriseListBean();
            implBean.setAdnomalContentList(abnormalList);
            implBean.setNomalContentList(normalList);
            // Every title gets exactly one sub item, which holds all normal and abnormal contents
            // for that item.
            titleBean.addSubItem(implBean);
            itemList.add(titleBean);

        }

        // The empty view is set after the data and uses a different layout for self-check and
        // regular records.
        adapter.setNewData(itemList);
        if (isSelfCheck) {
            adapter.setEmptyView(R.layout.item_empty1);
        } else {
            adapter.setEmptyView(R.layout.item_empty2);
        }
    }
}
