/*
 * Runs an in-app update: it compares the installed version name with the server's, offers an
 * update dialog, downloads the APK with a progress dialog, and hands the file to the system
 * installer. Control runs checkUpdate → right_btn → onUpdateConfirmed → showDownloadProgress →
 * downloadApk → onSuccess → installApk. versionInfo and context come from the constructor.
 * progressDialog is set when the download starts and is read by the download callbacks and the
 * cancel handler. When getIsForce() is 1, both cancel buttons are hidden.
 */
package app.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixronix.MerchantEdition.R;
import com.ixronix.MerchantEdition.entry.VersionBean;

import app.common.core.util.AppInfo;

import java.io.File;

public class UpdateDialog {
    private VersionBean versionInfo;
    private Context context;
    /**
     * Null until showDownloadProgress runs, which is why the callbacks check it before dismissing.
     */
    private AlertDialog progressDialog;

    public UpdateDialog(Context context, VersionBean versionInfo) {
        this.versionInfo = versionInfo;
        this.context = context;
    }

    /**
     * Static accessors used by the anonymous FileCallback, which passes UpdateDialog.this.
     */
    public static AlertDialog getProgressDialog(UpdateDialog updateDialog) {
        return updateDialog.progressDialog;
    }

    public static void installApkFile(UpdateDialog updateDialog, File file) {
        updateDialog.installApk(file);
    }

    /**
     * okgo下载软件
     */
    private void downloadApk(final ProgressBar progress, final TextView progressNumber) {
        // getApkUrl() holds JSON text rather than a plain URL. It is parsed into UrlBean to get
        // the download address.
        VersionBean.UrlBean urlBean = new Gson().fromJson(versionInfo.getApkUrl(), VersionBean.UrlBean.class);

        // Tagged with context so cancelDownload can cancel the request by the same tag.
        OkGo.<File>get(urlBean.getUrl())
                .tag(context)
                .execute(new FileCallback("sdd_zfd.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                    }

                    @Override
                    public void downloadProgress(Progress downloadProgress) {
                        Log.e("下载中", "下载中");
                        // Dividing as doubles avoids integer division truncating to 0. Example:
                        // 3,500,000 of 7,000,000 bytes gives 50 and shows "50%".
                        int sub = (int) ((Double.valueOf(downloadProgress.currentSize) / Double.valueOf(downloadProgress.totalSize)) * 100);
                        progress.setProgress(sub);
                        progressNumber.setText(sub + "%");
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The progress dialog closes on success and on error alike. On error
                        // nothing else is shown.
                        if (getProgressDialog(UpdateDialog.this) != null) {
                            getProgressDialog(UpdateDialog.this).dismiss();
                        }
                        File file = response.body();
                        installApkFile(UpdateDialog.this, file);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (getProgressDialog(UpdateDialog.this) != null) {
                            getProgressDialog(UpdateDialog.this).dismiss();
                        }
                    }
                })
        ;
    }

    /**
     * 安装程序
     *
     * @param file apk文件
     */
    private void installApk(File file) {
        // A missing file returns silently without starting the installer.
        if (!file.exists()) {
            return;
        }
        //判断是否存在
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= 24) {
                // 第二个参数即是在清单文件中配置的authorities
                Uri contentUri = FileProvider.getUriForFile(context, "com.ixronix.MerchantEdition.fileprovider", file);
                Intent install = new Intent(Intent.ACTION_VIEW);
                // 由于没有在Activity环境下启动Activity,设置下面的标签
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else {
                // Older versions pass a plain file Uri.
                Uri uri = Uri.fromFile(new File(file.getPath()));
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } else {
            ToastUtils.showShort("安装文件不存在");
        }
    }

    /**
     * 确认更新，开始下载
     */
    private void onUpdateConfirmed(AlertDialog dialog, View clickedView) {
        // The update dialog closes before the progress dialog is created.
        dialog.dismiss();
        showDownloadProgress();
    }

    /**
     * 取消下载
     */

    private void cancelDownload(View clickedView) {
        // Cancels every OkGo request tagged with this context, not only this download.
        this.progressDialog.dismiss();

        OkGo.getInstance().cancelTag(context);
    }

    /**
     * 显示下载进度条
     */
    private void showDownloadProgress() {
        // Not cancelable by back or outside touch, so the cancel button is the only way out, and
        // it is hidden for forced updates.
        this.progressDialog = new android.app.AlertDialog.Builder(context, R.style.MyDialog).create();
        this.progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        this.progressDialog.show();
        // Content is set after show() because showing an AlertDialog installs its own layout,
        // which would replace a view set earlier. The findViewById calls below then search this
        // layout.
        this.progressDialog.getWindow().setContentView(R.layout.softupdate_progress);
        ProgressBar progress = progressDialog.findViewById(R.id.update_progress);
        final TextView progressNumber = progressDialog.findViewById(R.id.tv_progress);
        final TextView cancel = progressDialog.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(v -> cancelDownload(v));
        progressDialog.show();
        if (versionInfo.getIsForce() == 1) {
            cancel.setVisibility(View.GONE);
        }
        // The download starts only after the views are found, because its progress callback writes
        // to progress and progressNumber.
        downloadApk(progress, progressNumber);
    }

    public void checkUpdate() {
        // Does nothing when no version info was given.
        if (versionInfo == null) {
            return;
        }
        //得到当前版本号
        String currentVersion = AppInfo.getVersionName();
        // Any difference counts, not only a newer version, because this is exact string equality.
        // For example, "1.2.0" against "1.2" shows the prompt.
        if (!currentVersion.equals(versionInfo.getVersionNumber())) {
            AlertDialog d = new AlertDialog.Builder(context, R.style.MyDialog).create();
            // Shown before setContentView for the same AlertDialog layout reason as in
            // showDownloadProgress.
            d.show();
            d.setCancelable(false);
            d.setCanceledOnTouchOutside(false);
            View view = View.inflate(context, R.layout.dialog_update, null);
            d.getWindow().setContentView(view);
            TextView cancel = d.findViewById(R.id.tv_cancel);
            TextView tvIntro = d.findViewById(R.id.tv_intro);
            if (versionInfo.getIsForce() == 1) {
                cancel.setVisibility(View.GONE);
            }

            tvIntro.setText(versionInfo.getUpdateContent());
            // Plain cancel only closes the dialog, and nothing is downloaded.
            cancel.setOnClickListener(v -> {
                d.dismiss();
            });
            d.findViewById(R.id.right_btn).setOnClickListener(v -> {
                onUpdateConfirmed(d, v);
            });
        }
    }

}
