/*
 * View contract for a screen that shows agreement text, with a loading dialog.
 */
package com.fy.business.setting.view;

import com.fy.ui.LoadingDialogView;

public interface AgreementView extends LoadingDialogView {
    void setAgreementContent(String content);
}
