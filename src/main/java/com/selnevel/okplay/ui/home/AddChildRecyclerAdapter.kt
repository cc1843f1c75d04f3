/*
 * Shows one editable form row per entry of a mutable list of children and writes each edit
 * straight back into that list entry. The adapter inflates a data-bound row and hands it to the
 * view holder's bind. bind fills the title, name, birthday and relationship fields from the entry
 * at that position and attaches their listeners. The name is saved on every text change, while
 * birthday and relationship are read-only fields that open a picker or dialog on focus and store
 * the chosen value. validate checks only the name and relationship fields of its own row.
 */
package com.selnevel.okplay.ui.home

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.BIRTHDAY_DATE_FORMAT
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.data.models.user.Relationship
import com.selnevel.okplay.databinding.AddChildItemBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.afterFocus
import com.selnevel.okplay.util.date
import com.selnevel.okplay.util.displayName
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.formattedBirthday
import com.selnevel.okplay.util.onFocus
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.validate
import com.selnevel.okplay.util.Validator
import timber.log.Timber
import java.util.Date

/**
 * The holders change the entries of childList in place, and getItemCount reads its current size.
 */
class AddChildRecyclerAdapter(var childList: MutableList<AddNewChild>) : RecyclerView.Adapter<AddChildRecyclerAdapter.AddChildViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddChildViewHolder {
        return AddChildViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.add_child_item, parent, false))
    }

    override fun getItemCount(): Int = childList.size

    override fun onBindViewHolder(holder: AddChildViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class AddChildViewHolder(private val childItemBinding: AddChildItemBinding) : RecyclerView.ViewHolder(childItemBinding.root) {
        fun bind(position: Int) {
            // Rows are numbered from one, so position 0 shows the child string followed by 1.
            childItemBinding.addChildInfoTitle.text = ResourceUtil.getString(R.string.child) + " " + (position + 1)

            setNameInputListener(position)
            setBirthdayInput(position)
            setRelationshipInput(position)
        }

        fun validate(): Boolean {
            // Both fields are validated so that each shows its own error.
            val nameValid = childItemBinding.inputChildName.validate(Validator.NICKNAME, R.string.invalid_child_name)
            val relationshipValid = childItemBinding.inputChildRelationship.validate(Validator.REQUIRED, R.string.invalid_required)
            return nameValid && relationshipValid
        }

        /**
         * Holds the watcher attached by the previous bind so a rebind of this recycled view can
         * remove it.
         */
        private var nameWatcher: TextWatcher? = null

        private fun setNameInputListener(position: Int) {
            val nameInput = childItemBinding.inputChildName
            // The old watcher is detached before setText, so watchers don't pile up on a reused
            // view and filling the field doesn't trigger a save through a stale watcher.
            nameWatcher?.let { nameInput.removeTextChangedListener(it) }
            nameInput.setText(childList[position].name)
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The position is read when the text changes, not captured at bind time.
                    // NO_POSITION skips the save, and null text is saved as an empty string.
                    val current = adapterPosition
                    if (current != RecyclerView.NO_POSITION) saveNickname(current, s?.toString() ?: "")
                }
            }
            nameWatcher = watcher
            nameInput.addTextChangedListener(watcher)
            childItemBinding.inputChildName.afterFocus { childItemBinding.inputChildName.validate(Validator.NICKNAME, R.string.invalid_child_name) }
        }

        private fun setBirthdayInput(position: Int) {
            // With no key listener the field can't be typed into, so the date can only be set
            // through the picker.
            childItemBinding.inputChildBirthday.keyListener = null
            childItemBinding.inputChildBirthday.setText(childList[position].birthday?.formattedBirthday())
            childItemBinding.inputChildBirthday.onFocus {
                childItemBinding.inputChildBirthday.clearFocus()
                showDatePicker(position)
            }
        }

        private fun setRelationshipInput(position: Int) {
            childItemBinding.inputChildRelationship.keyListener = null
            // The entry stores the enum constant's name, and the field shows its display name. A
            // null or unmatched name leaves the field with null text.
            childItemBinding.inputChildRelationship.setText(Relationship.values().find { it.name == childList[position].relationship }?.displayName())
            childItemBinding.inputChildRelationship.onFocus {
                childItemBinding.inputChildRelationship.clearFocus()
                showRelationshipDialog(position)
            }
        }

        private fun saveNickname(position: Int, name: String) {
            childList[position].name = name
        }

        private fun showDatePicker(position: Int) {
            val birthday = childItemBinding.inputChildBirthday
            // Unlike the name watcher, this callback uses the position captured at bind time.
            NavigationManager.showDatePicker(birthday.date) { selectedDate: Date ->
                birthday.date = selectedDate
                // The field keeps the Date, while the entry keeps the same date as a string in
                // BIRTHDAY_DATE_FORMAT.
                childList[position].birthday = BIRTHDAY_DATE_FORMAT.format(selectedDate)
            }
        }

        private fun showRelationshipDialog(position: Int) {
            try {
                val list = Relationship.values().map { it.displayName() }
                // The dialog item index matches the enum ordinal because list is built from
                // values() in the same order, so which = 1 picks the second constant.
                NavigationManager.showDialog(R.string.relationship_title, negativeButtonId = R.string.cancel, items = list) { which ->
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                        childItemBinding.inputChildRelationship.setText(list[which])
                        childList[position]?.relationship = Relationship.values()[which].name
                    }
                    // Validation also runs on cancel, so cancelling with no relationship chosen
                    // shows the required error.
                    childItemBinding.inputChildRelationship.validate(Validator.REQUIRED, R.string.invalid_required)
                }.window?.setLayout(childItemBinding.root.width - 24.dpToPx() - 24.dpToPx(), 500.dpToPx())
            } catch (e: Exception) {
                // If building or showing the dialog throws, the exception is only logged and no
                // dialog is shown.
                Timber.e(e)
            }
        }
    }
}
