/*
 * Declares one callback that takes a list of translator record beans in a single call.
 */
package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

import java.util.List;

public interface TranslatorRecordView {
    void setData(List<TranslatorRecordBean> translatorRecordBeanList);

}
