/*
 * Screen for simultaneous translation that shows a list of translation records, the two chosen
 * languages, a record button and a running time, and that takes its data from the presenter. Views
 * are found in initViews and wired up in initEvents. In initDatas the list is set up and the
 * presenter's observable languages and translation results are watched. Each result is matched to
 * an existing row by timestamp: a match updates that row, and a new timestamp adds a row. The
 * presenter reports back through setRecordStatus, setRecordTime and setData.
 */
package com.elbelor.yunboat.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fy.ui.utils.LogUtil
import com.fy.ui.utils.UiUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.MyDividerItemDecoration
import com.elbelor.yunboat.adapter.TranslatorRecordAdapter
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.databinding.ActivitySimultaneousTranslatorBinding
import com.elbelor.yunboat.presenter.SimultaneousTranslatorPresenter
import com.elbelor.yunboat.view.SimultaneousTranslatorView

//同声传译
class SimultaneousTranslatorActivity :  BaseTranslatorActivity<SimultaneousTranslatorView, SimultaneousTranslatorPresenter>(),SimultaneousTranslatorView {
    /**
     * Assigned in initViews. Reading it before that throws UninitializedPropertyAccessException,
     * so initDatas must run after initViews.
     */
    private lateinit var recyclerView:RecyclerView
    private lateinit var adapter: TranslatorRecordAdapter
    /**
     * Nullable because it stays null until initViews finds it. The !! in initEvents relies on
     * initViews having run first.
     */
    private var tv_time: TextView? = null
    private var iv_record:ImageView? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_simultaneous_translator
    }



    override fun isBinding() = true

    override fun getTitleText() = R.string.text_device_translator_simultaneous
    override fun initViews() {
        super.initViews()
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        tv_time = findViewById<TextView>(R.id.tv_time)
        iv_record = findViewById<ImageView>(R.id.iv_record)

        (getRealBinding() as ActivitySimultaneousTranslatorBinding).run {
            // The flag picks the side: true opens the picker for the left language and false for
            // the right.
            tvLeftLanguage.setOnClickListener {
                showLanguageSelectDialog(true)
            }
            tvRightLanguage.setOnClickListener {
                showLanguageSelectDialog(false)
            }
            // The presenter makes the change. The labels update only through the leftLanguage and
            // rightLanguage observers below.
            ivChange.setOnClickListener {
                mPresenter.changeLanguage()
            }
        }
    }

    override fun initDatas() {
        super.initDatas()
        val layoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = layoutManager
        val itemDecoration =
            MyDividerItemDecoration(applicationContext, R.drawable.divider_item_6dp)
        recyclerView.addItemDecoration(itemDecoration)
        adapter = TranslatorRecordAdapter()

        recyclerView.adapter = adapter
        mPresenter!!.resetRecordTime()
        mPresenter.leftLanguage.observe(this){
            (getRealBinding() as ActivitySimultaneousTranslatorBinding).tvLeftLanguage.text = it.name
        }

        mPresenter.rightLanguage.observe(this){
            (getRealBinding() as ActivitySimultaneousTranslatorBinding).tvRightLanguage.text = it.name
        }
        mPresenter.translaBean.observe(this){
            // The timestamp is the record's identity, so partial and final results for one
            // utterance share one row.
            val temp = TranslatorRecordBean(it.srcText,it.destText,it.timestamp)
            var bean = adapter.data.find {textBean->
                LogUtils.d("${textBean.timeStamp},bean:${temp.timeStamp}")
                textBean.timeStamp == temp.timeStamp
            }
            // An existing timestamp means the newest utterance is still being refined. Its text
            // overwrites the last row and only that row is redrawn.
            if(bean!=null){
                LogUtils.d("notify")
                adapter.data[adapter.itemCount-1] = temp
                adapter.notifyItemChanged(adapter.itemCount-1)
            }else{
                // A new timestamp appends a row and scrolls so the latest result stays in view.
                LogUtil.d("add")
                adapter.addData(temp)
                recyclerView.smoothScrollToPosition(adapter.itemCount)
            }
        }
    }


    override fun initEvents() {
        super.initEvents()
        iv_record!!.setOnClickListener { mPresenter!!.changeRecordStatus() }
    }


    /**
     * The record timer is started here and stopped in onStop, so the presenter drives this screen only
     * while it is visible.
     */
    override fun onStart() {
        super.onStart()
        mPresenter!!.startRecordTimer()
    }
    override fun onStop() {
        super.onStop()
        mPresenter!!.stopRecordTimer()
    }


    /**
     * While recording, the button shows the end icon and the language bar is hidden, so languages
     * cannot change mid-session.
     */
    override fun setRecordStatus(isStart: Boolean) {
        UiUtil.setImageResource(iv_record, if(isStart) R.mipmap.ic_device_record_end else R.mipmap.ic_device_record_start)
        (getRealBinding() as ActivitySimultaneousTranslatorBinding).llLanguage.visibility = if(isStart) View.GONE else View.VISIBLE
    }

    /**
     * The presenter supplies the text already formatted, and it is shown as is.
     */
    override fun setRecordTime(format: String) {
        UiUtil.setText(tv_time,format)
    }

    override fun setData(bean: TranslatorRecordBean) {

        // The list and its refresh are changed on the UI thread, so setData may be called from
        // another thread.
        runOnUiThread {
            var temp = adapter.data.find {
                LogUtils.d("${it.timeStamp},bean:${bean.timeStamp}")
                it.timeStamp == bean.timeStamp
            }
            if(temp!=null){
                LogUtils.d("notify")
                // Unlike the observer path, this replaces the row at the matched index.
                adapter.data[adapter.data.indexOf(temp)] = bean
            }else{
                LogUtil.d("add")
                adapter.addData(bean)
            }

            // Every row is redrawn, whether the bean was replaced or appended.
            adapter.notifyDataSetChanged()
        }


    }


}
