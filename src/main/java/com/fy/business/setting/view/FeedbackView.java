/*
 * Callbacks for submitting feedback: an empty tip, success, failure, and finishing the current
 * activity.
 */
package com.fy.business.setting.view;

import com.fy.ui.LoadingDialogView;

public interface FeedbackView extends LoadingDialogView {
    void showEmptyTip();

    void feedbackSuccess();

    void feedbackFail();

    void finishCurrentActivity();
}
