/*
 * Shows one image slot that is either an add button or a loaded picture with a delete icon, sized
 * as a square cell. The attribute constructors inflate and size it through initView. setImageUrl
 * switches between the two states, setCanEdit shows or hides the delete icon, and a registered
 * EditCallback receives add and delete taps. Tapping the picture opens it full size with the
 * current URL.
 */
package com.ixronix.MerchantEdition.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixronix.MerchantEdition.R;

import com.blankj.utilcode.util.ScreenUtils;
import app.helper.BigImageViewer;
import app.helper.ImageLoader2;

public class SingleImageLayout extends LinearLayout {
    private boolean canEdit = true;
    private Activity activity;
    private EditCallback callback;
    private RelativeLayout containerLayout, imageLayout;
    private ImageView imageView, deleteView, addView;
    private String imageUrl;
    private boolean compact;

    public boolean isCanEdit() {
        return canEdit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public EditCallback getOnClickListener() {
        return callback;
    }

    public SingleImageLayout(Context context) {
        super(context);
    }

    public SingleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SingleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context mctx, AttributeSet attrs) {
        // The cast requires the view to be created with an Activity context; any other Context
        // type throws ClassCastException here.
        activity = (Activity) mctx;
        TypedArray a = activity.obtainStyledAttributes(attrs, R.styleable.SingleImageLayout);
        // Reads the first attribute of the SingleImageLayout styleable and falls back to the
        // full-size cell when it is absent.
        compact = a.getBoolean(0, false);
        String mInflateServer = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) activity.getSystemService(mInflateServer);
        View rootView = mInflater.inflate(R.layout.layout_single_image, this, true);
        containerLayout = rootView.findViewById(R.id.rl_view);
        imageLayout = rootView.findViewById(R.id.rl_image);
        imageView = rootView.findViewById(R.id.iv_image);
        deleteView = rootView.findViewById(R.id.iv_delete);
        addView = rootView.findViewById(R.id.iv_add);
        rootView.findViewById(R.id.iv_add).setOnClickListener(this::onAddClicked);
        deleteView.setOnClickListener(this::onDeleteClicked);
        imageView.setOnClickListener(this::onImageClicked);

        LayoutParams layoutParams = (LayoutParams) containerLayout.getLayoutParams();
        // The compact cell uses a fixed dimension. Otherwise, if ScreenUtils.getScreenWidth() returns 1080, then 1080 /
        // 3 - 32 - 16 = 312 px for both sides.
        if (compact) {
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.margin_65);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.margin_65);
        } else {
            // square cell sized from a third of the screen width
            layoutParams.height = layoutParams.width = ScreenUtils.getScreenWidth() / 3 - 32 - 16;
        }

        containerLayout.setLayoutParams(layoutParams);
    }

    private void onAddClicked(View view) {
        // A read-only cell ignores add taps, and with no callback registered nothing would
        // respond.
        if (canEdit && callback != null) {
            callback.onClick();
        }
    }

    private void onDeleteClicked(View view) {
        if (callback != null) {
            // Clearing the URL first swaps the cell back to the add button before the callback
            // runs, so onDelete sees getImageUrl() return an empty string.
            setImageUrl("");
            callback.onDelete();
        }
    }

    private void onImageClicked(View view) {
        BigImageViewer.showBigImage(activity, imageUrl);
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
        // Only the delete icon's visibility changes; the add button stays visible and is blocked
        // by the canEdit check in onAddClicked.
        if (canEdit) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        // Only emptiness picks the state: null or an empty string shows the add button, and any
        // other string goes to ImageLoader2 unchanged.
        if (TextUtils.isEmpty(url)) {
            addView.setVisibility(VISIBLE);
            imageLayout.setVisibility(GONE);
        } else {
            ImageLoader2.loadCenterCropImage(activity, url, imageView);
            addView.setVisibility(GONE);
            imageLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the view's own click listener; the stored callback serves only the add and delete
     * icons.
     */
    public void setOnClickListener(EditCallback callback) {
        this.callback = callback;
    }

    public interface EditCallback {
        void onClick();

        void onDelete();
    }
}
