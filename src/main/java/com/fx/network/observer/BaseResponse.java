/*
 * Bean mapped field by field by the Gson converter. BaseObserver reads code first, then data on
 * success, or the error text on failure.
 */
package com.fx.network.observer;

/**
 * 接口统一返回格式：code 为 HttpConstant.CODE_SUCCESS 表示成功，失败说明在 msg 或 message 中
 */
public class BaseResponse<T> {
    /**
     * As an int, a code missing from the JSON reads as 0, which is not CODE_SUCCESS and so counts
     * as a failure.
     */
    private int code;
    private String msg;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', message='" + message + "', data=" + data + "}";
    }
}
