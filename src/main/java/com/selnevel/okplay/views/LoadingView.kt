package com.selnevel.okplay.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnevel.okplay.databinding.PopupLoadingBinding

/**
 * A progress overlay laid over [parent]: a progress bar, its percentage and a cancel button.
 * It is added to the parent on the first [show] and stays there, hidden, after [hide].
 */
class LoadingView(private val parent: ViewGroup) {

    private val binding: PopupLoadingBinding =
        PopupLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Shows the overlay from zero progress; [onCancel] runs when the cancel button is tapped.
     */
    fun show(onCancel: () -> Unit) {
        if (binding.root.parent == null) {
            parent.addView(
                binding.root,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // The overlay swallows touches so the views below it can't be used meanwhile.
        binding.root.isClickable = true
        binding.progressCancel.setOnClickListener { onCancel() }
        updateProgress(0f)
        binding.root.bringToFront()
        binding.root.visibility = View.VISIBLE
    }

    fun hide() {
        binding.progressCancel.setOnClickListener(null)
        binding.root.visibility = View.GONE
    }

    /**
     * [progress] is a fraction from 0.0 to 1.0.
     */
    fun updateProgress(progress: Float) {
        val percent = (progress.coerceIn(0f, 1f) * 100).toInt()
        binding.progressBar.progress = percent
        binding.progressLabel.text = "$percent%"
    }

    fun toggleIndeterminate(indeterminate: Boolean) {
        binding.progressBar.isIndeterminate = indeterminate
        binding.progressLabel.visibility = if (indeterminate) View.INVISIBLE else View.VISIBLE
    }
}
