/*
 * Callbacks for a screen that requests a mail code and displays the seconds left in its countdown.
 */
package com.fy.business.login.view;

import com.fy.ui.LoadingDialogView;

public interface CheckCodeView extends LoadingDialogView {
    void setCode(int seconds);

    void resetCode();

    void showEmptyTip();

    void getCodeSuccess();

    void getCodeFail();
}
