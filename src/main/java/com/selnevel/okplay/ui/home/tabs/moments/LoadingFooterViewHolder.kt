/*
 * Wraps the loading footer layout's root view; it holds no state and binds no data.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.databinding.LoadingFooterBinding

class LoadingFooterViewHolder(binding: LoadingFooterBinding) : RecyclerView.ViewHolder(binding.root)
