/*
 * Reads the app's versionName from the package manager, by default through the global application
 * context; returns an empty string if the package lookup fails.
 */
package app.common.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixronix.MerchantEdition.MyApp;

/**
 * 应用版本信息
 */
public class AppInfo {

    public static String getVersionName() {
        // Relies on MyApp.appContext, which is null until MyApp.onCreate has run.
        return getVersionName(MyApp.appContext);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
