/*
 * Static helpers that build and immediately show two kinds of confirm/cancel prompt: a themed
 * Dialog inflated from a layout and placed near the bottom of the screen, and a platform
 * AlertDialog with tinted buttons. The showCustom* overloads turn string resource ids into text
 * and pass everything to createCustomDialog. That method inflates the layout, lets
 * createBaseDialog set up and show the window, then fills in the title, the message and the button
 * labels. Every button click runs the caller's listener, if there is one, before dismissing. None
 * of the public entry points returns the dialog.
 */
package com.fy.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fy.ui.R;
import com.fy.ui.utils.ResourceUtils;

public class BaseAlertDialog {

    /**
     * 创建基础弹窗
     */
    private static Dialog createBaseDialog(Activity activity, View contentView, float widthScale) {
        final Dialog dlg = new Dialog(activity, R.style.BaseDialog);
        dlg.setContentView(contentView);

        Window window = dlg.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Back-press cancelling closes the dialog without calling either listener, because the
        // listeners are only attached to the two buttons.
        dlg.setCancelable(true);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is a fraction of the display width. For example, a 1080 px wide display with
        // widthScale 0.9 gives 972 px.
        lp.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * widthScale);
        // With bottom gravity, y is an offset up from the bottom edge, so the dialog floats 20 dp
        // above it (40 px at density 2).
        lp.y = dpToPx(activity, 20);
        // The dialog is already visible when this returns, so createCustomDialog binds texts and
        // click handlers to a window that is already showing.
        dlg.show();
        return dlg;
    }

    /**
     * 创建自定义按钮、文字的弹出框
     */
    private static Dialog createCustomDialog(final Activity activity, int contentViewId, String title, String message, final OnConfirmClickListener confirmClickListener, final OnCancelClickListener cancelClickListener) {
        // Passing null for both button texts makes the layout fall back to the common cancel and
        // confirm strings.
        return createCustomDialog(activity, contentViewId, title, message, null, null, confirmClickListener, cancelClickListener);
    }

    /**
     * 创建自定义按钮、文字的弹出框
     */
    private static Dialog createCustomDialog(final Activity activity, int contentViewId, String title, String message, String cancelText, String confirmText, final OnConfirmClickListener confirmClickListener, final OnCancelClickListener cancelClickListener) {
        View contentView = View.inflate(activity, contentViewId, null);
        // 0.9f makes every custom dialog 90% of the display width.
        final Dialog dialog = createBaseDialog(activity, contentView, 0.9f);

        TextView title_text = contentView.findViewById(R.id.tv_title);
        View title_split = contentView.findViewById(R.id.spilt_title);
        // A null or empty title hides both the title and its divider, so no gap is left. The
        // message block below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            title_text.setText(title);
            title_text.setVisibility(View.VISIBLE);
            title_split.setVisibility(View.VISIBLE);
        } else {
            title_text.setVisibility(View.GONE);
            title_split.setVisibility(View.GONE);
        }

        TextView message_text = contentView.findViewById(R.id.tv_message);
        View message_split = contentView.findViewById(R.id.spilt_message);
        if (!TextUtils.isEmpty(message)) {
            message_text.setText(message);
            message_text.setVisibility(View.VISIBLE);
            message_split.setVisibility(View.VISIBLE);
        } else {
            message_text.setVisibility(View.GONE);
            message_split.setVisibility(View.GONE);
        }

        View cancelView = contentView.findViewById(R.id.view_cancel);
        // Only a TextView gets a label. Any view found under this id still receives the click
        // handler below.
        if (cancelView instanceof TextView) {
            if (cancelText != null) {
                ((TextView) cancelView).setText(cancelText);
            } else {
                ((TextView) cancelView).setText(ResourceUtils.getStringResourceId(activity, "text_common_cancel"));
            }
        }
        // The listener runs before dismiss, so it still sees the dialog as showing. A null
        // listener just closes the dialog.
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
                dialog.dismiss();
            }
        });

        View confirm_button = contentView.findViewById(R.id.view_confirm);
        // A null confirmText falls back to the common confirm string, looked up by resource name
        // through ResourceUtils.
        if (confirm_button instanceof TextView) {
            TextView button = (TextView) confirm_button;
            button.setText(confirmText);
            if (confirmText != null) {
                button.setText(confirmText);
            } else {
                button.setText(ResourceUtils.getStringResourceId(activity, "text_common_confirm"));
            }
        }
        // Confirm mirrors cancel: it runs the listener if one is present, then dismisses.
        confirm_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });


        return dialog;

    }

    /**
     * 弹出系统提示框
     */
    static void createAlertDialog(final Activity activity, String title, String message, String confirmText, String cancelText, final int confirmColor, final int cancelColor, final OnConfirmClickListener confirmClickListener, final OnCancelClickListener cancelClickListener) {

        // The platform builder is used here instead of a custom layout, so the title, message and
        // button texts are passed straight through.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirmClick();
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelClick();
                }
                dialog.dismiss();
            }
        });

        // The buttons are only available once the dialog has been shown, which is why their colors
        // are set after show().
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // confirmColor and cancelColor are colour values, not resource ids, because setTextColor
        // takes them directly.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(confirmColor);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(cancelColor);
    }

    /**
     * 弹出自定义按钮提示框
     */
    static void showCustomBtnDialog(Activity activity, int titleId, String message, OnConfirmClickListener confirmClickListener) {
        // Custom-button prompts have no cancel listener, so cancel only closes the dialog. titleId
        // must be a string resource.
        createCustomDialog(activity, R.layout.dialog_custom_btn, activity.getString(titleId), message, confirmClickListener, null);
    }

    /**
     * 弹出自定义按钮提示框
     */
    static void showCustomBtnDialog(Activity activity, int titleId, int messageId, OnConfirmClickListener confirmClickListener) {
        createCustomDialog(activity, R.layout.dialog_custom_btn, activity.getString(titleId), activity.getString(messageId), confirmClickListener, null);
    }

    /**
     * 弹出自定义按钮提示框
     */
    static void showCustomBtnDialog(Activity activity, String title, String message, OnConfirmClickListener confirmClickListener) {
        createCustomDialog(activity, R.layout.dialog_custom_btn, title, message, confirmClickListener, null);
    }

    /**
     * 弹出自定义文字提示框
     */
    static void showCustomTextDialog(Activity activity, int messageId, int confirmTextId, OnConfirmClickListener confirmClickListener) {
        // Text prompts pass a null title, which hides the title row. They also pass a null
        // cancelText, which falls back to the common cancel string.
        createCustomDialog(activity, R.layout.dialog_custom_text, null, activity.getString(messageId), null, activity.getString(confirmTextId), confirmClickListener, null);
    }

    /**
     * 弹出自定义文字提示框
     */
    static void showCustomTextDialog(Activity activity, String message, String confirmText, OnConfirmClickListener confirmClickListener) {
        createCustomDialog(activity, R.layout.dialog_custom_text, null, message, null, confirmText, confirmClickListener, null);
    }

    /**
     * dp转像素
     */
    static int dpToPx(Context context, float dp) {
        // Scales by the display density. For example, density 2 turns 20 dp into 40 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Callback for the cancel button of the custom dialogs and the alert dialog, invoked just
     * before the dialog is dismissed.
     */
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    /**
     * Callback for the confirm button, invoked just before the dialog is dismissed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }
}
