/*
 * Shows debug messages in a RecyclerView, one DebugLogItemBinding row per message, with the
 * expanded state kept on each DebugMessage so it survives recycling.
 */
package com.selnevel.okplay.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.databinding.DebugLogItemBinding
import com.selnevel.okplay.ui.home.popups.DebugMessage

/**
 * Lists the debug viewer's messages: the title in the message's color, the body below it while the
 * message is expanded. A tap toggles the body.
 */
class DebugAdapter(private var messages: List<DebugMessage>) : RecyclerView.Adapter<DebugAdapter.ViewHolder>() {

    /**
     * Swaps in the whole list and redraws every row without diffing.
     */
    fun setList(messages: List<DebugMessage>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DebugLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(messages[position])
    }

    class ViewHolder(private val binding: DebugLogItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(message: DebugMessage) {
            binding.logMsg.text = message.title
            // message.color is a color resource id, resolved against the row's context.
            binding.logMsg.setTextColor(ContextCompat.getColor(binding.root.context, message.color))
            binding.logSubMsg.text = message.body
            // An empty body stays hidden even when expanded, so a title-only message shows no
            // blank line.
            binding.logSubMsg.visibility = if (message.collapsed || message.body.isEmpty()) View.GONE else View.VISIBLE
            binding.root.setOnClickListener {
                // The flag is flipped on the shared message object and only this row is rebound;
                // any later bind of that message shows the same state.
                message.collapsed = !message.collapsed
                bind(message)
            }
        }
    }
}
