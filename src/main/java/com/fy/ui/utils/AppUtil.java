/*
 * Installs an APK file through the system installer, first checking the unknown-sources permission
 * on Android 8.0 and later. When the permission is missing, the call opens the settings screen
 * instead and the APK is not installed. The caller must call installApk again once the permission
 * is granted.
 */
package com.fy.ui.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

public class AppUtil {
    public static void installApk(File apkFile) {
        LogUtil.d("安装文件："+apkFile.getAbsolutePath());
        if (hasInstallPermission()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 设置Flag以支持临时授权，使得可以读取文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".fileprovider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // 从Application上下文启动Activity需要此标志
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }else{
            requestInstallPermission();
        }
    }

    /**
     * 检查是否有安装未知来源应用的权限
     */
    public static boolean hasInstallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Utils.getApp().getPackageManager().canRequestPackageInstalls();
        }
        return true; // 8.0以下系统默认开启
    }

    /**
     * 跳转至系统设置页面以请求安装未知来源应用权限
     */
    public static void requestInstallPermission() {
        // Below Android 8.0 this does nothing, which matches hasInstallPermission returning true
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(Uri.parse("package:" + Utils.getApp().getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }
}
