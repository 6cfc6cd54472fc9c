/*
 * Detail screen for one meeting record. initDatas takes the MeetingRecordBean passed as a
 * Serializable extra under "bean", the key MeetingRecordActivity puts it under. It copies the
 * bean's fields into the six text views bound in initViews.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.MeetingRecordBean;
import com.elbelor.yunboat.presenter.MeetingDetailsPresenter;
import com.elbelor.yunboat.view.MeetingDetailsView;

import java.io.Serializable;

/**
 * 会议记录详情
 */
public class MeetingDetailsActivity extends BaseLeftActivity<MeetingDetailsView, MeetingDetailsPresenter>
        implements MeetingDetailsView {

    private TextView tv_title;
    private TextView tv_person;
    private TextView tv_location;
    private TextView tv_time;
    private TextView tv_source;
    private TextView tv_translator;

    @Override
    protected MeetingDetailsPresenter createPresenter() {
        return new MeetingDetailsPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_meeting_details;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_device_meeting_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_title = findViewById(R.id.tv_title);
        tv_person = findViewById(R.id.tv_person);
        tv_location = findViewById(R.id.tv_location);
        tv_time = findViewById(R.id.tv_time);
        tv_source = findViewById(R.id.tv_source);
        tv_translator = findViewById(R.id.tv_translator);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        Bundle bundle = getIntent().getExtras();
        Serializable serializable = bundle.getSerializable("bean");
        // The instanceof test also rejects a missing or wrongly typed extra. In that case every
        // text view keeps its layout default.
        if (serializable != null && serializable instanceof MeetingRecordBean) {
            MeetingRecordBean bean = (MeetingRecordBean) serializable;
            UiUtil.setText(tv_title, bean.getTitle());
            UiUtil.setText(tv_person, bean.getPerson());
            UiUtil.setText(tv_location, bean.getLocation());

            // The time row shows the current time from TimeUtils.getNowString at the moment the
            // screen opens, not a value taken from the bean.
            UiUtil.setText(tv_time, TimeUtils.getNowString());
            UiUtil.setText(tv_source, bean.getSource());
            UiUtil.setText(tv_translator, bean.getTranslator());
        }
    }
}
