package com.fy.ui;

/**
 * Contract for screens that show and hide a blocking loading dialog.
 */
public interface LoadingDialogView {
    //显示请求框
    void showLoadingDialog();
    //隐藏请求框
    void hideLoadingDialog();
}
