/*
 * Exercises the user and open network endpoints one request per public method, using fixed sample
 * values kept in fields. Each method hands its arguments to either the UserModel or the OpenModel
 * instance and receives the outcome through a ResponseListener, whose callbacks only write a log
 * line. The attached view is never touched. The only shared effect beyond logging is that a
 * successful login stores its LoginResponse in GlobalDataManagement. register, forgetPwd and
 * resetPwd take a code from the caller and pass it straight through; sendMailCode requests a code
 * for the same account field.
 */
package com.elbelor.yunboat.presenter;

import com.blankj.utilcode.util.FileIOUtils;
import com.fx.data.AppLocalData;
import com.fx.data.GlobalDataManagement;
import com.fx.impl.OpenModelImpl;
import com.fx.impl.UserModelImpl;
import com.fx.model.CheckUpdateResponse;
import com.fx.model.GuideResponse;
import com.fx.model.LoginResponse;
import com.fx.model.OpenModel;
import com.fx.model.TranslateResponse;
import com.fx.model.UserModel;
import com.fx.network.observer.ResponseListener;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;
import com.elbelor.yunboat.view.TestHttpView;

import java.io.File;
import java.util.ArrayList;

public class TestHttpPresenter extends BasePresenter<TestHttpView> {

    //用户端-注册接口参数
    private String account = "test.user@mail.example";
    /**
     * password is sent by register and login, and is the second credential of resetPwd;
     * oldPassword is sent by forgetPwd and is the first credential of resetPwd.
     */
    private String password = "PASSWORD_PLACEHOLDER";
    private String oldPassword = "OLD_PASSWORD_PLACEHOLDER";

    //开放接口参数
    private String mac = "ab:ab:bc:ad:bd:de";
    /**
     * Shared by feedback, gettingStarted, contactUs, both protocol calls and checkUpdate.
     */
    private String pkgname = "com.test.com";
    /**
     * Read only by checkUpdate.
     */
    private String version = "1.0.0";
    /**
     * Evaluated once when the presenter is constructed, so a language change made later is not
     * seen by checkUpdate on this instance.
     */
    private Integer language = AppLocalData.getInstance().getSystemLanguagePosition();

    /**
     * Each presenter builds its own model instances; the user calls go through mUserModel and the
     * open and device calls through mOpenModel.
     */
    private UserModel mUserModel = new UserModelImpl();
    private OpenModel mOpenModel = new OpenModelImpl();

    /**
     * 用户端-注册接口
     */
    public void register(String code) {
        // Sends the shared account and password together with the caller's code; the success
        // payload is ignored and only logged.
        mUserModel.register(account, password, code, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户端-注册成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-注册失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 用户端-登录接口
     *
     */
    public void login() {
        // The only method whose success does more than log: the LoginResponse is handed to
        // GlobalDataManagement.setLoginResponse.
        mUserModel.login(account, password, new ResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                LogUtil.d("用户端-登录成功，response.toString() = " + response.toString());
                //保存登录数据
                GlobalDataManagement.setLoginResponse(response);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-登录失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 用户端-忘记密码接口
     */
    public void forgetPwd(String code) {
        // Sends oldPassword rather than password, so forgetPwd and register do not use the same
        // credential field.
        mUserModel.forgetPwd(account, oldPassword, code, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户端-忘记密码成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-忘记密码失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 用户端-重置密码接口
     */
    public void resetPwd(String code) {
        // Argument order matters here: oldPassword goes first and password second, the reverse of
        // how the fields are declared.
        mUserModel.resetPwd(oldPassword, password, code, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户端-重置密码成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-重置密码失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 用户端-退出登录接口
     */
    public void logout() {
        // Takes no credentials from this class; the request carries only the listener.
        mUserModel.logout(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户端-退出登录成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-退出登录失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 用户端-注销接口
     */
    public void logoff() {
        // Like logout, passes only a listener, with no account or password from the fields.
        mUserModel.logoff(new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("用户端-注销账号成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("用户端-注销账号失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-获取验证码接口
     *
     */
    public void sendMailCode() {
        // Requests a code for the account field, the same address register and forgetPwd later
        // use.
        mOpenModel.sendMailCode(account, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("开放接口-获取验证码成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-获取验证码失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-翻译接口-文本
     *
     */
    public void translateText() {
        // Sends a fixed Chinese sample sentence with the codes "en" and "zh-cn" in this order; the
        // result object is only logged.
        mOpenModel.translateText("我要去北京", "en", "zh-cn", new ResponseListener<TranslateResponse>() {
            @Override
            public void onSuccess(TranslateResponse response) {
                LogUtil.d("开放接口-翻译-文本成功,response.toString() = " + response.toString());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-翻译-文本失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-翻译接口-语音
     *
     */
    public void translateVoice() {
        // A fixed sample recording: one second of 16 kHz 16-bit PCM silence, written into the cache.
        File file = new File(GlobalDataManagement.getApp().getCacheDir(), "test_voice.pcm");
        // The file is created or overwritten on every call before the request, so translateVoice
        // always reads exactly 32000 bytes.
        FileIOUtils.writeFileFromBytesByStream(file, new byte[32000]);
        // Uses the same language-code pair, in the same order, as translateText.
        mOpenModel.translateVoice(file, "en", "zh-cn", new ResponseListener<TranslateResponse>() {
            @Override
            public void onSuccess(TranslateResponse response) {
                LogUtil.d("开放接口-翻译-语音成功,response.toString() = " + response.toString());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-翻译-语音失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-反馈接口
     *
     */
    public void feedback() {
        // Sends a fixed feedback text with the account and package name and an empty list.
        mOpenModel.feedback("测试反馈问题", account, pkgname, new ArrayList<>(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("开放接口-反馈成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-反馈失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-新手入门接口
     *
     */
    public void gettingStarted() {
        // Passes 0 as its second argument, the same value contactUs passes.
        mOpenModel.gettingStarted(pkgname, 0, new ResponseListener<GuideResponse>() {
            @Override
            public void onSuccess(GuideResponse response) {
                LogUtil.d("开放接口-新手入门成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-新手入门失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-联系我们接口
     *
     */
    public void contactUs() {
        mOpenModel.contactUs(pkgname, 0, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("开放接口-联系我们成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-联系我们失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-用户协议接口
     *
     */
    public void protocolUser() {
        // protocolUser and protocolPrivate differ only in this third argument: 0 here, 1 in
        // protocolPrivate.
        mOpenModel.protocol(pkgname, 0, 0, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("开放接口-用户协议成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-用户协议失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-隐私协议接口
     *
     */
    public void protocolPrivate() {
        // Same call as protocolUser except the third argument is 1.
        mOpenModel.protocol(pkgname, 0, 1, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("开放接口-隐私协议成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-隐私协议失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-检查更新接口
     *
     */
    public void checkUpdate() {
        // The only call using version and language; language was fixed when the presenter was
        // created.
        mOpenModel.checkUpdate(pkgname, version, language, new ResponseListener<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response) {
                LogUtil.d("开放接口-检查更新成功,response.toString() = " + response.toString());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-检查更新失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 开放接口-授权日期接口
     *
     */
    public void expiryDate() {
        // The returned date string is received but not used beyond the success log.
        mOpenModel.expiryDate(mac, new ResponseListener<String>() {
            @Override
            public void onSuccess(String date) {
                LogUtil.d("开放接口-授权日期成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("开放接口-授权日期失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

    /**
     * 通用接口-激活设备接口
     *
     */
    public void activeDevice() {
        // Sends the same mac value that expiryDate uses.
        mOpenModel.activeDevice(mac, new ResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtil.d("通用接口-激活设备成功");
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("通用接口-激活设备失败,errCode = " + errCode + ",errMsg = " + errMsg);
            }
        });
    }

}
