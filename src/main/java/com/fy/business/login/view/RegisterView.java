/*
 * Adds password mismatch, registration result and login navigation to the code callbacks.
 */
package com.fy.business.login.view;

public interface RegisterView extends CheckCodeView {
    void passwordError();

    void registerFail();

    void registerSuccess();

    void jumpLoginActivity();
}
