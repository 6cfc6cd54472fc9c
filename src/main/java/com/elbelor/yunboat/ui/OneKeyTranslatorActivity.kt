/*
 * Runs a translation screen where text is typed or dictated, sent through the presenter, and the
 * result is shown, played, or copied. initEvents wires each button to a presenter call. initDatas
 * watches the presenter's LiveData for recording state, the two languages and the latest
 * translation, and copies each change into the views. The presenter's data flows into the views
 * only through these observers. The activity never sets the result text itself.
 */
package com.elbelor.yunboat.ui

import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.fx.common.ext.setTextAndSelection
import com.fy.ui.utils.ToastUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.databinding.ActivityOneKeyTranslatorBinding
import com.elbelor.yunboat.presenter.OneKeyTranslatorPresenter
import com.elbelor.yunboat.util.LanguageUtils
import com.elbelor.yunboat.view.OneKeyTranslatorView

class OneKeyTranslatorActivity : BaseTranslatorActivity<OneKeyTranslatorView, OneKeyTranslatorPresenter>(), OneKeyTranslatorView{

    override fun getLayoutResID(): Int {
        return R.layout.activity_one_key_translator
    }

    override fun getTitleText(): Int {
        return R.string.text_one_key_translator
    }

    override fun isBinding(): Boolean {
        return true
    }

    override fun initEvents() {
        super.initEvents()
        // Every realBinding cast in this class assumes the binding comes from the one-key
        // translator layout returned above.
        val binding = realBinding as ActivityOneKeyTranslatorBinding
        binding.tvLeftLanguage.setOnClickListener {
            //左边的语言
            showLanguageSelectDialog(true)
        }

        binding.tvRightLanguage.setOnClickListener {
            //右边的语言
            showLanguageSelectDialog(false)
        }

        binding.ivClear.setOnClickListener {
            //清空内容
            binding.etSrc.setText("")
            // Clearing etSrc already fires afterTextChanged, which empties etDest and resets the
            // counter to "0/2000". This line clears etDest again.
            binding.etDest.setText("")
        }

        binding.ivPlay.setOnClickListener {
            //播放结果
            val text = binding.etDest.text.toString()

            mPresenter.playTTsText(text)
        }

        binding.ivCopy.setOnClickListener {
            //复制结果
            val text = binding.etDest.text.toString()

            // An empty result is neither copied nor toasted, so the button does nothing until a
            // translation exists.
            if(text.isNotEmpty()) {
                ClipboardUtils.copyText(text)
                ToastUtil.showLong(R.string.text_copy_success)
            }
        }

        binding.ivChange.setOnClickListener {
            //交换语言
            mPresenter.changeLanguage()
        }

        binding.btnTranslate.setOnClickListener {
            //翻译 直接发送文本
            if(binding.etSrc.text.toString().isEmpty()){
                ToastUtil.showLong(R.string.text_device_translator_src_empty)

                return@setOnClickListener
            }

            mPresenter.sendContent(binding.etSrc.text.toString())
        }

        setLongClickStartRecord(binding.ivRecord, true)

        binding.etSrc.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // This also fires when the translaBean observer writes into etSrc, so the counter
            // follows dictated or returned text too. For example, "hello" shows "5/2000". The 2000
            // is only displayed; nothing here limits the input.
            override fun afterTextChanged(s: Editable?) {
                //监听输入框内容变化
                if(binding.etSrc.text.toString().isEmpty()){
                    binding.etDest.setText("")
                }
                //设置字数提示
                binding.tvFontCounter.text = "${binding.etSrc.text.toString().length}/2000"
            }
        })
    }

    override fun initDatas() {
        super.initDatas()
        //以下初始化
        mPresenter.isRecording.observe(this, Observer {
            // The recording overlay follows isRecording, so it hides again when the presenter
            // reports false.
            if (it) {
                (realBinding as ActivityOneKeyTranslatorBinding).flRecording.visibility = View.VISIBLE
            } else {
                (realBinding as ActivityOneKeyTranslatorBinding).flRecording.visibility = View.GONE
            }
        })
        //顶部语言显示
        mPresenter.leftLanguage.observe(this, Observer {
            (realBinding as ActivityOneKeyTranslatorBinding).tvLeftLanguage.text = it.name
        })
        mPresenter.rightLanguage.observe(this, Observer {
            (realBinding as ActivityOneKeyTranslatorBinding).tvRightLanguage.text = it.name
        })
        // Each translation result rewrites both fields. Writing etSrc triggers the watcher above,
        // which refreshes the character counter.
        mPresenter.translaBean.observe(this, Observer { it ->
            (realBinding as ActivityOneKeyTranslatorBinding).etSrc.setTextAndSelection(it.srcText)
            (realBinding as ActivityOneKeyTranslatorBinding).etDest.setText(it.destText)
        })

        //默认位置
        val languages = LanguageUtils.getAllLanguageInfo(this@OneKeyTranslatorActivity)
        // Defaults are entries 0 and 2 of the language list, so the list must hold at least three
        // entries. With fewer, this throws IndexOutOfBoundsException.
        mPresenter.setLeftLanguage(languages[0])
        mPresenter.setRightLanguage(languages[2])

        (realBinding as ActivityOneKeyTranslatorBinding).etDest.movementMethod = ScrollingMovementMethod()
        (realBinding as ActivityOneKeyTranslatorBinding).etDest.isVerticalScrollBarEnabled = true
    }
}
