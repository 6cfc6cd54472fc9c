/*
 * Requests contact information for this package in the stored system language and only toggles the
 * loading dialog around the call. The returned text is logged as a success but is not passed to
 * the view.
 */
package com.fy.business.setting.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.fx.data.AppLocalData;
import com.fx.impl.OpenModelImpl;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.setting.view.ContactUsView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;

public class ContactUsPresenter extends BasePresenter<ContactUsView> {
    private OpenModel mOpenModel = new OpenModelImpl();

    public void getOfficialInfo() {
        String pkgname = AppUtils.getAppPackageName();
        // The language is sent as its stored position index, as in the other OpenModel calls.
        int language = AppLocalData.getInstance().getSystemLanguagePosition();

        getView().showLoadingDialog();
        mOpenModel.contactUs(pkgname, language, new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("联系我们获取成功");
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("联系我们获取失败,errCode = " + errCode + ",errMsg = " + errMsg);
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
            }
        });
    }
}
