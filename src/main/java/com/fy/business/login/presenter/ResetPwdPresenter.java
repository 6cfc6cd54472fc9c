/*
 * Resets the password with account, new password, confirmation and mail code, after checking that
 * none is empty and that the passwords match. On success the view shows a message and closes the
 * current screen instead of opening the login one. The code request and countdown come from
 * CheckCodePresenter.
 */
package com.fy.business.login.presenter;

import android.text.TextUtils;

import com.fx.impl.UserModelImpl;
import com.fx.model.UserModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.login.view.ResetPwdView;

public class ResetPwdPresenter extends CheckCodePresenter<ResetPwdView> {
    private UserModel mUserModel = new UserModelImpl();

    public void resetPwd(String account, String password, String confirmPassword, String code) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword) || TextUtils.isEmpty(code)) {
            getView().showEmptyTip();
        } else {
            if (!password.equals(confirmPassword)) {
                // A mismatch is reported before any request is made, and the loading dialog is
                // shown only after input passes both checks.
                getView().passwordError();
            } else {
                getView().showLoadingDialog();
                mUserModel.resetPwd(account, password, code, new ResponseListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // A detached view receives no updates, because the reply can arrive after
                        // the screen has closed.
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().resetPwdSuccess();
                        getView().finishCurrentActivity();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (!isViewAttached()) return;
                        getView().hideLoadingDialog();
                        getView().resetPwdFail();
                    }
                });
            }
        }
    }
}
