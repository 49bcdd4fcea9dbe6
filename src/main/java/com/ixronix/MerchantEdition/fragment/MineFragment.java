/*
 * Builds the profile screen. It has a fixed menu list whose rows open settings activities, header
 * entries for history, comments and feedback, and a logout button behind a confirmation dialog.
 * Each resume fills the avatar, name and banner from getMyApp().getUserInfo(). Lazy loads ask
 * MinePresenter for counts, which come back through showCount. shouldLazyLoadAgain returns true,
 * and the base class decides from that when lazyLoad runs again.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.ChangeMobileActivity;
import com.ixronix.MerchantEdition.activity.FeedBackListActivity;
import com.ixronix.MerchantEdition.activity.LookHistoryActivity;
import com.ixronix.MerchantEdition.activity.MyCommentActivity;
import com.ixronix.MerchantEdition.activity.MyJoinActivity;
import com.ixronix.MerchantEdition.activity.PersonalActivity;
import com.ixronix.MerchantEdition.activity.UpdatePwdActivity;
import com.ixronix.MerchantEdition.activity.VersionActivity;
import com.ixronix.MerchantEdition.adapter.MineAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.CountBean;
import com.ixronix.MerchantEdition.entry.MenuBean;
import com.ixronix.MerchantEdition.entry.UserInfo;

import app.helper.AppUtils;
import app.helper.ImageLoader2;
import app.presenter2.MinePresenter;
import app.ui.dialog.DialogUtils;

import lib.common.core.base.LogoutEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseLazyFragment<MineFragment, MinePresenter> {

    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_comment)
    public TextView tvComment;
    @BindView(R.id.tv_feed)
    public TextView tvFeed;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.iv_image1)
    public ImageView ivImage;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void initViews(View view) {
        // The click listener below matches rows by their display text, so a label changed here
        // must also be changed there, or the row opens nothing.
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean("修改个人信息", R.mipmap.icon_wd_grxx));
        list.add(new MenuBean("修改手机号", R.mipmap.icon_wd_sjh));
        list.add(new MenuBean("修改密码", R.mipmap.icon_wd_mm));
        list.add(new MenuBean("我的入驻", R.mipmap.icon_wd_rz));
        list.add(new MenuBean("关于与帮助", R.mipmap.icon_wd_fx));
        MineAdapter adapter = new MineAdapter(R.layout.item_mine, list);
        // Each label maps to one activity. 修改个人信息 opens the same PersonalActivity as the
        // ll_personal header entry, and an unmatched label does nothing.
        adapter.setOnItemClickListener((adapter1, view1, i) -> {
            MenuBean bean = (MenuBean) adapter1.getData().get(i);
            if ("修改个人信息".equals(bean.getMenuName())) {
                startActivity(new Intent(getActivity(), PersonalActivity.class));
            } else if ("修改手机号".equals(bean.getMenuName())) {
                startActivity(new Intent(getActivity(), ChangeMobileActivity.class));
            } else if ("修改密码".equals(bean.getMenuName())) {
                startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
            } else if ("关于与帮助".equals(bean.getMenuName())) {
                startActivity(new Intent(getActivity(), VersionActivity.class));
            } else if ("我的入驻".equals(bean.getMenuName())) {
                startActivity(new Intent(getActivity(), MyJoinActivity.class));
            }
        });
        // The menu list is built once here and is not changed afterwards.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        // Counts are requested for the organization returned by getOrgInfo(), and the result
        // arrives in showCount.
        String orgId = getOrgInfo().getOrgId();
        presenter.loadHomeCount(getActivity(), orgId);
    }

    @Override
    public boolean shouldLazyLoadAgain() {
        return true;
    }

    @OnClick({R.id.tv_exit, R.id.ll_personal, R.id.ll_look, R.id.ll_comment, R.id.ll_feed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                // Logout is not done here. Confirming only posts a LogoutEvent built with 99, 0
                // and null on the EventBus for its subscribers, and cancel does nothing.
                DialogUtils.showOkCancelDialog(getActivity(), "退出登录", "是否确认退出登录", "退出", "取消", new DialogUtils.OkCancelListener() {

                    @Override
                    public void onOk() {
                        EventBus.getDefault().post(new LogoutEvent(99, 0, null));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.ll_personal:
                startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.ll_look:
                startActivity(new Intent(getActivity(), LookHistoryActivity.class));
                break;
            case R.id.ll_comment:
                startActivity(new Intent(getActivity(), MyCommentActivity.class));
                break;
            case R.id.ll_feed:
                startActivity(new Intent(getActivity(), FeedBackListActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the header shows the user info the app holds at that moment.
        // When the info is null, the header views keep whatever they last showed.
        UserInfo info = getMyApp().getUserInfo();
        if (info != null) {
            ImageLoader2.loadCircleImage(getActivity(), info.getUserPicture(), ivPhoto);
            tvName.setText(AppUtils.emptyIfBlank(info.getUserName()));
            // With an empty logo URL the banner uses the bundled pic_bg_wd image; otherwise the
            // logo is loaded center-cropped.
            if (TextUtils.isEmpty(info.getLogo()))
                ivImage.setImageResource(R.mipmap.pic_bg_wd);
            else
                ImageLoader2.loadCenterCropImage(getActivity(), info.getLogo(), ivImage);
        }
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public void showCount(CountBean bean) {
        // String.valueOf makes setText show the number itself. Calling setText(int) would instead
        // treat the number as a string resource id.
        tvComment.setText(String.valueOf(bean.getCommentNumber()));
        tvLook.setText(String.valueOf(bean.getSeeNumber()));
        tvFeed.setText(String.valueOf(bean.getSuggNumber()));
    }

}
