/*
 * Each constant pairs a row position with its label. The positions run 0 to 16 in declaration
 * order, so every position equals ordinal().
 */
package com.fx.model;

/**
 * The rows of the HTTP test bench, in the order of TestHttpActivity's switch.
 */
public enum TestHttpEnum {
    register(0, "用户端-注册"),
    login(1, "用户端-登录"),
    forgetPwd(2, "用户端-忘记密码"),
    resetPwd(3, "用户端-重置密码"),
    logout(4, "用户端-退出登录"),
    logoff(5, "用户端-注销"),
    sendMailCode(6, "开放接口-获取验证码"),
    feedback(7, "开放接口-反馈"),
    translateText(8, "开放接口-翻译-文本"),
    translateVoice(9, "开放接口-翻译-语音"),
    gettingStarted(10, "开放接口-新手入门"),
    contactUs(11, "开放接口-联系我们"),
    protocolUser(12, "开放接口-用户协议"),
    protocolPrivate(13, "开放接口-隐私协议"),
    checkUpdate(14, "开放接口-检查更新"),
    expiryDate(15, "开放接口-授权日期"),
    activeDevice(16, "通用接口-激活设备");

    private final int position;
    private final String name;

    TestHttpEnum(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the label, not the constant's identifier; Enum.name() still returns the identifier,
     * such as "register".
     */
    public String getName() {
        return name;
    }
}
