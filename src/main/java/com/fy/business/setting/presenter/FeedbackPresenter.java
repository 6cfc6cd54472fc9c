/*
 * Submits user feedback. A description and a contact are required, and they are sent through
 * OpenModel.feedback together with this package's name and the list of URIs. On success the view
 * shows a message and closes the current screen. On failure it only reports the error.
 */
package com.fy.business.setting.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.fx.impl.OpenModelImpl;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.setting.view.FeedbackView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {
    /**
     * Upper bound shown in the counter text; getDefaultText renders the empty state as "0/500".
     */
    public static final int MAX = 500;
    private OpenModel mOpenModel = new OpenModelImpl();

    public String getDefaultText() {
        return String.format("%d/%d", 0, MAX);
    }

    public void commit(String questionDesc, String contactWay, List<Uri> dataList) {
        // Only the two text fields are checked here; the URI list is passed through as given.
        if (TextUtils.isEmpty(questionDesc) || TextUtils.isEmpty(contactWay)) {
            getView().showEmptyTip();
        } else {
            getView().showLoadingDialog();
            LogUtil.d("questionDesc = " + questionDesc + ",contactWay = " + contactWay);
            String pkgname = AppUtils.getAppPackageName();
            mOpenModel.feedback(questionDesc, contactWay, pkgname, dataList, new ResponseListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!isViewAttached()) return;
                    getView().hideLoadingDialog();
                    getView().feedbackSuccess();
                    getView().finishCurrentActivity();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (!isViewAttached()) return;
                    getView().hideLoadingDialog();
                    getView().feedbackFail();
                }
            });
        }
    }
}
