/*
 * Adds password mismatch, recovery result and login navigation to the code callbacks.
 */
package com.fy.business.login.view;

public interface ForgetPasswordView extends CheckCodeView{
    void passwordError();

    void forgetPwdFail();

    void forgetPwdSuccess();

    void jumpLoginActivity();
}
