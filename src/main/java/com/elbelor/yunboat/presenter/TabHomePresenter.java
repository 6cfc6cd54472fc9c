package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.TabHomeView;

/**
 * No behaviour of its own; everything comes from BasePresenter bound to TabHomeView.
 */
public class TabHomePresenter extends BasePresenter<TabHomeView> {

}
