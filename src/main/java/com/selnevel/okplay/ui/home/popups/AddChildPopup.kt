/*
 * Collects one or more child entries in a recycler list and sends them to the session's API. The
 * list starts as one blank row, and the add button appends blank rows until the list holds
 * maxChild, then hides. Submit validates every row, and when online it dispatches one API call per
 * row and closes the popup without waiting for the replies. Hiding empties childData, so the next
 * showPopup builds a fresh single-row list and adapter.
 */
package com.selnevel.okplay.ui.home.popups

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.user.AddNewChild
import com.selnevel.okplay.databinding.PopupAddChildBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.AddChildRecyclerAdapter
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.Validator
import com.selnevel.okplay.util.setOnSingleClickListener

import kotlinx.coroutines.launch

import timber.log.Timber

class AddChildPopup(activity: AppCompatActivity) :
    BasePopup<PopupAddChildBinding>(activity) {

    /**
     * The add button stays visible only while childData.size is below this. For example, after a
     * third row is added, size 3 is not below 3, so the button is hidden.
     */
    private val maxChild: Int = 3
    var childData: MutableList<AddNewChild> = generateChildList()
    private var childAdapter: AddChildRecyclerAdapter? = null

    init {
        // The adapter is created before any of the setters run, so setUpRecyclerView can attach
        // it.
        childAdapter = AddChildRecyclerAdapter(childData)
        setContainerClickListner()
        setBackButton()
        setAddChildButton()
        setSubmitButton()
        setUpRecyclerView()
    }

    override val layoutRes: Int get() = R.layout.popup_add_child

    override val popup: ConstraintLayout? get() = binding?.addChildPopup

    override val closeButton: View? get() = null

    override val popupBg: View? get() = binding?.popupBg

    override val swipeEnabled: Boolean get() = false

    override fun showPopup() {
        try {
            // An empty list here means hidePopup ran earlier. A new one-row list is built, and a
            // new adapter is bound, because the old adapter was constructed on the previous list
            // object.
            if (childData.size == 0) {
                childData = generateChildList()
                childAdapter = AddChildRecyclerAdapter(childData)
                binding?.addChildRv?.adapter = childAdapter
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.showPopup()
    }

    override fun hidePopup() {
        // Emptying the list signals showPopup to rebuild it. The add button is reset to visible
        // because the next showing starts with a single row.
        childData.clear()
        binding?.addChildBtn?.visibility = View.VISIBLE
        super.hidePopup()
    }

    private fun setContainerClickListner() {
        binding?.container?.setOnClickListener {
            hideKeyboard()
        }
        binding?.addChildSv?.setOnClickListener {
            hideKeyboard()
        }
    }

    private fun setBackButton() {
        binding?.toolbarTop?.setNavigationOnClickListener {
            hidePopup()
            hideKeyboard()
        }
    }

    private fun setAddChildButton() {
        binding?.addChildBtn?.setOnClickListener {
            try {
                mainScope.launch {
                    // Each new row starts with blank text and a null relationship. Notifying at
                    // lastIndex tells the adapter that only the appended row is new.
                    childData.add(AddNewChild("", null, ""))
                    childAdapter?.notifyItemInserted(childData.lastIndex)
                    binding?.addChildBtn?.visibility =
                        if (childData.size < maxChild) View.VISIBLE else View.GONE
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun setSubmitButton() {
        binding?.buttonSubmit?.setOnSingleClickListener {
            submitChildData()
        }
    }

    private fun setUpRecyclerView() {
        binding?.addChildRv?.apply {
            layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext())
            adapter = childAdapter
        }
    }

    private fun generateChildList(): MutableList<AddNewChild> {
        return mutableListOf(AddNewChild("", null, ""))
    }

    // Validates visible rows through their view holders, the others from the raw data.
    private fun validateAll(): Boolean {
        var allValid = true
        childData.forEachIndexed { i, child ->
            val holder = binding?.addChildRv?.findViewHolderForAdapterPosition(i)
                    as? AddChildRecyclerAdapter.AddChildViewHolder
            if (holder != null) {
                // The loop does not stop at the first failure, so every visible row still runs its
                // own validate.
                if (!holder.validate()) allValid = false
            } else {
                val nameValid = Validator.NICKNAME.validate(child.name)
                // A null relationship is checked as an empty string.
                val relationValid = Validator.REQUIRED.validate(child.relationship ?: "")
                if (!nameValid || !relationValid) allValid = false
            }
        }
        return allValid
    }

    private fun submitChildData() {
        if (!validateAll()) return
        binding?.loadingOverlay?.visibility = View.VISIBLE
        try {
            if (ConnectivityChecker.isOnline()) {
                // These calls are only started here, and their results come back through
                // callbacks. The overlay is therefore hidden and the popup closed right after
                // dispatch, not after the calls finish.
                for (i in 0 until childData.size) {
                    val child = childData[i]
                    submitChild(child, i)
                }
                mainScope.launch {
                    binding?.loadingOverlay?.visibility = View.GONE
                    hidePopup()
                }
            } else {
                binding?.loadingOverlay?.visibility = View.GONE
                NavigationManager.presentNoInternetToast()
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // The first entry updates the selected child, the others are added as new children.
    private fun submitChild(child: AddNewChild, position: Int) {
        try {
            if (position == 0) {
                // If the session has no selected child id, the first entry is not sent at all. The
                // update's callback ignores its result.
                UserSessionManager.userSession?.selectedChild?.id?.let { childId ->
                    UserSessionManager.userSession?.api?.updateChildInfo(
                        childId = childId,
                        childModelInfo = child,
                        childResponse = { _, _, _ ->
                        })
                }
            } else {
                UserSessionManager.userSession?.api?.addChild(child, null) { success, _, message ->
                    if (!success) {
                        mainScope.launch {
                            if (message != null) {
                                showErrorMessage(message)
                            } else {
                                showErrorMessage(R.string.generic_error_message)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
