/*
 * Shows a privacy consent dialog whose body text has two colored, tappable phrases, each opening
 * AgreementActivity with an integer "type" extra. initData joins four string resources, and the
 * two private helpers put a color span and a click span over the whole of each styled phrase.
 */
package com.elbelor.yunboat.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.fx.common.ext.appendWithStyle
import com.fy.ui.dialog.BaseCustomDialog
import com.elbelor.yunboat.R
import com.elbelor.yunboat.ui.AgreementActivity

class PrivacyDialog(activity: Activity) : BaseCustomDialog(activity) {

    override fun getTitleText(): Int = R.string.text_privacy_title

    override fun getContentView(): Int = R.layout.dialog_privacy

    override fun isShowBottom(): Boolean {
        return false
    }

    override fun initData() {
        val tvContent1: TextView = findViewById(R.id.tvContent1)
        val text1 = resources.getString(R.string.text_privacy_content1)
        val text2 = resources.getString(R.string.text_privacy_content1_user)
        val text3 = resources.getString(R.string.text_privacy_content1_and)
        val text4 = resources.getString(R.string.text_privacy_content1_privacy)

        // The pieces join as plain, styled, plain, styled, so only text2 and text4 end up colored
        // and clickable.
        val ssb = SpannableStringBuilder().apply {
            append(text1)
            appendWithStyle(text2) {
                // The block's receiver is a SpannableString holding just this phrase, as
                // setColorSpan's parameter type requires, so span offsets start at 0.
                setColorSpan(this, "#3B82F6")
                setClickableSpan(this) {
                    // type 0: user agreement
                    val intent = Intent(context, AgreementActivity::class.java)
                    intent.putExtra("type", 0)
                    context.startActivity(intent)
                }
            }
            append(text3)
            appendWithStyle(text4) {
                setColorSpan(this, "#3B82F6")
                setClickableSpan(this) {
                    // type 1: privacy policy
                    val intent = Intent(context, AgreementActivity::class.java)
                    intent.putExtra("type", 1)
                    context.startActivity(intent)
                }
            }
        }

        tvContent1.text = ssb
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tvContent1.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun setColorSpan(ssb: SpannableString, color: String) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        ssb.setSpan(ForegroundColorSpan(Color.parseColor(color)), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setClickableSpan(ssb: SpannableString, click: () -> Unit) {
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                click()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The paint takes the TextView's link color and drops ClickableSpan's default
                // underline.
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
