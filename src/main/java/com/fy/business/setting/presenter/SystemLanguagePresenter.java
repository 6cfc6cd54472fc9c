/*
 * Adds no members; all behaviour comes from BasePresenter typed on SystemLanguageView.
 */
package com.fy.business.setting.presenter;

import com.fy.business.setting.view.SystemLanguageView;
import com.fy.ui.BasePresenter;

public class SystemLanguagePresenter extends BasePresenter<SystemLanguageView> {
}
