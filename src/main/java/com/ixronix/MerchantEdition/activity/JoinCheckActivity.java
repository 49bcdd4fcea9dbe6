/*
 * Shows a merchant's settle-in application status and sends the user onward from it. initData
 * reads a "date" extra and, when it is non-empty, asks the JoinCheckPresenter to load the
 * application for that date. showSettleInState takes a loaded OrgListBean, stores its state on the
 * user info, then either opens MainActivity or relabels the screen. The label left on tv_submit
 * decides what onClick does, so showSettleInState and onClick must agree on the exact label
 * strings.
 */
package com.ixronix.MerchantEdition.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BasePActivity;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.OrgListBean;
import com.ixronix.MerchantEdition.entry.UserInfo;
import com.ixronix.MerchantEdition.utils.PrefNormalUtils;

import lib.common.core.base.LogoutEvent;
import app.presenter2.JoinCheckPresenter;
import app.ui.dialog.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商家申请入驻审核页面
 */

public class JoinCheckActivity extends BasePActivity<JoinCheckActivity,JoinCheckPresenter>{

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    /**
     * Kept from the launching intent so the refresh and re-edit paths in onClick can reuse it; it
     * may be null or empty, in which case refresh does nothing.
     */
    private String date;

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_check;
    }

    @Override
    public void initData() {
        // Views must be bound before the branches below write to tvTitle, tvSubmit and ivImage, or
        // those fields are still null.
        ButterKnife.bind(this);
        initTitleBar("入驻申请");

        //查询入驻状态
        date = getIntent().getStringExtra("date");
        // Without a date there is nothing to query, so the empty state is shown directly; its
        // label is neither "刷新" nor "重新编辑", so a click falls to the open-form branch in onClick.
        if(!TextUtils.isEmpty(date)){
            presenter.refreshApplyForm(this,date);
        }else{
            tvTitle.setText("暂无入驻企业");
            tvSubmit.setText("填写入驻申请");
            ivImage.setImageResource(R.mipmap.pic_rzsh);
        }
        setTitleRightText("退出登录", this::showLogoutDialog);
    }

    /**
     * Only the OK path acts: it posts a LogoutEvent on the default EventBus and leaves the
     * handling to its subscribers.
     */
    private void showLogoutDialog(View view) {
        DialogUtils.showOkCancelDialog(this, "退出登录", "是否确认退出登录", "退出", "取消", new DialogUtils.OkCancelListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                EventBus.getDefault().post(new LogoutEvent(99, 0, null));
            }
        });
    }

    @Override
    public void initEvents() {
    }

    @Override
    public JoinCheckPresenter createPresenter() {
        return new JoinCheckPresenter();
    }

    public void showSettleInState(OrgListBean bean) {
        // The state is written to the in-memory user info and to preferences under "user_info"
        // before branching, so every settleIn value is persisted, including values that match no
        // branch below; for those values the screen is left unchanged.
        UserInfo userInfo = getMyApp().getUserInfo();
        userInfo.setSettleInOrgState(bean.getSettleIn());
        getMyApp().setUserInfo(userInfo);
        PrefNormalUtils.getInstance(this).putObject("user_info", userInfo);
        // State 2 also stores the whole bean under "org_info", then replaces this screen with
        // MainActivity.
        if(bean.getSettleIn() ==2){
            PrefNormalUtils.getInstance(this).putObject("org_info",bean);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else if(bean.getSettleIn() == 3){
            initTitleBar("入驻状态");
            tvTitle.setText("您的信息已提交成功\n请等待审核");
            ivImage.setImageResource(R.mipmap.icon_tjsb_gou);
            tvSubmit.setText("刷新");
        }else if(bean.getSettleIn() ==4){
            initTitleBar("入驻状态");
            tvTitle.setText("入驻申请被拒绝\n拒绝理由:"+bean.getApplyAnswer());
            ivImage.setImageResource(R.mipmap.icon_tjsb_cha);
            tvSubmit.setText("重新编辑");
        }else if(bean.getSettleIn() ==1){
            ivImage.setImageResource(R.mipmap.pic_rzsh);
            tvSubmit.setText("填写入驻申请");
            initTitleBar("入驻申请");
        }
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Behaviour is chosen by the button's current trimmed text rather than by a stored
                // state. For example, after state 3 the text is "刷新" and a click re-queries with
                // the same date, while after state 4 the text is "重新编辑".
                String trim = tvSubmit.getText().toString().trim();
                if("刷新".equals(trim)){
                    if(!TextUtils.isEmpty(date))
                        presenter.refreshApplyForm(this,date);
                }else if("重新编辑".equals(trim)){
                    // Re-edit opens the form with the date and type=true, then closes this screen.
                    Intent intent = new Intent(this, JoinShopActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("type",true);
                    startActivity(intent);
                    finish();
                }else{
                    Intent join = new Intent(this, JoinShopActivity.class);
                    join.putExtra("type",true);
                    join.putExtra("date",date);
                    startActivity(join);
                }
                break;
        }
    }

    @Subscribe
    public void onEvent(ChildEvent event){
        // Closes the screen when a JUMP_ADD_SUCCESS event arrives; every other event type is
        // ignored.
        if(event.type == ChildEvent.JUMP_ADD_SUCCESS){
            finish();
        }
    }
}
