package com.fy.ui.dialog;

import android.app.Activity;

/**
 * Named entry points over BaseAlertDialog. None passes a cancel callback, so cancel only
 * dismisses.
 */
public class DialogUtil extends BaseAlertDialog {
    /**
     * 注销账号提示框
     *
     * @param title                标题
     * @param message              消息
     * @param confirmClickListener 注销账号监听
     */
    public static void showLogoffDialog(Activity activity, String title, String message, OnConfirmClickListener confirmClickListener) {
        // Logoff, logout and update share the two-button layout; a null or empty title or message
        // hides that row.
        showCustomBtnDialog(activity, title, message, confirmClickListener);
    }

    /**
     * 退出账号提示框
     *
     * @param title                标题
     * @param message              消息
     * @param confirmClickListener 退出账号监听
     */
    public static void showLogoutDialog(Activity activity, String title, String message, OnConfirmClickListener confirmClickListener) {
        showCustomBtnDialog(activity, title, message, confirmClickListener);
    }

    /**
     * 更新提示框
     *
     * @param title                标题
     * @param message              消息
     * @param confirmClickListener 更新监听
     */
    public static void showUpdateDialog(Activity activity, String title, String message, OnConfirmClickListener confirmClickListener) {
        showCustomBtnDialog(activity, title, message, confirmClickListener);
    }

    /**
     * 登录提示框
     *
     * @param message              消息
     * @param confirmText          确定按钮文字
     * @param confirmClickListener 登录监听
     */
    public static void showLoginDialog(Activity activity, String message, String confirmText, OnConfirmClickListener confirmClickListener) {
        // Login, unauthorized, expired and disconnect use the text layout with no title; a null
        // confirmText falls back to the common confirm string.
        showCustomTextDialog(activity, message, confirmText, confirmClickListener);
    }

    /**
     * 未授权提示框
     *
     * @param message              消息
     * @param confirmText          确定按钮文字
     * @param confirmClickListener 登录监听
     */
    public static void showUnauthorizedDialog(Activity activity, String message, String confirmText, OnConfirmClickListener confirmClickListener) {
        showCustomTextDialog(activity, message, confirmText, confirmClickListener);
    }

    /**
     * 登录过期提示框
     *
     * @param message              消息
     * @param confirmText          确定按钮文字
     * @param confirmClickListener 登录监听
     */
    public static void showExpiredDialog(Activity activity, String message, String confirmText, OnConfirmClickListener confirmClickListener) {
        showCustomTextDialog(activity, message, confirmText, confirmClickListener);
    }

    /**
     * 断线提示框
     *
     * @param message              消息
     * @param confirmText          确定按钮文字
     * @param confirmClickListener 重连监听
     */
    public static void showDisconnectDialog(Activity activity, String message, String confirmText, OnConfirmClickListener confirmClickListener) {
        showCustomTextDialog(activity, message, confirmText, confirmClickListener);
    }
}
