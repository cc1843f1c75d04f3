/*
 * Provides a dialog base whose window starts unfocusable and, once shown, copies the activity's
 * system UI visibility onto the dialog before making it focusable again.
 */
package com.selnevel.okplay.util

import android.app.Dialog
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

// DialogFragment that keeps the activity's immersive mode while shown

abstract class ImmersiveDialogFragment : DialogFragment() {

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    // We have to override both show() calls to catch all possible implementations
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        showImmersive(manager)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val transition = super.show(transaction, tag)
        // No manager is passed in this variant, so the parent fragment manager runs the pending
        // transaction.
        showImmersive(parentFragmentManager)
        return transition
    }

    private fun showImmersive(manager: FragmentManager) {
        // Runs the show transaction at once, so the dialog and its window exist before flags are
        // copied.
        manager.executePendingTransactions()

        // Needs an attached activity with a window: the !! throws if that chain is null.
        dialog?.window?.decorView?.systemUiVisibility = activity?.window?.decorView?.systemUiVisibility!!
        dialog?.window?.clearFlags(FLAG_NOT_FOCUSABLE)
    }
}
