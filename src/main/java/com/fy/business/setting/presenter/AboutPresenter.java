/*
 * Handles update checks for the about screen. When GoogleServiceUtils.checkGooglePlay returns
 * true, checkUpdate hands off to Google Play. Otherwise it strips a letter prefix from the version
 * name and asks the OpenModel for update data, routing a null response to setLatestVersion.
 * downUpdateApk derives a file name from the URL and asks the view to download it.
 * checkLocalUpdateFile installs an already downloaded APK from the public Downloads folder when it
 * is a newer build of this app.
 */
package com.fy.business.setting.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fx.data.AppLocalData;
import com.fx.impl.OpenModelImpl;
import com.fx.model.CheckUpdateResponse;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.setting.view.AboutView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.AppUtil;
import com.fy.ui.utils.GoogleServiceUtils;
import com.fy.ui.utils.LogUtil;

import java.io.File;

public class AboutPresenter extends BasePresenter<AboutView> {
    private OpenModel mOpenModel = new OpenModelImpl();

    public void checkUpdate(Context context) {
        if (GoogleServiceUtils.checkGooglePlay(context)) {
            // 跳转至GooglePlay下载界面
            GoogleServiceUtils.jumpGooglePlay(context);
            return;
        }
        String pkgname = AppUtils.getAppPackageName();
        // Upper-casing first means a lower-case letter is caught as well. replace removes every
        // occurrence of the letter, so "v1.2.3" becomes "V1.2.3" and then "1.2.3". A name
        // containing V never has its T removed.
        String version = AppUtils.getAppVersionName().toUpperCase();
        Integer language = AppLocalData.getInstance().getSystemLanguagePosition();
        if (!TextUtils.isEmpty(version)) {
            if (version.contains("V")) {
                version = version.replace("V", "");
            } else if (version.contains("T")) {
                version = version.replace("T", "");
            }
        }
        LogUtil.d("pkgname = " + pkgname + ",version = " + version);

        getView().showLoadingDialog();
        mOpenModel.checkUpdate(pkgname, version, language, new ResponseListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response) {
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
                // A null response is routed to setLatestVersion instead of setCheckUpdateResponse.
                if (response == null) {
                    getView().setLatestVersion();
                } else {
                    LogUtil.d("检查更新获取成功" + response.toString());
                    getView().setCheckUpdateResponse(response);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Logged before the attachment check, so failures are recorded even after the
                // screen is gone.
                LogUtil.e("检查更新获取失败,errCode = " + errCode + ",errMsg = " + errMsg);
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
            }
        });
    }

    public void downUpdateApk(Activity activity, String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        // Takes everything after the last slash, so "a/b/app.apk" gives "app.apk". A URL without a
        // slash is used whole, because lastIndexOf returns -1.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        getView().downUpdateApk(downloadUrl, fileName);
    }

    public boolean checkLocalUpdateFile() {
        File downloadDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File localFile = new File(downloadDirectory, "app-release.apk");
        // Only a newer version of this app is installed.
        PackageInfo info = localFile.exists() ? Utils.getApp().getPackageManager().getPackageArchiveInfo(localFile.getPath(), 0) : null;
        // Needs a readable archive with this app's package name and a higher versionCode than the
        // running app. Returns true only after calling installApk.
        if (info != null && AppUtils.getAppPackageName().equals(info.packageName) && info.versionCode > AppUtils.getAppVersionCode()) {
            LogUtil.d("文件已下载，开始安装");
            AppUtil.installApk(localFile);
            return true;
        } else {
            LogUtil.d("文件不存在");
            return false;
        }
    }
}
