package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

public interface FaceToFaceTranslatorView {
    /**
     * Receives a single record bean, unlike the list-based record view.
     */
    void setData(TranslatorRecordBean bean);
}
