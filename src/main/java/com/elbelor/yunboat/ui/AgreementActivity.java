/*
 * Shows either the user agreement (type 0) or the privacy policy (type 1) as HTML text. The
 * content is requested from AgreementPresenter for a language index derived from the app's stored
 * language setting. The type extra chooses both the title and the request. The presenter hands the
 * text back through setAgreementContent.
 */
package com.elbelor.yunboat.ui;

import android.content.Intent;
import android.widget.TextView;

import com.fx.data.AppLocalData;
import com.fy.business.setting.presenter.AgreementPresenter;
import com.fy.business.setting.view.AgreementView;
import com.fy.ui.BaseLeftActivity;
import com.fy.ui.utils.LocaleHelper;
import com.fy.ui.utils.LogUtil;
import com.fy.ui.utils.UiUtil;
import com.elbelor.yunboat.R;

public class AgreementActivity extends BaseLeftActivity<AgreementView, AgreementPresenter> implements AgreementView {
    TextView tv_content;

    /**
     * The field defaults to 0 and so does the intent lookup, so a missing extra shows the user
     * agreement.
     */
    private int type;

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initViews() {
        super.initViews();

        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // Read before super.initDatas, so type is already set for anything that runs from the base
        // class from this point on.
        type = intent.getIntExtra("type", 0);
        LogUtil.d("type = " + type);

        super.initDatas();

        int language = AppLocalData.getInstance().getSystemLanguagePosition();
        String systemLanguage = LocaleHelper.getSystemLocaleLanguage();

        LogUtil.d("pkgname = " + "" + ",language = " + language);

        // Mapping of the stored position: 0 follows the system locale, 1 becomes 0, and n of 2 or
        // more becomes n - 1. For example, position 3 requests language 2.
        if (language != 0 && language != 1) {
            language = language - 1;
        } else if (language == 0) {
            // Position 0 follows the system locale: find its entry in the code list (entry 0 is skipped)
            String[] systemLanguageCodes = getResources().getStringArray(R.array.arr_system_language_code);
            for (int i = 0, codesLength = systemLanguageCodes.length; i < codesLength; i++) {
                String systemLanguageCode = systemLanguageCodes[i];
                if (i == 0) {
                    continue;
                }
                // A substring match, so the first code from index 1 onward that contains the
                // system language wins, and index i maps to i - 1. A match at index 2 gives 1. If
                // nothing matches, language stays 0.
                if (systemLanguageCode.contains(systemLanguage)) {
                    language = i - 1;
                    break;
                }
            }
        } else {
            language = 0;
        }

        mPresenter.getAgreementContent(type, language);
    }

    @Override
    protected int getTitleText() {
        if (type == 0) {
            return R.string.text_about_user_agreement;
        } else if (type == 1) {
            return R.string.text_about_privacy_policy;
        } else {
            // Any type other than 0 or 1 falls back to the base class title.
            return super.getTitleText();
        }
    }

    @Override
    public void setAgreementContent(String content) {
        // The content is rendered as HTML, not plain text.
        UiUtil.setHtmlText(tv_content, content);
    }
}
