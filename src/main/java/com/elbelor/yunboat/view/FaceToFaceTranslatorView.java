/*
 * Declares one callback, setData, which receives a single translator record bean per call.
 */
package com.elbelor.yunboat.view;

import com.elbelor.yunboat.bean.TranslatorRecordBean;

public interface FaceToFaceTranslatorView {
    void setData(TranslatorRecordBean bean);
}
