/*
 * Callbacks for empty input and the login result, plus the inherited loading dialog.
 */
package com.fy.business.login.view;

import com.fy.ui.LoadingDialogView;

public interface LoginView extends LoadingDialogView {
    void showEmptyTip();

    void loginFail();

    void loginSuccess();
}
