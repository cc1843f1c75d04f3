/*
 * Shows a spotlight header card for one item: its featured thumbnail, an optional trailer length,
 * and an inline trailer played through a SpotlightVideoExoPlayerHelper. A tap on the card opens
 * the video player popup for that item. The owning adapter drives playback by calling onAttach and
 * onDetach as the view enters and leaves the window, and calls onDestroy to stop the video.
 * isAttached records the last of these calls, so play requests made while the view is detached are
 * ignored.
 */
package com.selnevel.okplay.ui.home.tabs.moments

import android.net.Uri

import androidx.recyclerview.widget.RecyclerView

import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.ModuleDetailSpotlightBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.ModuleDetailPopup
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.secondsToMinutes
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible

class ModuleDetailSpotlightViewHolder(private val binding: ModuleDetailSpotlightBinding): RecyclerView.ViewHolder(binding.root){
    private var videoHelper : SpotlightVideoExoPlayerHelper? = null
    private var isAttached = false

    fun togglePlayback(play: Boolean) {
        // A pause request always gets past this check, but a play request while detached returns
        // here, so an off-screen header does not start playing.
        if (!isAttached && play) return
        // The thumbnail is hidden for playback unless a ModuleDetailPopup is the top popup; a
        // pause never shows the thumbnail again here.
        if (NavigationManager.topPopup !is ModuleDetailPopup && play) {
            binding.imageView.setVisible(show = !play)
        }
        videoHelper?.togglePlayback(shouldPlay = play)
    }

    fun bind(module: Item?) {
        binding.cardView.setOnSingleClickListener {
            module?.let {
                NavigationManager.presentVideoPlayerPopup(it)
            }
        }

        binding.imageView.load(url = module?.featuredThumbnail, override = ImageSize.Landscape.size())

        // trailerDuration is passed to secondsToMinutes as a Long number of seconds; when the item
        // or its duration is null, the length section is hidden.
        module?.trailerDuration?.let {
            binding.videoLengthSection.setVisible(show = true)
            binding.spotlightVideoTime.text = it.toLong().secondsToMinutes()
        } ?: binding.videoLengthSection.setVisible(show = false)
        // The helper is created at most once per holder, from the first bound item that has a
        // trailer URL; later binds keep that helper and its video.
        if (videoHelper == null) {
            module?.trailerUrl?.let { url ->
                videoHelper = SpotlightVideoExoPlayerHelper(binding.spotlightHeaderExoPlayer, binding.imageView)
                videoHelper!!.play(Uri.parse(url))
            }
        }
    }

    fun onDestroy() {
        videoHelper?.stop()
    }

    fun onDetach() {
        isAttached = false
        togglePlayback(false)
    }

    fun onAttach() {
        isAttached = true
        togglePlayback(true)
    }
}
