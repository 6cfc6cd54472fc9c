/*
 * Adds password mismatch, reset result and closing the screen to the code callbacks.
 */
package com.fy.business.login.view;

public interface ResetPwdView extends CheckCodeView {
    void passwordError();

    void resetPwdFail();

    void resetPwdSuccess();

    void finishCurrentActivity();
}
