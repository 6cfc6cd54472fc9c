package com.fy.business.device.view;

import com.fy.ui.LoadingDialogView;

/**
 * 翻译界面；TranslatorPresenter only shows and hides the loading dialog through it.
 */
public interface TranslatorView extends LoadingDialogView {
}
