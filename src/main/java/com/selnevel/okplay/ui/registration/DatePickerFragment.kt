/*
 * Shows a spinner-style birthday picker that opens on the given date or today, rules out future
 * days, and reports the choice through the supplied listener. On dismissal the optional handler
 * runs before the base fragment's own handling.
 */
package com.selnevel.okplay.ui.registration

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.selnevel.okplay.R
import com.selnevel.okplay.util.ImmersiveDialogFragment
import java.util.Calendar
import java.util.Date

class DatePickerFragment(
    private val date: Date? = null,
    private val listener: DatePickerDialog.OnDateSetListener? = null,
    private val dismissHandler: (() -> Unit)? = null
) : ImmersiveDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        // Calendar.DATE is the day of month, and MONTH is zero-based, which matches what
        // DatePickerDialog expects.
        val day = calendar.get(Calendar.DATE)
        val picker = DatePickerDialog(
            requireContext(), R.style.SpinnerDatePickerStyle, listener, year, month, day
        )
        picker.setTitle(R.string.birthday_picker_title)
        // Capped at the current moment, so no later day can be chosen.
        picker.datePicker.maxDate = Date().time
        return picker
    }

    override fun onDismiss(dialog: DialogInterface) {
        dismissHandler?.invoke()
        super.onDismiss(dialog)
    }
}
