/*
 * Shows guide details. initDatas opens a loading dialog and asks the presenter for content.
 * setData closes the dialog and renders the first response's content in the WebView inside a fixed
 * HTML wrapper. With an empty list, the dialog is closed and nothing is loaded.
 */
package com.elbelor.yunboat.ui

import android.webkit.WebView
import android.widget.TextView
import com.fx.model.GuideResponse
import com.fy.business.guide.presenter.GuideDetailsPresenter
import com.fy.business.guide.view.GuideView
import com.fy.ui.BaseLeftActivity
import com.fy.ui.utils.LogUtil
import com.elbelor.yunboat.R

class GuideDetailsActivity : BaseLeftActivity<GuideView, GuideDetailsPresenter>(),GuideView {

    var tv_content: TextView? = null
    var webView: WebView? = null


    override fun createPresenter(): GuideDetailsPresenter {
        return GuideDetailsPresenter()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_guide_details
    }

    override fun initViews() {
        super.initViews()
        tv_content = findViewById(R.id.tv_content)
        webView = findViewById(R.id.webView)
    }

    override fun initDatas() {
        super.initDatas()
        showLoadingDialog()
        mPresenter.gettingStarted()
    }

    override fun getTitleText(): Int {
        return R.string.text_tab_guide
    }

    override fun setData(responseList: MutableList<GuideResponse>) {
        hideLoadingDialog()
        responseList.firstOrNull()?.let {
            LogUtil.d("item.toString() = $it")
            // The content is inserted as raw HTML into the body, so any markup it carries is
            // rendered under the styles here. trimIndent removes the shared leading indentation of
            // the template.
            val data = """
                <html>
                  <head>
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <style>
                      body { font-size: 14px; color: #000; margin: 0; padding: 0; }
                      h1 { font-size: 20px; font-weight: bold; }
                    </style>
                  </head>
                  <body>
                    ${it.content}
                  </body>
                </html>
            """.trimIndent()
            webView?.apply {
                // Stops the system font scale from enlarging text, so the CSS pixel sizes apply as
                // written.
                settings.textZoom = 100
                settings.javaScriptEnabled = true
                // A null base URL makes the WebView use about:blank, so relative links and
                // resources in the content have no origin to resolve against.
                loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
            }
        }
    }


}
