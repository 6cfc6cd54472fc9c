/*
 * Shows a dialog that lists LanguageInfo entries and lets the user pick exactly one of them,
 * matched by code. Before showing it, callers set datas, selectedLanguage, mTitle, mOk and
 * mCancel, and onViewCreated applies these to the views. Changes to a row's check box update
 * selectedLanguage through a main-thread Handler. Confirm passes the current selection to
 * onSelected and closes the dialog. Both dismiss paths clear any pending Handler posts.
 */
package com.fy.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fx.model.LanguageInfo
import com.fy.ui.R
import com.fy.ui.databinding.DialogLanguageSelectBinding

/**
 * 语言选择弹窗
 */
class LanguageSelectDialog : DialogFragment() {
    lateinit var binding: DialogLanguageSelectBinding

    /**
     * 选中回调
     */
    var onSelected: ((languageInfo: LanguageInfo) -> Unit)? = null

    /**
     * Lets the selection swap run after the current check-box callback finishes instead of calling
     * notifyItemChanged inside it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // The style must be set before the dialog is created.
    init {
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    /**
     * 适配器
     */
    var adapter: BaseQuickAdapter<LanguageInfo, BaseViewHolder> = object : BaseQuickAdapter<LanguageInfo, BaseViewHolder>(
        R.layout.item_language_select,
        mutableListOf()
    ) {
        override fun convert(holder: BaseViewHolder, item: LanguageInfo) {
            holder.setText(R.id.tvName, item.name)
            val cb = holder.getView<CheckBox>(R.id.cbSelected)
            // Recycled holders keep their old listener, so it is cleared first; otherwise
            // setChecked would trigger it for the previous item.
            cb.setOnCheckedChangeListener(null)
            cb.setChecked(selectedLanguage.code == item.code)
            // For the selected row, returning true on ACTION_DOWN consumes the touch, so tapping
            // that row cannot uncheck it.
            cb.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //已选中的项拦截点击，点击之后无效果

                    selectedLanguage.code == item.code
                } else false
            }
            // Checking a row moves the selection to it. Unchecking the selected row by any other
            // route immediately re-checks it.
            cb.setOnCheckedChangeListener { buttonView, isChecked ->
                LogUtils.d("p:${data.indexOf(item)},item:${item.code},isChecked:${isChecked}")
                if (isChecked) {
                    //切换
                    mHandler.post {
                        // indexOf relies on LanguageInfo equality. If the old selection is not in
                        // the list, for example the initial value, old is -1 and that refresh is
                        // skipped.
                        val old = data.indexOf(selectedLanguage)
                        val new = data.indexOf(item)
                        selectedLanguage = item
                        if (old != -1) notifyItemChanged(old)
                        if (new != -1) notifyItemChanged(new)
                    }
                } else if (selectedLanguage.code == item.code) {
                    //锁定当前选中
                    buttonView.setChecked(true)
                }
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Drops queued selection swaps so they cannot notify the adapter after the dialog is gone.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 选中语言
     */
    var selectedLanguage = LanguageInfo("", "")

    /**
     * 语言列表
     */
    var datas: MutableList<LanguageInfo> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLanguageSelectBinding.inflate(inflater)
        return binding.root
    }

    /**
     * 标题
     */
    var mTitle = ""
    var mOk = ""
    var mCancel = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the datas list to the adapter. Fill datas before this runs.
        adapter.setNewInstance(datas)
        // This only blocks outside taps; the back key can still cancel.
        dialog?.setCanceledOnTouchOutside(false)
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.confirmButton.setOnClickListener {
            // If the user never picked a row, this passes whatever selectedLanguage was set to,
            // including its initial value.
            onSelected?.invoke(selectedLanguage)
            dismissAllowingStateLoss()
        }
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = adapter
        binding.titleText.text = mTitle
        binding.cancelButton.text = mCancel
        binding.confirmButton.text = mOk
        val result = datas.firstOrNull {
            it.code == selectedLanguage.code
        }
        result?.let {
            datas.indexOf(it)
        }

    }
}
