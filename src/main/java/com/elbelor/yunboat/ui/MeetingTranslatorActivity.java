/*
 * Multi-person meeting translation screen built on BaseTranslatorActivity. It adds a start button
 * that opens MeetingStartActivity, and it overrides jumpToNextActivity so that the next screen is
 * the meeting record list.
 */
package com.elbelor.yunboat.ui;

import android.view.View;

import com.fy.ui.utils.ActivityUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.presenter.MeetingTranslatorPresenter;
import com.elbelor.yunboat.view.MeetingTranslatorView;

/**
 * 多人会议翻译
 */
public class MeetingTranslatorActivity extends BaseTranslatorActivity<MeetingTranslatorView, MeetingTranslatorPresenter>
        implements MeetingTranslatorView {

    private View btn_meeting_start;

    @Override
    protected MeetingTranslatorPresenter createPresenter() {
        return new MeetingTranslatorPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_meeting_translator;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_meeting_translator;
    }

    @Override
    protected void initViews() {
        super.initViews();
        btn_meeting_start = findViewById(R.id.btn_meeting_start);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // btn_meeting_start is bound in initViews, so that call has to have run first.
        btn_meeting_start.setOnClickListener((View v) -> {
            ActivityUtil.startActivity(getActivity(), MeetingStartActivity.class);
        });
    }

    /**
     * Hook from BaseTranslatorActivity. Here it opens MeetingRecordActivity on top of this screen.
     */
    @Override
    protected void jumpToNextActivity() {
        ActivityUtil.startActivity(getActivity(), MeetingRecordActivity.class);
    }
}
