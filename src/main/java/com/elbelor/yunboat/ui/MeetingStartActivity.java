/*
 * Meeting start screen that only gives BaseLeftActivity its presenter and layout;
 * MeetingTranslatorActivity opens it from its start button.
 */
package com.elbelor.yunboat.ui;

import com.fy.ui.BaseLeftActivity;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.presenter.MeetingStartPresenter;
import com.elbelor.yunboat.view.MeetingStartView;

public class MeetingStartActivity extends BaseLeftActivity<MeetingStartView, MeetingStartPresenter> implements MeetingStartView {
    @Override
    protected MeetingStartPresenter createPresenter() {
        return new MeetingStartPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_meeting_start;
    }
}
