/*
 * Runs a face-to-face translation screen with two language labels, a list of translation records,
 * and a press-and-hold control for each side. initDatas subscribes to the presenter's LiveData.
 * Language changes rewrite the labels, each translated result is appended to the list and scrolled
 * into view, and the recording state shows or hides an overlay. setData merges a single record
 * into the list by timestamp, overwriting a matching row or appending a new one. initViews has to
 * run before initEvents, because the two face views it finds are force-unwrapped there.
 */
package com.elbelor.yunboat.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fy.ui.utils.LogUtil
import com.elbelor.yunboat.R
import com.elbelor.yunboat.adapter.MyDividerItemDecoration
import com.elbelor.yunboat.adapter.TranslatorRecordAdapter
import com.elbelor.yunboat.bean.TranslatorRecordBean
import com.elbelor.yunboat.databinding.ActivityFaceToFaceTranslatorBinding
import com.elbelor.yunboat.presenter.FaceToFaceTranslatorPresenter
import com.elbelor.yunboat.view.FaceToFaceTranslatorView

class FaceToFaceTranslatorActivity : BaseTranslatorActivity<FaceToFaceTranslatorView, FaceToFaceTranslatorPresenter>(),FaceToFaceTranslatorView {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TranslatorRecordAdapter
    private var iv_face_left: View? = null
    private var iv_face_right: View? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_face_to_face_translator
    }

    override fun getTitleText(): Int {
        return R.string.text_device_face_to_face_translator
    }

    override fun initViews() {
        super.initViews()
        iv_face_left = findViewById(R.id.iv_face_left)
        iv_face_right = findViewById(R.id.iv_face_right)
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun initDatas() {
        super.initDatas()
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        val dividerItemDecoration = MyDividerItemDecoration(applicationContext, R.drawable.divider_item_6dp)
        recyclerView.addItemDecoration(dividerItemDecoration)
        adapter = TranslatorRecordAdapter(false)
        recyclerView.adapter = adapter
        mPresenter.leftLanguage.observe(this, {
            (realBinding as ActivityFaceToFaceTranslatorBinding).tvLeftLanguage.text = it.name
        })
        mPresenter.rightLanguage.observe(this, {
            (realBinding as ActivityFaceToFaceTranslatorBinding).tvRightLanguage.text = it.name
        })
        mPresenter.translaBean.observe(this, {
            val bean = TranslatorRecordBean(it.srcText, it.destText, it.timestamp)
            adapter.addData(bean)
            // Scrolls toward the end of the list so the row just added becomes visible.
            recyclerView.smoothScrollToPosition(adapter.itemCount)
        })
        mPresenter.isRecording.observe(this, {
            // A null recording value would throw here rather than being treated as false.
            if (it!!) {
                (realBinding as ActivityFaceToFaceTranslatorBinding).flRecording.visibility = View.VISIBLE
            } else {
                (realBinding as ActivityFaceToFaceTranslatorBinding).flRecording.visibility = View.GONE
            }
        })
    }


    override fun isBinding(): Boolean = true

    override fun initEvents() {
        super.initEvents()
        // realBinding is cast to the generated binding for this layout at every use, so the layout
        // has to stay activity_face_to_face_translator.
        val binding = realBinding as ActivityFaceToFaceTranslatorBinding
        binding.ivChange.setOnClickListener {
            mPresenter.changeLanguage()
        }

        binding.tvLeftLanguage.setOnClickListener {
            showLanguageSelectDialog(true)
        }
        binding.tvRightLanguage.setOnClickListener {
            showLanguageSelectDialog(false)
        }

        // The boolean picks the side, with true for left and false for right, matching the flags
        // given to showLanguageSelectDialog for the left and right labels.
        setLongClickStartRecord(iv_face_left!!, true)
        setLongClickStartRecord(iv_face_right!!, false)
    }

    override fun setData(bean: TranslatorRecordBean) {
        // The list and its refresh are changed on the main thread, so it is posted there in case
        // setData is called from another thread.
        runOnUiThread {
            // Does a linear scan for a row whose timestamp equals the incoming one. For example,
            // rows with timestamps [100, 200] and an incoming 200 set the flag, and 300 would not.
            var isInserted = false
            // The labelled run block lets return@breaking stop the forEach at the first match,
            // since forEach itself cannot break.
            run breaking@{
                adapter.data.forEach {
                    LogUtils.d(it.timeStamp.toString() + ",bean:" + bean.timeStamp)
                    if (it.timeStamp == bean.timeStamp) {
                        isInserted = true
                        return@breaking
                    }
                }
            }
            when {
                isInserted -> {
                    LogUtils.d("notify")
                    // Overwrites the matched row.
                    adapter.data[adapter.data.indexOfFirst { it.timeStamp == bean.timeStamp }] = bean
                }
                else -> {
                    LogUtil.d("add")
                    adapter.addData(bean)
                }
            }

            // The replace branch writes into the backing list directly, which does not refresh the
            // RecyclerView on its own, so every row is rebound here.
            adapter.notifyDataSetChanged()
        }
    }

}
