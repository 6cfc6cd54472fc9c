/*
 * Ties TranslatorDetailsView to BasePresenter and adds no behavior of its own.
 */
package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.TranslatorDetailsView;

public class TranslatorDetailsPresenter extends BasePresenter<TranslatorDetailsView> {

}
