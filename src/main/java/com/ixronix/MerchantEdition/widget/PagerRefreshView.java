/*
 * Wraps one code-built RecyclerView in a SwipeRefreshLayout and keeps paging state in currentPos,
 * startPos, hasMore and loadingMore. A pull resets to startPos and asks the listener for that
 * page; scrolling to the end asks for the next one. The page answers with setData, showEmpty or
 * loadFailed, which all stop the spinner and clear loadingMore. init must run before any of them,
 * because it sets the adapter and builds the empty view they use.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新+上拉加载的分页列表
 * 当前页号从1开始（setCurrentPos可改起始页）；下拉回到起始页并回调onRefresh，滑到底部且还有下一页时页号加1并回调onLoadMore，
 * 页面拿到数据后调用setData
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PagerRefreshView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private PagerRefreshListener listener;
    private TextView emptyTextView;
    private String emptyText;
    /** 当前页 */
    private int currentPos = 1;
    /** 起始页（刷新时回到这一页） */
    private int startPos = 1;
    /** 是否还有下一页 */
    private boolean hasMore;
    /** 正在加载下一页 */
    private boolean loadingMore;

    public PagerRefreshView(@NonNull Context context) {
        this(context, null);
    }

    public PagerRefreshView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Without a listener the spinner would never stop, so it is stopped at once.
        setOnRefreshListener(() -> {
            currentPos = startPos;
            // Clearing loadingMore lets a refresh start over even while a next-page request is
            // still out.
            loadingMore = false;
            if (listener != null) {
                listener.onRefresh(currentPos);
            } else {
                setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Needs a downward scroll, a known next page, no page request in flight, no
                // pull-refresh running, and a list that cannot scroll further down. loadingMore is
                // set before the callback so later scroll events do not ask for the same page
                // twice.
                if (dy > 0 && hasMore && !loadingMore && !isRefreshing() && !rv.canScrollVertically(1)) {
                    loadingMore = true;
                    currentPos++;
                    if (listener != null) {
                        listener.onLoadMore(currentPos);
                    }
                }
            }
        });
    }

    /**
     * 初始化
     *
     * @param activity  所在页面
     * @param adapter   列表适配器
     * @param spanCount 列数，1为普通列表
     * @param emptyText 无数据时的提示
     * @param emptyRes  无数据时的图片
     * @param listener  刷新、加载更多回调
     */
    public void init(Activity activity, BaseQuickAdapter adapter, int spanCount, String emptyText, int emptyRes,
                     PagerRefreshListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        this.emptyText = emptyText;
        // startPos is copied from currentPos here, so setCurrentPos must be called before init to
        // change the first page.
        this.startPos = currentPos;
        // Any spanCount of 1 or less, including 0 or negative, gives a plain vertical list.
        recyclerView.setLayoutManager(spanCount > 1 ? new GridLayoutManager(activity, spanCount)
                : new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        LinearLayout emptyView = new LinearLayout(activity);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(emptyRes);
        emptyView.addView(imageView);
        emptyTextView = new TextView(activity);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(emptyText);
        emptyView.addView(emptyTextView);
        // The adapter shows this view whenever its data is empty, which is how showEmpty and
        // loadFailed become visible.
        adapter.setEmptyView(emptyView);
    }

    /**
     * 设置一页数据：起始页替换列表，之后的页追加
     *
     * @param list  本页数据
     * @param pages 总页数
     */
    public void setData(List list, int pages) {
        // Pages are counted from startPos: with startPos 1, currentPos 2 and pages 3, 2-1+1 = 2 <
        // 3, so another page follows; at currentPos 3, 3 < 3 is false and loading stops.
        setData(list, currentPos - startPos + 1 < pages);
    }

    /**
     * 设置一页数据：起始页替换列表，之后的页追加
     *
     * @param list    本页数据
     * @param hasMore 是否还有下一页
     */
    public void setData(List list, boolean hasMore) {
        finishRefresh();
        // Restores the empty message that loadFailed may have replaced.
        emptyTextView.setText(emptyText);
        if (list == null) {
            list = new ArrayList();
        }
        // The starting page replaces the whole list; any later page is appended to it.
        if (currentPos == startPos) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        this.hasMore = hasMore;
    }

    /**
     * 设置全部数据（不分页）
     */
    public void setData(List list) {
        // Resetting to startPos makes the call replace the list rather than append.
        currentPos = startPos;
        setData(list, false);
    }

    /**
     * 无数据
     */
    public void showEmpty() {
        currentPos = startPos;
        // The null list becomes an empty one in setData, which clears the adapter so the empty
        // view shows.
        setData(null, false);
    }

    /**
     * 加载失败：结束刷新，加载更多失败时退回上一页
     */
    public void loadFailed() {
        // Only a failed next-page request rolls back, so the next scroll to the bottom asks for
        // the same page again; a failed refresh stays on startPos.
        if (loadingMore && currentPos > startPos) {
            currentPos--;
        }
        finishRefresh();
        // The failure message replaces the empty text only when no rows are shown; with rows on
        // screen the list stays as it was.
        if (adapter != null && adapter.getData().isEmpty()) {
            emptyTextView.setText("加载失败，下拉重试");
        }
    }

    /**
     * 结束刷新和加载更多
     */
    public void finishRefresh() {
        loadingMore = false;
        setRefreshing(false);
    }

    public int getCurrentPos() {
        return currentPos;
    }

    // Before init this sets the first page; after init it only shifts the current page, which
    // changes whether the next setData replaces or appends.
    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    /**
     * 刷新、加载更多回调，参数为要加载的页
     */
    public interface PagerRefreshListener {
        void onRefresh(int currentPos);

        void onLoadMore(int currentPos);
    }
}
