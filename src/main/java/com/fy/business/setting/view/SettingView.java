/*
 * Callbacks for a settings screen: leave for login, and report logout and logoff success or
 * failure.
 */
package com.fy.business.setting.view;

import com.fy.ui.LoadingDialogView;

public interface SettingView extends LoadingDialogView {
    void exitLoginActivity();

    void showLogoutSuccess();

    void showLogoutFail();

    void showLogoffSuccess();

    void showLogoffFail();
}
