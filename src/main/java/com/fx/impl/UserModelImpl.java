/*
 * Carries out user account operations. Each method fills a request object where the call has one,
 * calls the matching UserService method on the proxy that BaseImpl builds, passes the result
 * through RxUtils.applySchedulers and subscribes a BaseObserver that reports to the caller's
 * listener. The methods return before the call completes, and the outcome arrives later through
 * the listener.
 */
package com.fx.impl;

import com.fx.model.LoginResponse;
import com.fx.model.UserModel;
import com.fx.network.observer.BaseObserver;
import com.fx.network.observer.ResponseListener;
import com.fx.network.observer.RxUtils;
import com.fx.request.ForgetPasswordRequest;
import com.fx.request.LoginRequest;
import com.fx.request.RegisterRequest;
import com.fx.request.ResetPwdRequest;
import com.fx.service.UserService;

public class UserModelImpl extends BaseImpl<UserService> implements UserModel {

    public UserModelImpl(){
        // Passing UserService.class makes mImpl the UserService proxy that every method below
        // calls.
        super(UserService.class);
    }

    @Override
    public void register(String account, String password, String code, ResponseListener<String> listener) {
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setAccount(account);
        registerRequest.setPassword(password);
        registerRequest.setCode(code);
        // The observable is wrapped by applySchedulers before subscribing, and the BaseObserver is
        // built with the listener so the outcome reaches the caller.
        RxUtils.applySchedulers(mImpl.register(registerRequest))
                .subscribe(new BaseObserver(listener));

    }

    @Override
    public void login(String account, String password, ResponseListener<LoginResponse> listener){
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setAccount(account);
        loginRequest.setPassword(password);
        // On success the listener receives a LoginResponse rather than a String.
        RxUtils.applySchedulers(mImpl.login(loginRequest))
                .subscribe(new BaseObserver(listener));
    }

    @Override
    public void forgetPwd(String account, String password, String code, ResponseListener<String> listener){
        ForgetPasswordRequest request = new ForgetPasswordRequest();
        request.setAccount(account);
        request.setPassword(password);
        request.setCode(code);
        // Sends the account and a code with the new password, while resetPwd sends the old
        // password instead of an account.
        RxUtils.applySchedulers(mImpl.forgetPwd(request))
                .subscribe(new BaseObserver(listener));
    }

    @Override
    public void resetPwd(String oldPassword, String password, String code, ResponseListener<String> listener){
        ResetPwdRequest request = new ResetPwdRequest();
        request.setOldPassword(oldPassword);
        request.setPassword(password);
        request.setCode(code);
        RxUtils.applySchedulers(mImpl.resetPwd(request))
                .subscribe(new BaseObserver(listener));
    }

    @Override
    public void logout(ResponseListener<String> listener){
        // No request object is built here; only the listener is supplied.
        RxUtils.applySchedulers(mImpl.logout())
                .subscribe(new BaseObserver(listener));
    }
    @Override
    public void logoff(ResponseListener<String> listener){
        // Same flow as logout, but it calls the service's logoff method.
        RxUtils.applySchedulers(mImpl.logoff())
                .subscribe(new BaseObserver(listener));
    }
}
