/*
 * Keeps a RecyclerView following its newest content as items are inserted or updated. A scroll
 * listener records whether the user is scrolling. The adapter observer is active only between
 * attach and detach. It jumps to the last item on every insert, and on item changes it scrolls to
 * the end only while the user is not scrolling.
 */
package com.elbelor.yunboat.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils

/**
 * RecyclerView 自动滚动助手 (打字机滚动效果)
 * 流式返回显示的时候自动滚动到最下面
 */
class AutoScrollHelper(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val threshold: Int = 1
) {

    // 用户是否手动滚动中
    var isUserScrolling = false

    init {
        // 监听用户是否滑动
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Dragging and settling after a fling both count as user scrolling, which pauses
                // the follow on item changes.
                isUserScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                LogUtils.d("newState:$newState,isUserScrolling:$isUserScrolling")
            }
        })
    }

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // 新消息来时，强制滚到底
            recyclerView.post {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = adapter.itemCount - 1
                recyclerView.scrollToPosition(lastPosition)
            }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            // 只有在用户非手动滚动时才自动跟随
            if (!isUserScrolling) {
                recyclerView.post {
                    // RecyclerView clamps Int.MAX_VALUE at the end of its content, so this reaches
                    // the bottom of an item that grew taller.
                    recyclerView.scrollBy(0, Int.MAX_VALUE)
                }
            }
        }
    }

    private fun getLayoutManager() = (recyclerView.layoutManager as? LinearLayoutManager)

    /**
     * 当子 item 更新时触发，用来模拟打字机效果
     */
    fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        // Calls the observer directly, so following can be triggered without an adapter
        // notification.
        observer.onItemRangeChanged(positionStart, itemCount)
    }

    // 最后一个完全可见的 item 是否在底部 threshold 范围内
    private fun isAtBottom(): Boolean {
        val lm = getLayoutManager() ?: return true
        val lastVisible = lm.findLastCompletelyVisibleItemPosition()
        LogUtils.d("lastVisible:$lastVisible")
        // With 10 items and threshold 1, this is true only when item 9 is fully visible.
        return lastVisible >= adapter.itemCount - threshold
    }

    fun attach() {
        adapter.registerAdapterDataObserver(observer)
    }

    fun detach() {
        adapter.unregisterAdapterDataObserver(observer)
    }

}
