/*
 * Retrofit declarations of the account endpoints. Request bodies are sent as JSON, and every
 * response arrives in the BaseResponse envelope for BaseObserver to handle.
 */
package com.fx.service

import com.fx.model.LoginResponse
import com.fx.network.observer.BaseResponse
import com.fx.request.ForgetPasswordRequest
import com.fx.request.LoginRequest
import com.fx.request.RegisterRequest
import com.fx.request.ResetPwdRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户接口。resetPwd、logout、logoff 按请求头里的登录 token 找到账号
 */
interface UserService {

    @POST("/user/register")
    fun register(@Body request: RegisterRequest): Observable<BaseResponse<String>>

    /**
     * The only call whose data is a LoginResponse; the others carry a String.
     */
    @POST("/user/login")
    fun login(@Body request: LoginRequest): Observable<BaseResponse<LoginResponse>>

    @POST("/user/forgetPwd")
    fun forgetPwd(@Body request: ForgetPasswordRequest): Observable<BaseResponse<String>>

    @POST("/user/resetPwd")
    fun resetPwd(@Body request: ResetPwdRequest): Observable<BaseResponse<String>>

    @POST("/user/logout")
    fun logout(): Observable<BaseResponse<String>>

    @POST("/user/logoff")
    fun logoff(): Observable<BaseResponse<String>>
}
