/*
 * Runs logoff and logout through the UserModel. Both follow the same path: show the loading
 * dialog, clear the global login response on success, then report and leave for the login screen.
 * On failure they report the error.
 */
package com.fy.business.setting.presenter;

import com.fx.data.GlobalDataManagement;
import com.fx.impl.UserModelImpl;
import com.fx.model.UserModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.setting.view.SettingView;
import com.fy.ui.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {
    private UserModel mUserModel = new UserModelImpl();

    public void logoff() {
        getView().showLoadingDialog();
        mUserModel.logoff(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before the attachment check, so the session is dropped even if the
                // screen closed during the request.
                GlobalDataManagement.setLoginResponse(null);
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
                getView().showLogoffSuccess();
                getView().exitLoginActivity();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the stored login response is kept.
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
                getView().showLogoffFail();
            }
        });
    }

    public void logout() {
        getView().showLoadingDialog();
        mUserModel.logout(new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared before the attachment check, so logout takes effect even if the view has
                // already gone.
                GlobalDataManagement.setLoginResponse(null);
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
                getView().showLogoutSuccess();
                getView().exitLoginActivity();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (!isViewAttached()) return;
                getView().hideLoadingDialog();
                getView().showLogoutFail();
            }
        });
    }
}
