/*
 * Builds a list of sample translation records in memory, without any request, and passes it to the
 * attached view.
 */
package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.bean.TranslatorRecordBean;
import com.elbelor.yunboat.view.TranslatorRecordView;

import java.util.ArrayList;
import java.util.List;

public class TranslatorRecordPresenter extends BasePresenter<TranslatorRecordView> {

    public void requestDataByServer() {
        List<TranslatorRecordBean> list = new ArrayList<>();
        // Produces 20 records with identical text pairs, each stamped with the current time as it
        // is created.
        for (int i = 0; i < 20; i++) {
            list.add(new TranslatorRecordBean("在这个充满阳光的早晨，我漫步在城市的街道上，感受着微风拂面的清新。在这个充满阳光的早晨，我漫步在城市的街道上，感受着微风拂面的清新。",
                    "On this sunny morning, I stroll through the city streets, feeling the fresh breeze on my face.On this sunny morning, I stroll through the city streets, feeling the fresh breeze on my face.",
                    System.currentTimeMillis()));
        }
        // When no view is attached the built list is dropped, so nothing reaches the screen.
        if (isViewAttached()) {
            getView().setData(list);
        }
    }
}
