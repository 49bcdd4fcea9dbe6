/*
 * Shows a panorama picture for the VrListBean passed in through the fragment arguments. initViews
 * reads that bean back, hides the video UI, hands it to the panorama view and wires both buttons
 * to close the activity. lazyLoad then calls loadVrPicture. If a jpg named after the bean's
 * OrgVrId already exists in the download directory, it is played at once. Otherwise the picture is
 * downloaded with OkGo and played once the download succeeds. The pause, resume and destroy
 * callbacks are forwarded to the panorama view.
 */
package com.ixronix.MerchantEdition.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixronix.MerchantEdition.MyApp;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.base.BaseLazyFragment;
import com.ixronix.MerchantEdition.entry.VrListBean;
import com.ixronix.MerchantEdition.vr.MonoscopicView;
import com.ixronix.MerchantEdition.vr.VideoUiView;

import app.base.BasePresenter;
import app.constant.AppConstants;

import java.io.File;

public class VrFragment extends BaseLazyFragment {

    @BindView(R.id.vr_pic)
    public MonoscopicView mVrPanoramaView;
    @BindView(R.id.video_ui_view)
    public VideoUiView mVideoUi;
    @BindView(R.id.rl_fu)
    public RelativeLayout layoutRoot;

    /**
     * Set in initViews from the "date" argument; loadVrPicture dereferences it, so initViews must
     * run before any load.
     */
    private VrListBean vrListBean;

    /**
     * vr按钮事件，关闭页面
     */
    private void onVrIconClick(View view) {
        getActivity().finish();
    }

    /**
     * 扫描按钮事件，关闭页面
     */
    private void onScannerClick(View view) {
        getActivity().finish();
    }

    /**
     * Stores the bean under the key "date", which is the key initViews reads it back from; the
     * bean must be Serializable for putSerializable to accept it.
     */
    public static VrFragment newInstance(VrListBean vrListBean) {
        Bundle args = new Bundle();
        args.putSerializable("date", vrListBean);
        VrFragment fragment = new VrFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View mView) {
        vrListBean = (VrListBean) getArguments().getSerializable("date");
        mVideoUi.setVrIconClickListener(view -> onVrIconClick(view));
        mVideoUi.setVisibility(View.GONE);//隐藏视频UI
        mVrPanoramaView.setUp(mVideoUi);
        mView.findViewById(R.id.vr_scanner).setOnClickListener(view -> onScannerClick(view));
    }

    @Override
    public void lazyLoad() {
        loadVrPicture();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vr;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Releases the panorama view before the base class tears down the view, while mVrPanoramaView
     * is still set.
     */
    @Override
    public void onDestroyView() {
        mVrPanoramaView.release();
        super.onDestroyView();
    }

    /**
     * Forwards pause and resume to the panorama view so it follows the fragment lifecycle; the
     * view's call comes before the base call in both methods.
     */
    @Override
    public void onPause() {
        mVrPanoramaView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mVrPanoramaView.onResume();
        super.onResume();
    }

    public void loadVrPicture() {
        // Cache path from the id, e.g. an OrgVrId of 42 gives DOWNLOAD_DIR + "42.jpg"; the
        // existence check below picks between downloading and playing directly.
        String vrpicPath = AppConstants.DOWNLOAD_DIR + vrListBean.getOrgVrId() + ".jpg";
        File vrpic_temp = new File(vrpicPath);
        if (!vrpic_temp.exists()) {
            // The request is tagged with this fragment, so OkGo can cancel it by that tag.
            OkGo.<File>get(vrListBean.getPicUrl())
                    .tag(this)
                    .execute(new FileCallback(vrListBean.getOrgVrId() + ".jpg") {  //指定下载的文件名
                        @Override
                        public void onStart(Request<File, ? extends Request> request) {
                            Log.e("下载", "正在下载中");
                        }

                        @Override
                        public void downloadProgress(Progress progress) {
                            //回调下载进度
                            System.out.println(progress);

                            // Logs current and total bytes as human-readable sizes through
                            // Formatter, using the application context.
                            Log.e("下载", "下载中--------" + Formatter.formatFileSize(MyApp.appContext, progress.currentSize) + "/" + Formatter.formatFileSize(MyApp.appContext, progress.totalSize));
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            //文件下载成功的回调
                            File file = response.body();
                            // Builds a new Intent carrying the downloaded file's absolute path as
                            // data and stereoFormat 0, the same extras the cached branch sets,
                            // then passes it to play.
                            Intent intent = new Intent();
                            Log.e("下载完成", "下载完成" + file.getAbsolutePath());
                            intent.putExtra("stereoFormat", 0);
                            intent.setData(Uri.parse(file.getAbsolutePath()));
                            mVrPanoramaView.play(intent);
                        }

                        @Override
                        public void onError(Response<File> response) {
                            // A failed download is only logged; nothing is played and no retry is
                            // made.
                            Log.e("下载", "下载出错" + response.getException().getMessage());
                            //文件下载失败的回调
                        }
                    });
        } else {
            Log.e("下载", "跳转vr");
            // Reuses the hosting activity's own intent, so its data and stereoFormat extra are
            // overwritten before play.
            Intent intent = getActivity().getIntent();
            intent.putExtra("stereoFormat", 0);
            intent.setData(Uri.parse(vrpicPath));
            mVrPanoramaView.play(intent);
        }
    }
}
