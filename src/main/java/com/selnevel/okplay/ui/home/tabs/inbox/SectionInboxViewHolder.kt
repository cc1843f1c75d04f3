/*
 * Renders one inbox section in a list row, picking its layout from the section's content type. A
 * Moment section shows either one downloaded thumbnail or a horizontal moment list. A Discover
 * section shows a right-hand icon (a thumbnail, a notification prompt or a play icon) and an
 * optional landscape card. bind stores the section and, for a single moment, that moment;
 * handleNotification later matches download notifications against the stored moment and redraws
 * the thumbnail once it finishes. The title is drawn as Markdown with a relative time styled as
 * inline code, and tapping the row passes the section's related link to the deep-link handler.
 */
package com.selnevel.okplay.ui.home.tabs.inbox

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.ContentType
import com.selnevel.okplay.data.models.content.ExploreSection
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.databinding.SectionInboxItemBinding
import com.selnevel.okplay.ui.home.tabs.explore.ExploreMomentAdapter
import com.selnevel.okplay.usersession.UserSessionManager
import com.selnevel.okplay.util.DateUtil
import com.selnevel.okplay.util.DeepLinkHandlerUtil
import com.selnevel.okplay.util.DeepLinkSection
import com.selnevel.okplay.util.DownloadQueueItemStatus
import com.selnevel.okplay.util.DownloadStatusNotification
import com.selnevel.okplay.util.dpToPx
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.ImageSize
import com.selnevel.okplay.util.MomentAssetType
import com.selnevel.okplay.util.Notification
import com.selnevel.okplay.util.NotificationListener
import com.selnevel.okplay.util.ResourceUtil
import com.selnevel.okplay.util.file
import com.selnevel.okplay.util.isNotificationEnabled
import com.selnevel.okplay.util.load
import com.selnevel.okplay.util.setOnSingleClickListener
import com.selnevel.okplay.util.setVisible
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.core.MarkwonTheme

/**
 * Acts as a download-notification listener as well as a view holder, so thumbnail downloads
 * started in bind can update the row after they complete.
 */
class SectionInboxViewHolder(val binding: SectionInboxItemBinding) : RecyclerView.ViewHolder(binding.root), NotificationListener {
    init {
        // Registration happens once per holder instance, at construction; with no session or
        // download queue manager the chain stops and no listener is added.
        UserSessionManager.userSession?.downloadQueueManager?.notifier?.addListener(this)
    }

    /**
     * The section last passed to bind, read later by openLink and setMomentsInboxMomentsList.
     */
    private var inboxSection: ExploreSection? = null
    /**
     * The single moment whose thumbnail this row is waiting on; Discover binding sets it to null.
     */
    private var moment: Moment? = null

    override fun handleNotification(notification: Notification) {
        when (notification) {
            is DownloadStatusNotification -> {
                // With no moment held, moment?.id is null, so notifications carrying a real moment
                // id do not match.
                if (notification.momentId == moment?.id) {
                    when (notification.assetType) {
                        MomentAssetType.THUMBNAIL -> {
                            // Only a finished thumbnail triggers a redraw; other statuses and
                            // asset types are ignored.
                            if (notification.status == DownloadQueueItemStatus.FINISHED) {
                                setImage()
                            }
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Recycled holders keep the visibility and content of their previous section, so each branch
     * sets every view it relies on rather than assuming defaults.
     */
    fun bind(inboxSection: ExploreSection) {
        this.inboxSection = inboxSection

        when (inboxSection.contentType) {
            ContentType.Moment -> {
                binding.inboxRightIconSection.setVisible(true)
                binding.inboxRightIcon.setBackgroundTintList(ColorStateList.valueOf(ResourceUtil.getColor(R.color.green)))
                binding.inboxRightIcon.setImageDrawable(ResourceUtil.getDrawable(R.drawable.icon_arrow_right))
                binding.inboxRightIcon.setScaleType(ImageView.ScaleType.CENTER)

                // Exactly one item selects the large single-image layout; null items, an empty
                // list or, for example, three items all take the list branch.
                if (inboxSection.items?.size == 1) {
                    binding.inboxContentSection.setVisible(false)
                    binding.inboxRightIcon.setVisible(false)
                    binding.inboxSingleMomentImageContainer.setVisible(true)
                    moment = inboxSection.items?.get(0)
                    moment?.let {
                        // The download is queued before setImage runs: if the file already exists
                        // it is drawn at once, otherwise the FINISHED notification calls setImage
                        // later.
                        UserSessionManager.userSession?.downloadQueueManager?.downloadImage(it)
                    }
                    setImage()
                } else {
                    binding.inboxRightIcon.setVisible(true)
                    binding.inboxSingleMomentImageContainer.setVisible(false)
                    binding.inboxSingleCardSection.setVisible(false)
                    binding.inboxContentSection.setVisible(false)
                    binding.inboxMomentRecyclerview.setVisible(true)
                    setMomentsInboxMomentsList()
                }
            }
            ContentType.Discover -> {
                binding.inboxRightIconSection.setVisible(true)
                binding.inboxRightIcon.setVisible(true)
                // A square thumbnail takes priority over the built-in icons and is shown stretched
                // over a grey tint.
                if (inboxSection.thumbnailUrls?.square != null) {
                    binding.inboxRightIcon.setBackgroundTintList(ColorStateList.valueOf(ResourceUtil.getColor(R.color.grey_6)))
                    binding.inboxRightIcon.setScaleType(ImageView.ScaleType.FIT_XY)

                    binding.inboxRightIcon.load(
                            inboxSection.thumbnailUrls?.square,
                            cornerRadius = 8.dpToPx(),
                            override = ImageSize.Square.size(5)
                    )
                } else {
                    binding.inboxRightIcon.setBackgroundTintList(ColorStateList.valueOf(ResourceUtil.getColor(R.color.purple)))
                    binding.inboxRightIcon.setScaleType(ImageView.ScaleType.CENTER)
                    // Without links, the bell icon is shown only while app notifications are
                    // disabled; once enabled, the whole icon section is hidden. With links, a play
                    // icon is shown.
                    if (inboxSection.links == null) {
                        if (!OkPlayApplication.applicationContext().isNotificationEnabled()) {
                            binding.inboxRightIcon.setImageBitmap(
                                    ResourceUtil.getResizedBitmap(
                                            R.drawable.icon_notification,
                                            21f.dpToPx()
                                    )
                            )
                        } else {
                            binding.inboxRightIconSection.setVisible(false)
                        }
                    } else {
                        binding.inboxRightIcon.setImageBitmap(ResourceUtil.getResizedBitmap(R.drawable.play, 21f.dpToPx(), 21f.dpToPx()))
                    }
                }

                binding.inboxMomentRecyclerview.setVisible(false)
                binding.inboxSingleMomentImageContainer.setVisible(false)
                // Clearing the field keeps earlier download notifications from redrawing a
                // Discover row; the local val below shadows it.
                this.moment = null

                val moment = inboxSection.items?.firstOrNull()
                if (moment != null) {
                    binding.inboxContentSection.setVisible(true)
                    binding.inboxSingleCardSection.setVisible(true)
                    binding.inboxSingleCardImage.load(
                            moment.thumbnailUrls?.landscape,
                            override = ImageSize.Landscape.size()
                    )
                } else {
                    binding.inboxContentSection.setVisible(false)
                    binding.inboxSingleCardSection.setVisible(false)
                }
            }
            else -> {}
        }

        // The selected child's avatar is used when present, otherwise the bundled placeholder,
        // both at the same size.
        if (UserSessionManager.userSession?.selectedChild?.avatarUrl != null) {
            binding.inboxAvatarImage.load(
                    UserSessionManager.userSession?.selectedChild?.avatarUrl,
                    cornerRadius = 8.dpToPx(),
                    override = ImageSize.Square.size(5)
            )
        } else {
            binding.inboxAvatarImage.load(
                    ResourceUtil.getDrawable(R.drawable.icon_placeholder_avatar),
                    override = ImageSize.Square.size(5)
            )
        }

        // The description is cleared first so a recycled row does not show the previous section's
        // text; a null or empty description leaves it hidden.
        binding.inboxSectionDesc.setVisible(false)
        binding.inboxSectionDesc.text = null

        inboxSection.description?.let {
            if (it.isNotEmpty()) {
                binding.inboxSectionDesc.setVisible(true)
                binding.inboxSectionDesc.text = it
            }
        }

        // Set on every bind; openLink reads inboxSection when tapped, so it follows the latest
        // bound section.
        binding.container.setOnSingleClickListener {
            openLink()
        }

        var title = inboxSection.title
        // With no title, the title view is cleared.
        if (title == null) binding.inboxSectionTitle.text = null
        if (title != null) {
            val ago = inboxSection.subtitle?.let { timeAgo(it) }
            // A null subtitle or one that yields no time text leaves the title unchanged;
            // otherwise a title T and time text X become "T ``X``", drawn in code style.
            if (!ago.isNullOrEmpty()) title += " " + toMarkdownCode(ago)

            // A fresh Markwon instance is built on every bind that has a title.
            val markwon = Markwon.builder(OkPlayApplication.applicationContext())
                    .setCodeStyle(R.color.grey_4, R.color.white, R.font.montserrat_medium)
                    .build()
            markwon.setMarkdown(binding.inboxSectionTitle, title)
        }
    }

    // Wraps the text in inline code markers so it is drawn with the code style
    private fun toMarkdownCode(text: String): String = "``$text``"

    /**
     * Adds a plugin that sets inline code text colour, background colour and, when the font
     * resource loads, the code typeface; a null font keeps the theme's default typeface.
     */
    private fun Markwon.Builder.setCodeStyle(textColor: Int, backgroundColor: Int, font: Int): Markwon.Builder = this
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    builder.codeTextColor(ResourceUtil.getColor(textColor))
                    builder.codeBackgroundColor(ResourceUtil.getColor(backgroundColor))
                    ResourcesCompat.getFont(OkPlayApplication.applicationContext(), font)?.let {
                        builder.codeTypeface(it)
                    }
                }
            })

    /**
     * Moment sections without a related link fall back to the moments deep-link path; any other
     * section falls back to an empty path.
     */
    private fun openLink() {
        var path = ""
        if (inboxSection?.contentType == ContentType.Moment) {
            path = inboxSection?.links?.related?.href ?: DeepLinkSection.moments.path
        } else {
            path = inboxSection?.links?.related?.href ?: ""
        }
        DeepLinkHandlerUtil.handleAuthenticatedDeepLink(path, entryPoint = EventsManager.EntryPoint.Inbox)
    }

    /**
     * When the moment has no local thumbnail file, nothing is loaded and the view keeps whatever
     * it showed before.
     */
    private fun setImage() {
        moment?.file(MomentAssetType.THUMBNAIL)?.let {
            binding.inboxSingleMomentImage.load(
                    it,
                    override = ImageSize.Square.size()
            )
        }
    }

    /**
     * A new horizontal layout manager and adapter are created on every bind; null items give the
     * adapter an empty list.
     */
    private fun setMomentsInboxMomentsList() {
        binding.inboxMomentRecyclerview.layoutManager = LinearLayoutManager(OkPlayApplication.applicationContext(), RecyclerView.HORIZONTAL, false)
        binding.inboxMomentRecyclerview.adapter = ExploreMomentAdapter(inboxSection?.items ?: listOf(), isTabVisible = true)
    }

    /**
     * An empty result means no time suffix is added to the title.
     */
    private fun timeAgo(capturedAt: String): String {
        // Timestamps with milliseconds are tried first, then minute precision; if neither parses,
        // an empty string is returned.
        return (DateUtil.timeAgo(capturedAt, format = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: DateUtil.timeAgo(capturedAt, format = "yyyy-MM-dd'T'HH:mm'Z'"))?.toString() ?: ""
    }
}
