/*
 * Shows a horizontal strip of profile pictures whose list comes from
 * RemoteConfigUtil.getProfilePictures(), and hands the tapped picture's URL back to an
 * EditUserInfoPopup. showPopup runs the base show step, stores the caller's EditUserInfoPopup and
 * then fills the RecyclerView. The adapter reads the picture list again for the count and for each
 * bind. A tap goes from ViewHolder.bind to selectCharacter, which forwards the URL and hides the
 * popup.
 */
package com.selnevel.okplay.ui.home.popups

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.databinding.CharacterItemBinding
import com.selnevel.okplay.databinding.PopupCharactersBinding
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.RemoteConfigUtil
import com.selnevel.okplay.util.load
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CharactersPopup(activity: AppCompatActivity) : BasePopup<PopupCharactersBinding>(activity) {
    override val layoutRes get() = R.layout.popup_characters

    override val popup: ConstraintLayout? get() = binding?.chooseCharacterProfilePicPopup
    override val popupBg: View? get() = binding?.popupBg
    override val closeButton: View? get() = null
    override val addNotchPadding: Boolean get() = false

    private var editUserInfoPopup: EditUserInfoPopup? = null

    /**
     * The stored EditUserInfoPopup is replaced on every call, so a tap always reports to the most
     * recent caller.
     */
    fun showPopup(editUserInfoPopup: EditUserInfoPopup) {
        super.showPopup()
        this.editUserInfoPopup = editUserInfoPopup
        setCharactersSelect()
    }

    private fun setCharactersSelect() {
        try {
            // All RecyclerView setup runs on the main dispatcher; if binding is null, the let
            // block is skipped and nothing is set.
            CoroutineScope(Dispatchers.Main).launch {
                binding?.characterAvatarRecyclerView?.let {
                    it.layoutManager =
                        LinearLayoutManager(
                            OkPlayApplication.applicationContext(),
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )
                    // The adapter reads the picture list at bind time, so the shown pictures
                    // follow the current value of RemoteConfigUtil.getProfilePictures().
                    it.adapter = RecyclerAdapter(this@CharactersPopup)
                    // Repeated shows reuse the same RecyclerView, so this check stops a second
                    // spacing decoration from being added and doubling the gaps.
                    if (it.itemDecorationCount == 0) it.addItemDecoration(SpaceItemDecoration())
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * If no EditUserInfoPopup was stored, the URL is dropped and the popup is still hidden.
     */
    fun selectCharacter(url: String) {
        editUserInfoPopup?.setCharacter(url)
        hidePopup()
    }

    internal class RecyclerAdapter(val popup: CharactersPopup) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        /**
         * The count and onBindViewHolder both read the same remote config list, and position
         * indexes into it, so the two must see the same list.
         */
        override fun getItemCount(): Int = RemoteConfigUtil.getProfilePictures().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(OkPlayApplication.applicationContext())
            val itemBinding =
                DataBindingUtil.inflate<CharacterItemBinding>(
                    inflater,
                    R.layout.character_item,
                    parent,
                    false
                )
            return ViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(RemoteConfigUtil.getProfilePictures()[position])
        }

        inner class ViewHolder(private val itemBinding: CharacterItemBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(url: String) {
                itemBinding.imageView.load(url, true, override = ImageSize.Square.size(2))
                // The listener is set again on every bind, so a recycled holder reports the URL it
                // shows now.
                itemBinding.imageView.setOnClickListener {
                    popup.selectCharacter(url)
                }
            }
        }
    }

    private class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Every item except position 0 gets a 12 dp left offset, which puts gaps only between
            // items: for three items the offsets are 0, 12 and 12 dp.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = 12.dpToPx()
            }
        }
    }
}
