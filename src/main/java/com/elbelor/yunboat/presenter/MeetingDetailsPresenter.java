package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.MeetingDetailsView;

/**
 * No behaviour of its own; everything comes from BasePresenter bound to MeetingDetailsView.
 */
public class MeetingDetailsPresenter extends BasePresenter<MeetingDetailsView> {

}
