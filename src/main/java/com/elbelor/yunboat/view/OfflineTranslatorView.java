/*
 * Declares one setData callback, which takes a single translator record bean per call.
 */
package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

public interface OfflineTranslatorView {
    void setData(TranslatorRecordBean bean);
}
