/*
 * Offers an app update when the installed version name differs from the server's, then downloads
 * and installs the new APK. checkUpdate shows the prompt, and its confirm button leads to
 * showDownloadDialog, which opens a progress dialog and starts downloadApk. A successful download
 * goes to installApk, which opens the system installer only after isSignedLikeThisApp accepts the
 * file. When isForce is 1, both cancel buttons are hidden. The download is tagged with mContext,
 * and the cancel button uses that tag to stop it.
 */
package com.ixronix.MerchantEdition.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VersionBean;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateManager {
    /**
     * Dialogs are built on this context, so it must be one that can show windows, such as an
     * Activity. It also serves as the OkGo request tag and is used for package lookups.
     */
    private Context mContext;

    /**
     * Kept as a field so the download callbacks can close it on success or on error.
     */
    private AlertDialog mDownloadDialog;

    private VersionBean mVersionBean;

    public UpdateManager(Context context, VersionBean bean) {
        mVersionBean = bean;
        this.mContext = context;
    }

    public void checkUpdate() {
        if(mVersionBean == null){
            return;
        }
        // The names are compared as plain strings for inequality, so any difference shows the
        // prompt, even one where the server's version is older.
        if (!AppUtils.getAppVersionName().equals(mVersionBean.getVersionNumber())) {
            AlertDialog mDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
            // show() runs before the window's content is replaced, so the dialog_update layout set
            // afterwards is the one the lookups below search.
            mDialog.show();
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            View view = View.inflate(mContext, R.layout.dialog_update, null);
            Window win = mDialog.getWindow();
            win.setContentView(view);
            TextView cancelButton = mDialog.findViewById(R.id.tv_cancel);
            TextView introText = mDialog.findViewById(R.id.tv_intro);
            // A forced update hides cancel, leaving only the update button; together with the
            // non-cancelable flags, the prompt cannot be dismissed.
            if (mVersionBean.getIsForce() ==1) {
                cancelButton.setVisibility(View.GONE);
            }
            introText.setText(mVersionBean.getUpdateContent());
            cancelButton.setOnClickListener((view1) ->{mDialog.dismiss();});
            View btn = mDialog.findViewById(R.id.right_btn);
            btn.setOnClickListener((v) -> {
                mDialog.dismiss();
                showDownloadDialog();
            });
        }
    }

    private void showDownloadDialog() {
        mDownloadDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.setCancelable(false);
        mDownloadDialog.show();
        // The layout is replaced after show(), for the same reason as in checkUpdate.
        mDownloadDialog.getWindow().setContentView(R.layout.softupdate_progress);
        ProgressBar mProgress = mDownloadDialog.findViewById(R.id.update_progress);
        TextView tvProgress = mDownloadDialog.findViewById(R.id.tv_progress);
        TextView dialog_cancel = mDownloadDialog.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener((v) -> {
            mDownloadDialog.dismiss();
            // Cancels every request tagged with mContext, which includes this download.
            OkGo.getInstance().cancelTag(mContext);
        });
        mDownloadDialog.show();
        if(mVersionBean.getIsForce() ==1){
            dialog_cancel.setVisibility(View.GONE);
        }
        downloadApk(mProgress, tvProgress);
    }

    private void downloadApk(ProgressBar mProgress, TextView tvProgress) {
        // apkUrl holds JSON rather than a plain address, so it is parsed into UrlBean to get the
        // download URL.
        VersionBean.UrlBean urlBean = new Gson().fromJson(mVersionBean.getApkUrl(), VersionBean.UrlBean.class);
        OkGo.<File>get(urlBean.getUrl()).tag(mContext)
                .execute(new FileCallback("sdd_zfd.apk") {

                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                        }
                        File file = response.body();
                        installApk(file);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (mDownloadDialog != null) {
                            mDownloadDialog.dismiss();
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        Log.e("下载中", "下载中");
                        // The percentage is computed from byte counts. For example, 3,000,000 of
                        // 12,000,000 bytes gives 0.25 × 100 = 25, and the int cast drops any
                        // fraction.
                        Double aDouble = Double.valueOf(progress.currentSize);//当前进度
                        Double bDouble = Double.valueOf(progress.totalSize);//总大小
                        int i = (int) ((aDouble / bDouble) * 100);
                        mProgress.setProgress(i);
                        tvProgress.setText(i + "%");
                    }
                });
    }

    private void installApk(File file) {
        if (!file.exists()) {
            return;
        }
        // Unless the signatures match, the downloaded file is deleted and installation stops, so
        // only a package signed like the running app reaches the installer.
        if (!isSignedLikeThisApp(file)) {
            file.delete();
            return;
        }
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //适配 android7.0
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.ixronix.MerchantEdition.fileprovider", file);
                Intent localIntent = new Intent(Intent.ACTION_VIEW);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                localIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                mContext.startActivity(localIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Below Android 7.0 a plain file Uri is accepted.
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtils.showShort("安装文件不存在");
        }
    }

    /**
     * Accepts the archive only if it can be parsed, carries at least one signature, has this app's
     * package name, and has a signature set equal to the installed app's. The comparison uses
     * sets, so the order of signatures does not matter, and any failed lookup returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
