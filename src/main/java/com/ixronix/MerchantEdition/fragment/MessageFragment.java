/*
 * Shows a pageable list of messages in a PagerRefreshView and sends a tap on a message to a screen
 * chosen by its push type. Refresh, load-more, the first lazy load and every resume all go through
 * requestList, which asks MessagePresenter for the page the refresh view currently holds, together
 * with mDate and mType. The presenter answers through showList or showEmpty, and for task messages
 * through openTaskPage. showList also posts the list total on the EventBus so a parent tab can
 * show it as a count.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.activity.CheckResultActivity;
import com.ixronix.MerchantEdition.activity.FoodMessageActivity;
import com.ixronix.MerchantEdition.activity.NotificationActivity;
import com.ixronix.MerchantEdition.activity.ReCheckInfoActivity;
import com.ixronix.MerchantEdition.activity.VideoPlayActivity;
import com.ixronix.MerchantEdition.activity.WaitCheckActivity;
import com.ixronix.MerchantEdition.adapter.MessageAdapter;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.ChildEvent;
import com.ixronix.MerchantEdition.entry.MessageBean;
import com.ixronix.MerchantEdition.entry.OtherParam;
import com.ixronix.MerchantEdition.entry.PagerBean;
import com.ixronix.MerchantEdition.entry.SaveHandleBean;
import com.ixronix.MerchantEdition.entry.VideoBean;
import com.ixronix.MerchantEdition.widget.LoadingLayout;
import com.ixronix.MerchantEdition.widget.PagerRefreshView;

import app.presenter2.MessagePresenter;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseLazyFragment<MessageFragment, MessagePresenter> implements PagerRefreshView.PagerRefreshListener {

    @BindView(R.id.pager_refresh)
    public PagerRefreshView mPagerRefreshView;
    @BindView(R.id.loading_layout)
    public LoadingLayout mLoadingLayout;
    /**
     * Read from the "date" argument; the tab container passes "1" or "2" here, and it is sent
     * unchanged with every list request.
     */
    private String mDate;
    private String mType;
    private MessageAdapter mAdapter;

    /**
     * The first parameter is stored under the "date" key, and initViews reads it back from there
     * into mDate.
     */
    public static MessageFragment newInstance(String orgId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("date", orgId);
        bundle.putString("type", type);
        MessageFragment f = new MessageFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * The page argument is not used; requestList takes the page from
     * mPagerRefreshView.getCurrentPos() instead.
     */
    @Override
    public void onRefresh(int page) {
        requestList();
    }

    @Override
    public void onLoadMore(int nextPage) {
        requestList();
    }

    @Override
    public void initViews(View view) {
        mDate = getArguments().getString("date");
        mType = getArguments().getString("type");

        // The adapter starts empty, and rows arrive through mPagerRefreshView.setData. init
        // registers this fragment as the refresh listener, with start page 1 and an empty-state
        // text and image.
        mAdapter = new MessageAdapter(R.layout.item_message, null);
        mPagerRefreshView.init(getActivity(), mAdapter, 1, "暂无消息", R.mipmap.pic_zwxx, this);
        mAdapter.setOnItemClickListener((adapter, adapterView, i) -> {
            MessageBean bean = (MessageBean) adapter.getData().get(i);
            // 标记为已读并移出当前列表
            if (bean.getReadState() == 1) {
                bean.setReadState(2);
                mAdapter.notifyDataSetChanged();
                // Only read state 1 triggers the server call and the removal from this list. The
                // same bean then still goes through the push-type routing below.
                presenter.markRead(getActivity(), bean.getInformRecordId());
                mAdapter.getData().remove(bean);
                mAdapter.notifyDataSetChanged();
            }
            // 任务详情
            if (bean.getPushType() == 2) {
                OtherParam otherParam = bean.getRecordOtherParam();
                if (otherParam == null)
                    return;
                // Push type 2 does not open a screen here: the presenter fetches the task and then
                // calls openTaskPage. A null record param ends the handler.
                presenter.loadTaskDetail(getActivity(), otherParam.getTaskId());
            }
            else if (bean.getPushType() == 4) {
                if (TextUtils.isEmpty(bean.getOtherParam()))
                    return;
                // Push type 4 keeps its parameters as a JSON string, which Gson parses into
                // OtherParam. An empty string returns before any navigation.
                OtherParam otherParam = new Gson().fromJson(bean.getOtherParam(), OtherParam.class);
                Intent intent = new Intent(getActivity(), FoodMessageActivity.class);
                intent.putExtra("date", otherParam);
                startActivity(intent);
            } else if (bean.getPushType() == 7) {
                if (TextUtils.isEmpty(bean.getOtherParam()))
                    return;
                // Push type 7 parses the same JSON string as a VideoBean and passes only its video
                // id. Any other push type gets only the read handling above.
                VideoBean otherParam = new Gson().fromJson(bean.getOtherParam(), VideoBean.class);
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                intent.putExtra("date", otherParam.getVideoId());
                intent.putExtra("type", true);
                startActivity(intent);
            }
        });

        mLoadingLayout.showLoading();
    }

    @Override
    public void lazyLoad() {
        requestList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page on each resume, not only on the first lazy load.
        requestList();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    public void postUnreadCount(int count) {
        // The count travels in the event's code field; MessageTabFragment.onEvent reads it to
        // relabel its first tab.
        EventBus.getDefault().post(new ChildEvent(ChildEvent.JUMP_MESSAGE_TAB, count, null));
    }

    public void requestList() {
        presenter.loadMessages(getActivity(), mPagerRefreshView.getCurrentPos(), mDate, mType);
    }

    public void showList(PagerBean<MessageBean> bean) {
        mLoadingLayout.showContent();
        // Passes this page's rows and the total page count to the refresh view, then publishes
        // bean.getTotal() as the count.
        mPagerRefreshView.setData(bean.getList(), bean.getPages());
        postUnreadCount(bean.getTotal());
    }

    public void showEmpty() {
        mLoadingLayout.showContent();
        mPagerRefreshView.loadFailed();
    }

    /**
     * Task state 189 opens WaitCheckActivity and 194 opens NotificationActivity. State 195 opens
     * CheckResultActivity with the task type under "type". Any other state opens
     * ReCheckInfoActivity with the state as "type" and the task type as "id". Every branch passes
     * the task id under "date".
     */
    public void openTaskPage(SaveHandleBean bean) {
        Intent intent;
        if (bean.getTaskState() == 189) {
            intent = new Intent(getActivity(), WaitCheckActivity.class);
        } else if(bean.getTaskState() == 194){
            intent = new Intent(getActivity(), NotificationActivity.class);
        } else if (bean.getTaskState() == 195) {
            intent = new Intent(getActivity(), CheckResultActivity.class);
            intent.putExtra("type", bean.getTaskType());
        } else {
            intent = new Intent(getActivity(), ReCheckInfoActivity.class);
            intent.putExtra("type", bean.getTaskState());
            intent.putExtra("id", bean.getTaskType());
        }
        intent.putExtra("date", bean.getTaskId());
        startActivity(intent);
    }

}
