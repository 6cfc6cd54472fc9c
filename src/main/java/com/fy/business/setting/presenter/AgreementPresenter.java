/*
 * Fetches agreement text for the view. Position 0 requests document type 0 and position 1 requests
 * type 1 from OpenModel.protocol, each for this package in the given language. The returned text
 * goes to setAgreementContent. The loading dialog is shown before the request and hidden in both
 * callbacks.
 */
package com.fy.business.setting.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.fx.impl.OpenModelImpl;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.setting.view.AgreementView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;

public class AgreementPresenter extends BasePresenter<AgreementView> {
    private OpenModel openModel = new OpenModelImpl();

    public void getAgreementContent(int position, int languagePosition) {
        getView().showLoadingDialog();
        String pkgname = AppUtils.getAppPackageName();
        // Only positions 0 and 1 send a request.
        switch (position) {
            case 0:
                // 用户协议
                openModel.protocol(pkgname, languagePosition, 0, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Logging happens before the attachment check, so results are logged even
                        // after the view detaches.
                        LogUtil.d("获取用户协议成功");
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().setAgreementContent(result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the dialog is hidden and any content already on screen is
                        // left unchanged.
                        LogUtil.d("获取用户协议失败,errCode = " + errCode + ",errMsg = " + errMsg);
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                    }
                });
                break;
            case 1:
                // 隐私协议
                openModel.protocol(pkgname, languagePosition, 1, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.d("获取隐私协议成功");
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().setAgreementContent(result);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtil.d("获取隐私协议失败,errCode = " + errCode + ",errMsg = " + errMsg);
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                    }
                });
                break;
            default:
                break;
        }
    }
}
