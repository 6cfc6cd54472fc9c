package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.MyView;

/**
 * No behaviour of its own; MyFragment reads the login state itself in setLoginStatus.
 */
public class MyPresenter extends BasePresenter<MyView> {

}
