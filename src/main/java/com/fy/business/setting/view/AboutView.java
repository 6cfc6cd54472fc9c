/*
 * About screen with a loading dialog; it is told about a version check result, the latest version,
 * or an APK to download.
 */
package com.fy.business.setting.view;

import com.fx.model.CheckUpdateResponse;
import com.fy.ui.LoadingDialogView;

public interface AboutView extends LoadingDialogView {
    void setLatestVersion();

    void downUpdateApk(String downUrl, String fileName);

    void setCheckUpdateResponse(CheckUpdateResponse response);
}
