/*
 * Requests a mail verification code and, once the request succeeds, runs a one-second countdown on
 * the main thread. getCode sends the request through the OpenModel, and a successful response
 * posts the first tick to the handler. Each tick posts the next one, pushes the remaining seconds
 * to the view and decrements the shared counter. The counter also acts as a busy flag: any value
 * other than 300 means a countdown is running, and getCode then refuses new requests.
 */
package com.fy.business.login.presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.fx.impl.OpenModelImpl;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.login.view.CheckCodeView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;

public class CheckCodePresenter<V extends CheckCodeView> extends BasePresenter<V> {
    private static final int WHAT_GET_CODE = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_GET_CODE) {
                // Counts from 300 down to 0 inclusive, so the view receives 301 values. The tick
                // that finds -1 ends the run and restores 300, which lets getCode accept requests
                // again.
                if (currentTime >= 0) {
                    sendEmptyMessageDelayed(WHAT_GET_CODE, 1000);
                    getView().setCode(currentTime);
                    currentTime--;
                } else {
                    removeCallbacksAndMessages(WHAT_GET_CODE);
                    getView().resetCode();
                    //重置计数基准
                    currentTime = 300;
                }
            }
        }
    };

    private OpenModel mOpenModel = new OpenModelImpl();

    //当前进度
    private int currentTime = 300;

    @Override
    public void detachView() {
        super.detachView();
        LogUtil.d(TAG, "销毁mHandler等资源");
        // A null token removes every pending tick, so no handleMessage call reaches getView after
        // the view is detached.
        mHandler.removeCallbacksAndMessages(null);
        // The presenter outlives a turned screen, so it keeps its handler and the next screen can
        // ask for a code again.
        currentTime = 300;
    }

    /**
     * Starts at 0, so the first request always clears the 3000 ms gap.
     */
    private long currentTimeStamp;

    /**
     * 获取验证码
     */
    public void getCode(String email) {
        if (TextUtils.isEmpty(email)) {
            getView().showEmptyTip();
        } else {
            // Drops a tap that comes within 3000 ms of the last accepted one, or while a countdown
            // runs. For example, a tap 1200 ms after the previous accepted one returns here.
            if ((System.currentTimeMillis() - currentTimeStamp < 3000) || currentTime != 300) {
                LogUtil.d("点击太频繁了,请稍后再点击...");
                return;
            }
            currentTimeStamp = System.currentTimeMillis();
            getView().showLoadingDialog();
            mOpenModel.sendMailCode(email, new ResponseListener<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!isViewAttached()) return;
                    // A second success that arrives after a countdown has started returns here, so
                    // two tick chains never run at once.
                    if (currentTime != 300) {
                        // 如果倒计时还没有跑完一轮,就重复点击,则直接return
                        LogUtil.d("防止重复点击后造成异常...");
                        return;
                    }
                    getView().hideLoadingDialog();
                    getView().getCodeSuccess();
                    mHandler.sendEmptyMessage(WHAT_GET_CODE);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    if (!isViewAttached()) return;
                    getView().hideLoadingDialog();
                    getView().getCodeFail();
                }
            });
        }
    }
}
