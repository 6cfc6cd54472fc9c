package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

public interface OfflineTranslatorView {
    /**
     * Same single-bean contract as the other translator views.
     */
    void setData(TranslatorRecordBean bean);
}
