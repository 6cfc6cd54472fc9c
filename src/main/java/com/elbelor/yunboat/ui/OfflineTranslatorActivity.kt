/*
 * Shows an offline translation screen where typed text is sent to the presenter and each result is
 * appended as a record in a list. Views are looked up in initViews, the list and the LiveData
 * observers are set up in initDatas, and the send click is attached in initEvents. The presenter's
 * translaBean, leftLanguage and rightLanguage LiveData drive the list and the two language labels.
 * setData, from the view interface, is a second way records reach the adapter. The content layout
 * gets bottom padding equal to the soft keyboard height so the input area moves with the keyboard.
 */
package com.elbelor.yunboat.ui

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.fx.model.TranslaBean
import com.fy.ui.utils.UiUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.MyDividerItemDecoration
import com.elbelor.yunboat.adapter.TranslatorRecordAdapter
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.databinding.ActivityOfflineTranslatorBinding
import com.elbelor.yunboat.presenter.OfflineTranslatorPresenter
import com.elbelor.yunboat.view.OfflineTranslatorView

/**
 * 离线翻译
 *
 */
class OfflineTranslatorActivity:BaseTranslatorActivity<OfflineTranslatorView, OfflineTranslatorPresenter>(),
    OfflineTranslatorView {

    /**
     * Assigned in initViews and then read in initDatas, so reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView:RecyclerView

    private var et_input:EditText? = null

    /**
     * Created in initDatas, and both the translaBean observer and setData add to it, so calling
     * them before initDatas fails on this lateinit property.
     */
    private lateinit var adapter:TranslatorRecordAdapter

    private var iv_send:View? = null

    override fun isBinding(): Boolean {
        return true
    }

    override fun createPresenter(): OfflineTranslatorPresenter {
        return OfflineTranslatorPresenter()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_offline_translator
    }

    override fun getTitleText(): Int {
        return R.string.text_offline_translator
    }

    override fun initViews() {
        super.initViews()
        iv_send = findViewById(R.id.iv_send)
        recyclerView = findViewById(R.id.recyclerView)
        et_input = findViewById(R.id.et_input)

        // isBinding() returns true, so realBinding is cast to this layout's binding.
        val binding = realBinding as ActivityOfflineTranslatorBinding
        binding.tvLeftLanguage.setOnClickListener {
        }
        binding.tvRightLanguage.setOnClickListener {
        }
        binding.ivChange.setOnClickListener {
            // Only the presenter is told to swap here, and the labels change through the
            // leftLanguage and rightLanguage observers in initDatas.
            mPresenter.changeLanguage()
        }
        // The padding follows the keyboard height, so when the keyboard closes and the height is 0
        // the bottom padding returns to 0.
        KeyboardUtils.registerSoftInputChangedListener(this,) { height ->
            binding.llContent.setPadding(0, 0, 0, height)
        }
    }

    override fun initDatas() {
        super.initDatas()
        // Offline mode is set on the presenter before the observers are registered and before any
        // text can be sent.
        mPresenter.setOffLineMode()
        recyclerView.layoutManager = LinearLayoutManager(this.applicationContext)
        val dividerItemDecoration: RecyclerView.ItemDecoration = MyDividerItemDecoration(
            this.applicationContext,
            R.drawable.divider_item_6dp
        )
        recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = TranslatorRecordAdapter()
        recyclerView.adapter = adapter

        // Each translation result emitted by the presenter is turned into one record and appended
        // at the end of the list.
        mPresenter.translaBean.observe(this) { translaBean: TranslaBean ->
            val bean = TranslatorRecordBean(
                translaBean.srcText, translaBean.destText,
                translaBean.timestamp
            )
            adapter.addData(bean)
            // Scrolls toward the end of the list so the newly appended record comes into view.
            recyclerView.smoothScrollToPosition(adapter.itemCount)
        }

        // Each language item is shown by its name field, and the right label below is updated the
        // same way.
        mPresenter.leftLanguage.observe(this){ item ->
            (realBinding as ActivityOfflineTranslatorBinding).tvLeftLanguage.text = item.name
        }
        mPresenter.rightLanguage.observe(this){ item ->
            (realBinding as ActivityOfflineTranslatorBinding).tvRightLanguage.text = item.name
        }
    }

    override fun initEvents() {
        super.initEvents()
        iv_send!!.setOnClickListener {
            // The text is read before the field is cleared, so the presenter receives what was
            // typed, and no check for empty input is made here.
            mPresenter.translatorLanguage(UiUtil.getText(et_input))
            UiUtil.clearText((et_input))
        }
    }

    /**
     * Unlike the translaBean observer, this path adds a record without scrolling the list.
     */
    override fun setData(bean: TranslatorRecordBean) {
        // The list and its refresh are changed on the main thread, whichever thread calls setData.
        runOnUiThread {
            adapter.addData(bean)
            adapter.notifyDataSetChanged()
        }
    }
}
