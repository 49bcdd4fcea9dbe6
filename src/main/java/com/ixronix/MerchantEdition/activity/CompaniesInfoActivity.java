/*
 * Shows a company's detail page. Every onResume asks CompaniesInfoPresenter for the detail of the
 * current org id, and showCompanyDetail takes the loaded bean. It stores the bean, splits its
 * pictures between the license and environment lists, fills the text views and swaps the loading
 * state for content. initData binds the views, shows the loading state and sets up three recycler
 * views; tapping an item opens BigImageViewer on that list's picture URLs at the tapped position.
 * The request and VR clicks build intents from the stored detail, so they depend on
 * showCompanyDetail having run first.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.adapter.EnvironmentAdapter;
import com.ixronix.MerchantEdition.adapter.HealthyImageAdapter;
import com.ixronix.MerchantEdition.adapter.LicenseAdapter;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.CompaniesDetailBean;
import com.ixronix.MerchantEdition.entry.OrgPicListBean;
import com.ixronix.MerchantEdition.entry.SubmitOrgBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;

import app.presenter2.CompaniesInfoPresenter;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;
import app.helper.ToastUtils2;
import app.helper.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompaniesInfoActivity extends BasePActivity<CompaniesInfoActivity, CompaniesInfoPresenter> {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerLicense;

    @BindView(R.id.recycler_environment)
    public RecyclerView recyclerEnvironment;

    @BindView(R.id.recycler_healthy)
    public RecyclerView recyclerHealthy;

    @BindView(R.id.tv_org_name)
    public TextView tvOrgName;

    @BindView(R.id.tv_manage)
    public TextView tvManage;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.tv_time)
    public TextView tvTime;

    @BindView(R.id.iv_thumb)
    public ImageView ivThumb;

    @BindView(R.id.tv_healthy)
    public TextView tvHealthy;

    @BindView(R.id.tv_work_num)
    public TextView tvWorkNum;

    @BindView(R.id.tv_hg)
    public TextView tvHg;

    @BindView(R.id.tv_bhg)
    public TextView tvBhg;

    @BindView(R.id.tv_hgl)
    public TextView tvHgl;

    @BindView(R.id.tv_state)
    public TextView tvState;

    @BindView(R.id.tv_stop_time)
    public TextView tvStopTime;

    @BindView(R.id.tv_mobile)
    public TextView tvMobile;

    @BindView(R.id.iv_state)
    public ImageView ivState;

    @BindView(R.id.tv_request)
    public TextView tvRequest;

    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;

    @BindView(R.id.legal_person)
    public TextView tvLegalPerson;

    @BindView(R.id.tv_fz_person)
    public TextView tvFzPerson;

    @BindView(R.id.iv_new)
    public ImageView ivNew;

    @BindView(R.id.tv_vr)
    public TextView tvVr;

    private LicenseAdapter licenseAdapter;
    private EnvironmentAdapter environmentAdapter;
    private HealthyImageAdapter healthyAdapter;

    /**
     * Set by showCompanyDetail and read by both click branches to build the intents for the next
     * screens.
     */
    private CompaniesDetailBean companyDetail;

    @OnClick({R.id.tv_request, R.id.tv_vr})
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies only the org id, name, closedown state and stop start and end times into a
            // fresh bean. The next screen therefore gets those five values under the "date" extra,
            // not the whole detail.
            case R.id.tv_request: {
                Intent intent = new Intent(this, RequestStopActivity.class);
                CompaniesDetailBean shopBean = new CompaniesDetailBean();
                shopBean.setOrgId(companyDetail.getOrgId());
                shopBean.setOrgName(companyDetail.getOrgName());
                shopBean.setClosedownState(companyDetail.getClosedownState());
                shopBean.setStopStarTime(companyDetail.getStopStarTime());
                shopBean.setStopEndTime(companyDetail.getStopEndTime());
                intent.putExtra("date", shopBean);
                startActivity(intent);
            }
            break;

            case R.id.tv_vr: {
                // Before any detail has been shown there is no VR list to pass, so a toast appears
                // and no activity starts.
                if (companyDetail == null) {
                    ToastUtils2.show("数据异常");
                    return;
                }

                Intent intent = new Intent(this, VrListActivity.class);
                // The cast selects the Serializable overload of putExtra; if the list's runtime
                // type is not Serializable, the cast itself throws ClassCastException.
                intent.putExtra("date", (Serializable) companyDetail.getVrList());
                startActivity(intent);
            }
            break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after initData, so the detail is fetched
        // again each time the activity returns to the foreground.
        presenter.loadCompanyDetail(this, getOrgInfo().getOrgId());
    }


    @Override
    public void initData() {
        // Binding has to happen first, because every later line in this method uses the bound
        // views.
        ButterKnife.bind(this);
        initTitleBar("企业信息");

        // The edit action is added only when the allowed menu URLs contain this path.
        if (AppUtils.containsMenuUrl("/app/home/myshop/edit")) {
            setTitleRightText("编辑", v -> openEdit(v));
        }

        // The loading state stays visible until showCompanyDetail calls showContent.
        mLoadingLayout.showLoading();

        recyclerLicense.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // License pictures scroll in one horizontal row, while the environment and health lists
        // use two-column grids.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerLicense.setLayoutManager(manager);
        // Each adapter starts with null data and is filled later by setNewData in
        // showCompanyDetail.
        licenseAdapter = new LicenseAdapter(R.layout.item_zz, null);
        recyclerLicense.setAdapter(licenseAdapter);
        licenseAdapter.setOnItemClickListener((adapter, view, position) -> onLicenseItemClick(adapter, view, position));

        recyclerEnvironment.setHasFixedSize(true);
        recyclerEnvironment.setLayoutManager(new GridLayoutManager(this, 2));
        environmentAdapter = new EnvironmentAdapter(R.layout.item_environment, null);
        recyclerEnvironment.setAdapter(environmentAdapter);
        environmentAdapter.setOnItemClickListener((adapter, view, position) -> onEnvironmentItemClick(adapter, view, position));

        recyclerHealthy.setHasFixedSize(true);
        recyclerHealthy.setLayoutManager(new GridLayoutManager(this, 2));
        healthyAdapter = new HealthyImageAdapter(R.layout.item_environment, null);
        recyclerHealthy.setAdapter(healthyAdapter);
        healthyAdapter.setOnItemClickListener((adapter, view, position) -> onHealthyItemClick(adapter, view, position));
    }

    private void onLicenseItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds the URL list from the adapter's current data, so the tapped position points at
        // the same item in the viewer. For example, tapping position 2 of three licenses opens the
        // viewer on the third URL.
        List<OrgPicListBean> datas = licenseAdapter.getData();

        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getPicUrl());
        }

        BigImageViewer.showBigImages(this, list, position);
    }

    private void onEnvironmentItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<OrgPicListBean> datas = environmentAdapter.getData();

        List<String> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            list.add(datas.get(i).getPicUrl());
        }

        BigImageViewer.showBigImages(this, list, position);
    }

    private void onHealthyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Health pictures are already URL strings, so the adapter's data goes to the viewer
        // unchanged.
        List<String> datas = healthyAdapter.getData();
        BigImageViewer.showBigImages(this, datas, position);
    }

    @Override
    public void initEvents() {
    }

    private void openEdit(View view) {
        Intent intent = new Intent(this, ChooseEditActivity.class);
        // Passes only the org id, under the same "date" key the other screens use.
        intent.putExtra("date", getOrgInfo().getOrgId());
        startActivity(intent);
    }


    public void showCompanyDetail(CompaniesDetailBean detailBean) {
        companyDetail = detailBean;

        // The VR entry is hidden when the list is empty; getVrList must not return null here or
        // size() throws.
        if (detailBean.getVrList().size() == 0) {
            tvVr.setVisibility(View.GONE);
        } else {
            tvVr.setVisibility(View.VISIBLE);
        }

        // Picture types 1 and 3 go to the license list, all others to the environment list
        List<OrgPicListBean> environmentList = new ArrayList<>();
        List<OrgPicListBean> zzList = new ArrayList<>();
        for (int i = 0; i < detailBean.getOrgPicList().size(); i++) {
            OrgPicListBean bean = detailBean.getOrgPicList().get(i);
            // For example, pictures of types 1, 2, 3 and 5 give two license entries (1 and 3) and
            // two environment entries, each kept in its original order.
            if (bean.getPicType() == 1 || bean.getPicType() == 3) {
                zzList.add(bean);
            } else {
                environmentList.add(bean);
            }
        }
        licenseAdapter.setNewData(zzList);
        environmentAdapter.setNewData(environmentList);
        healthyAdapter.setNewData(detailBean.getHealthPicList());

        tvOrgName.setText(AppUtils.emptyIfBlank(detailBean.getOrgName()));
        tvManage.setText(AppUtils.emptyIfBlank(detailBean.getManageName()));
        tvAddress.setText(AppUtils.emptyIfBlank(detailBean.getOrgAddress()));
        tvTime.setText(AppUtils.emptyIfBlank(detailBean.getOpenTime()));

        // These two values are joined into the text directly, without the emptyIfBlank handling
        // the fields above get.
        tvMobile.setText("现场检查:" + detailBean.getSiteRatio() + "     线上检查:" + detailBean.getOnlineNum());
        tvLegalPerson.setText(AppUtils.emptyIfBlank(detailBean.getLegalPerson()) + "   " + AppUtils.emptyIfBlank(detailBean.getLegalPhone()));

        StringBuffer buffer = new StringBuffer();
        // Puts one principal per line: the first has no leading newline and each later one follows
        // a "\n". Two principals give "A  111\nB  222", and an empty list leaves the text empty.
        for (int i = 0; i < detailBean.getPrincipalList().size(); i++) {
            SubmitOrgBean.UserInfo userInfo = detailBean.getPrincipalList().get(i);
            if (i == 0) {
                buffer.append(userInfo.getPrincipalName() + "  " + userInfo.getPrincipalPhone());
            } else {
                buffer.append("\n");
                buffer.append(userInfo.getPrincipalName() + "  " + userInfo.getPrincipalPhone());
            }
        }
        tvFzPerson.setText(buffer.toString());

        // The thumbnail's corners are rounded by the margin_4 dimension, converted to pixels.
        ImageLoader2.loadRoundedImage(this, detailBean.getOrgPic(), ivThumb, getResources().getDimensionPixelOffset(R.dimen.margin_4));

        tvHealthy.setText("健康证(" + detailBean.getHealThyNumber() + ")");
        // The worker count comes from the size of the user list, not from a number field on the
        // bean.
        tvWorkNum.setText("从业人员(" + detailBean.getUserList().size() + ")");
        tvHg.setText("合格：" + detailBean.getPassNumber() + "人");
        tvBhg.setText("不合格：" + detailBean.getNoPassNumber() + "人");

        tvHgl.setText("合格率：" + detailBean.getPassPercent());
        // Closedown state 2 turns the status dot grey, shows the stop period, and gives the
        // request button a solid background, white text and different wording. Any other value
        // shows the normal state, hides the stop period and gives the button an outlined style.
        if (detailBean.getClosedownState() == 2) {
            ivState.setImageResource(R.drawable.shape_grey_oval);
            tvState.setText("停业" + detailBean.getStopTime());
            tvStopTime.setVisibility(View.VISIBLE);
            tvStopTime.setText("(" + detailBean.getStopStarTime() + "至" + detailBean.getStopEndTime() + ")");

            tvRequest.setBackgroundResource(R.drawable.shape_main_solid_22);
            tvRequest.setTextColor(getResources().getColor(R.color.white));
            tvRequest.setText("恢复营业");
        } else {
            ivState.setImageResource(R.drawable.shape_green_oval);
            tvState.setText("正常");
            tvStopTime.setVisibility(View.GONE);

            tvRequest.setBackgroundResource(R.drawable.shape_main_stroke_22);
            tvRequest.setTextColor(getResources().getColor(R.color.main_color));
            tvRequest.setText("申请停业");
        }

        // An isNew value of 1 shows the marker; any other value hides it.
        if (detailBean.getIsNew() == 1) {
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        // Content is shown only after every view has been filled, replacing the loading state set
        // in initData.
        mLoadingLayout.showContent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_companies_info;
    }

    @Override
    public CompaniesInfoPresenter createPresenter() {
        return new CompaniesInfoPresenter();
    }
}
