/*
 * Declares three separate callbacks that receive a record bean, a recording time given as a
 * String, and a boolean recording state.
 */
package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

public interface SimultaneousTranslatorView {
    void setData(TranslatorRecordBean bean);

    void setRecordTime(String recordTime);

    void setRecordStatus(boolean recordStatus);
}
