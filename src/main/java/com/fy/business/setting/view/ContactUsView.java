/*
 * View contract that adds no callbacks beyond those of LoadingDialogView.
 */
package com.fy.business.setting.view;

import com.fy.ui.LoadingDialogView;

public interface ContactUsView extends LoadingDialogView {
}
