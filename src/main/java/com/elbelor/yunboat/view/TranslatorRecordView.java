package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

import java.util.List;

public interface TranslatorRecordView {
    /**
     * Takes the full record list in one call rather than per item.
     */
    void setData(List<TranslatorRecordBean> translatorRecordBeanList);

}
