/*
 * Ties PersonInfoView to BasePresenter and adds no behavior of its own.
 */
package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.PersonInfoView;

public class PersonInfoPresenter extends BasePresenter<PersonInfoView> {

}
