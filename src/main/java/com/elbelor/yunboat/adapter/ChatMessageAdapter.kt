/*
 * Keeps an in-memory list of ChatMessage entries for a RecyclerView and shows each one either as a
 * plain-text user bubble or as a Markdown-rendered AI bubble. One Markwon instance is built when
 * the adapter attaches to its RecyclerView and is passed to every view holder, so attaching must
 * come before any holder is created. addMessage appends an entry and refreshes the padding of the
 * row before it. notifyMessage replaces the last entry and writes straight into its visible holder
 * instead of rebinding.
 */
package com.elbelor.yunboat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.fy.ui.dp
import com.elbelor.yunboat.R
import com.elbelor.yunboat.model.ChatMessage
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tasklist.TaskListPlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin
import io.noties.markwon.linkify.LinkifyPlugin

/**
 * 消息记录的适配器
 */
class ChatMessageAdapter : RecyclerView.Adapter<ChatMessageAdapter.MessageViewHolder>() {
    /**
     * The index in this list equals the adapter position; it changes only by appending or by
     * replacing the last entry.
     */
    private val messages = mutableListOf<ChatMessage>()
    private var markwon: Markwon? = null
    /**
     * Kept so notifyMessage can find the on-screen holder; while the adapter is detached this is
     * null and direct updates are skipped.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        // The plugins let AI messages render images, autolinks, HTML, strikethrough, tables and
        // task lists.
        markwon = Markwon.builder(recyclerView.context)
            .usePlugin(ImagesPlugin.create())
            .usePlugin(LinkifyPlugin.create())
            .usePlugin(HtmlPlugin.create())
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(recyclerView.context))
            .usePlugin(TaskListPlugin.create(recyclerView.context))
            .build()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing both references keeps the adapter from holding the detached view and its
        // context.
        this.recyclerView = null
        this.markwon = null
    }

    fun addMessage(message: ChatMessage) {
        messages.add(message)
        LogUtils.d("add $message")
        // After add, the new item sits at size - 1; the one before it is no longer the last row.
        notifyItemInserted(messages.size - 1)
        // With exactly two items the previous row is position 0, whose padding comes from the
        // first-row branch regardless, so it needs no rebind. From three items on it does: at size
        // 3, position 1 is rebound to drop its 9dp bottom padding.
        if (messages.size > 2) notifyItemChanged(messages.size - 2)
    }

    fun notifyMessage(message: ChatMessage) {
        if (messages.isNotEmpty()) {
            // The last entry is overwritten whether it is a user or an AI message.
            messages[messages.size - 1] = message

            // 查找当前显示的 ViewHolder 并直接更新内容
            getViewHolderForPosition(messages.size - 1)?.let {
                if (!message.isUser) {
                    // AI 消息，用 Markdown 渲染
                    markwon?.setMarkdown(it.tvAiMessage, message.content.toString())
                } else {
                    it.tvUserMessage.text = message.content
                }
            }
        } else addMessage(message)
    }

    /**
     * 安全查找 ViewHolder
     */
    private fun getViewHolderForPosition(position: Int): MessageViewHolder? {
        val vh = recyclerView?.findViewHolderForAdapterPosition(position)
        return if (vh is MessageViewHolder) vh else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        // markwon is non-null only after onAttachedToRecyclerView; creating a holder before that
        // would throw.
        return MessageViewHolder(view, markwon!!)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(messages[position], position, itemCount)
    }

    override fun getItemCount(): Int = messages.size

    class MessageViewHolder(itemView: View, var markwon: Markwon) : RecyclerView.ViewHolder(itemView) {
        val llUserMessage: LinearLayout = itemView.findViewById(R.id.llUserMessage)
        val llAiMessage: LinearLayout = itemView.findViewById(R.id.llAiMessage)
        val tvUserMessage: TextView = itemView.findViewById(R.id.tvUserMessage)
        val tvAiMessage: TextView = itemView.findViewById(R.id.tvAiMessage)

        fun bind(message: ChatMessage, position: Int, size: Int) {
            // With three items, position 0 gets 23dp top padding, position 1 gets 9dp top, and
            // position 2 gets 9dp top and bottom. A single item matches the first branch, so it
            // gets no bottom padding.
            if (position == 0) {
                itemView.setPadding(0, 23.dp(), 0, 0)
            } else if (position == size - 1) {
                itemView.setPadding(0, 9.dp(), 0, 9.dp())
            } else {
                itemView.setPadding(0, 9.dp(), 0, 0)
            }
            // Each row contains both layouts, so visibility is set both ways to reset holders that
            // are reused.
            if (message.isUser) {
                // 用户消息
                llUserMessage.visibility = View.VISIBLE
                llAiMessage.visibility = View.GONE
                tvUserMessage.text = message.content

            } else {
                // AI 消息
                llUserMessage.visibility = View.GONE
                llAiMessage.visibility = View.VISIBLE
                markwon.setMarkdown(tvAiMessage, message.content.toString())
            }
        }
    }
}
