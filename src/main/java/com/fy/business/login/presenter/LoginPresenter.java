/*
 * Validates an account and password, sends the login request through the UserModel, and reports
 * the outcome to the view while managing the loading dialog around the call.
 */
package com.fy.business.login.presenter;

import android.text.TextUtils;

import com.fx.data.GlobalDataManagement;
import com.fx.impl.UserModelImpl;
import com.fx.model.LoginResponse;
import com.fx.model.UserModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.login.view.LoginView;
import com.fy.ui.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginView> {
    private UserModel mUserModel = new UserModelImpl();

    public void login(String account, String password) {
        // If either field is empty, the view shows a tip and no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            getView().showEmptyTip();
        } else {
            getView().showLoadingDialog();
            mUserModel.login(account, password, new ResponseListener<LoginResponse>() {
                @Override
                public void onSuccess(LoginResponse response) {
                    // The response is stored globally before the attachment check, so a successful
                    // login is kept even if the screen closed while the request was in flight.
                    GlobalDataManagement.setLoginResponse(response);
                    if (!isViewAttached()) return;
                    getView().hideLoadingDialog();
                    getView().loginSuccess();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // On failure nothing is stored, and a detached view is left alone.
                    if (!isViewAttached()) return;
                    getView().loginFail();
                    getView().hideLoadingDialog();
                }
            });
        }
    }
}
