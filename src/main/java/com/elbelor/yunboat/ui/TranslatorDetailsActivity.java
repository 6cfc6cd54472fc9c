/*
 * Displays one translation record that the record list passes in under the extras key "bean": the
 * source text, the translated text and a formatted timestamp.
 */
package com.elbelor.yunboat.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;
import com.elbelor.yunboat.bean.TranslatorRecordBean;
import com.elbelor.yunboat.presenter.TranslatorDetailsPresenter;
import com.elbelor.yunboat.view.TranslatorDetailsView;

import java.io.Serializable;

/**
 * 翻译记录详情界面
 */
public class TranslatorDetailsActivity extends BaseLeftActivity<TranslatorDetailsView, TranslatorDetailsPresenter> implements TranslatorDetailsView {
    private TextView tv_source,tv_translator,tv_timestamp;
    @Override
    protected TranslatorDetailsPresenter createPresenter() {
        return new TranslatorDetailsPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_translator_details;
    }

    @Override
    protected int getTitleText() {
        return R.string.text_device_translator_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_source = findViewById(R.id.tv_source);
        tv_translator = findViewById(R.id.tv_translator);
        tv_timestamp = findViewById(R.id.tv_timestamp);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        Bundle bundle = getIntent().getExtras();
        // The key must match the one TranslatorRecordActivity uses when it puts the bean.
        Serializable serializable = bundle.getSerializable("bean");
        // If the extra is missing or of another type, nothing is set and the text views keep their
        // layout contents.
        if(null != serializable && serializable instanceof TranslatorRecordBean){
            TranslatorRecordBean bean = (TranslatorRecordBean) serializable;
            UiUtil.setText(tv_source,bean.getSource());
            UiUtil.setText(tv_translator,bean.getTranslator());
            // The timestamp is taken as epoch milliseconds and turned into a date-time string in
            // the utility's default format.
            UiUtil.setText(tv_timestamp, TimeUtils.millis2String(bean.getTimeStamp()));
        }
    }
}
