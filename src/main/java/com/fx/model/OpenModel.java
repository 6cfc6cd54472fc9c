/*
 * Callback contract for the open endpoints declared in OpenService. No method returns a value:
 * each one reports back through its ResponseListener with onSuccess or onFail, and onSuccess may
 * carry null data.
 */
package com.fx.model;

import android.net.Uri;

import com.fx.network.observer.ResponseListener;

import java.io.File;
import java.util.List;

public interface OpenModel {

    void sendMailCode(String account, ResponseListener<String> listener);

    void feedback(String question, String email, String pkgname, List<Uri> files, ResponseListener<String> listener);

    void translateText(String keywords, String targetLanguage, String sourceLanguage, ResponseListener<TranslateResponse> listener);

    void translateVoice(File file, String targetLanguage, String sourceLanguage, ResponseListener<TranslateResponse> listener);

    /**
     * GuideDetailsPresenter passes AppLocalData's language position here, an index rather than a
     * locale code.
     */
    void gettingStarted(String pkgname, Integer language, ResponseListener<GuideResponse> listener);

    void contactUs(String pkgname, Integer language, ResponseListener<String> listener);

    /**
     * @param type 0 用户协议，1 隐私政策
     */
    void protocol(String pkgname, Integer language, Integer type, ResponseListener<String> listener);

    /**
     * onSuccess(null) when the version is the latest.
     */
    void checkUpdate(String pkgname, String version, Integer language, ResponseListener<CheckUpdateResponse> listener);

    /**
     * onSuccess(null) when the device has no expiry date (not authorised).
     */
    void expiryDate(String mac, ResponseListener<String> listener);

    /**
     * Like expiryDate, this identifies the device by its MAC string.
     */
    void activeDevice(String mac, ResponseListener<String> listener);
}
