/*
 * Holds fixed flags, test account data and the bounds of the verification-code countdown.
 */
package com.fx.data;

/**
 * 常量
 */
public interface AppConstant {

    /**调试模式 */
    boolean IS_DEBUG = false;

    boolean TEST_NETWORK_INTERFACE = false;
    /**测试账号*/
    String TEST_ACCOUNT = "test.user@mail.example";
    String TEST_PASSWORD = "123456";
    String TEST_PASSWORD_NEW = "123456";
    String TEST_DESC = "这是测试内容！！！这是测试内容！！！这是测试内容！！！这是测试内容！！！";

    /* 验证码计时的下限与上限 */
    int CODE_TIME_MIN = 0;
    /**
     * With CODE_TIME_MIN, the countdown range is 0 to 300.
     */
    int CODE_TIME_MAX = 300;

}
