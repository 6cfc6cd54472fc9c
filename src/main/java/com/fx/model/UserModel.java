/*
 * Callback contract for the account endpoints of UserService, each reporting through a
 * ResponseListener. login returns a LoginResponse; every other method returns a String.
 */
package com.fx.model;

import com.fx.network.observer.ResponseListener;

public interface UserModel {

    void register(String account, String password, String code, ResponseListener<String> listener);

    void login(String account, String password, ResponseListener<LoginResponse> listener);

    void forgetPwd(String account, String password, String code, ResponseListener<String> listener);

    void resetPwd(String oldPassword, String password, String code, ResponseListener<String> listener);

    void logout(ResponseListener<String> listener);

    void logoff(ResponseListener<String> listener);
}
