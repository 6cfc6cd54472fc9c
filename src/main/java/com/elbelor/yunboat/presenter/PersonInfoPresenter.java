package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.PersonInfoView;

/**
 * No behaviour of its own; everything comes from BasePresenter bound to PersonInfoView.
 */
public class PersonInfoPresenter extends BasePresenter<PersonInfoView> {

}
