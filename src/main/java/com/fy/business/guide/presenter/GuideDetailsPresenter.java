/*
 * Fetches the getting-started guide through OpenModelImpl and hands it to GuideView as a list of
 * at most one entry.
 */
package com.fy.business.guide.presenter;

import com.blankj.utilcode.util.AppUtils;
import com.fx.data.AppLocalData;
import com.fx.impl.OpenModelImpl;
import com.fx.model.GuideResponse;
import com.fx.model.OpenModel;
import com.fx.network.observer.ResponseListener;
import com.fy.business.guide.view.GuideView;
import com.fy.ui.BasePresenter;
import com.fy.ui.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailsPresenter extends BasePresenter<GuideView> {
    /**
     * Each presenter creates its own model instance.
     */
    private OpenModel mOpenModel = new OpenModelImpl();

    /**
     * Fetches the getting-started page for this app in the saved language. The view always gets a
     * list, empty when nothing came back, so it can close its loading dialog.
     */
    public void gettingStarted() {
        String pkgname = AppUtils.getAppPackageName();
        // A language position index from AppLocalData, not a locale code.
        int language = AppLocalData.getInstance().getSystemLanguagePosition();
        mOpenModel.gettingStarted(pkgname, language, new ResponseListener<GuideResponse>() {
            @Override
            public void onSuccess(GuideResponse response) {
                LogUtil.d("新手入门获取成功");
                List<GuideResponse> list = new ArrayList<>();
                if (response != null) {
                    list.add(response);
                }
                // The callback can arrive after the view has detached; the check skips the update
                // in that case.
                if (isViewAttached()) {
                    getView().setData(list);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtil.e("新手入门获取失败,errCode = " + errCode + ",errMsg = " + errMsg);
                if (isViewAttached()) {
                    // A failure yields the same empty list as a null response, so the view shows
                    // both cases the same way.
                    getView().setData(new ArrayList<>());
                }
            }
        });
    }
}
