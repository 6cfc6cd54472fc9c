/*
 * Submits a password recovery with account, new password, confirmation and mail code. All four
 * fields must be non-empty and the two passwords equal before UserModel.forgetPwd is called. On
 * success the view shows a message and moves to the login screen. The code request and its
 * countdown are inherited from CheckCodePresenter, so one presenter serves both steps of the form.
 */
package com.fy.business.login.presenter;

import android.text.TextUtils;

import com.fx.impl.UserModelImpl;
import com.fx.model.UserModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.login.view.ForgetPasswordView;

public class ForgetPasswordPresenter extends CheckCodePresenter<ForgetPasswordView> {
    private UserModel mUserModel = new UserModelImpl();

    public void forgetPassword(String account, String password, String confirmPassword, String code) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(code)) {
            getView().showEmptyTip();
        } else {
            // Compared only after the empty check, so equals never runs on a null password.
            if (!password.equals(confirmPassword)) {
                getView().passwordError();
            } else {
                getView().showLoadingDialog();
                mUserModel.forgetPwd(account, password, code, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The callback may finish after the screen is gone, so a detached view
                        // receives no updates.
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().forgetPwdSuccess();
                        getView().jumpLoginActivity();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().forgetPwdFail();
                    }
                });
            }
        }
    }
}
