package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.MeetingStartView;

/**
 * No behaviour of its own; everything comes from BasePresenter bound to MeetingStartView.
 */
public class MeetingStartPresenter extends BasePresenter<MeetingStartView> {

}
