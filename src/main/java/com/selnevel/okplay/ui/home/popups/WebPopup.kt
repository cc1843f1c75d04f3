/*
 * Shows a web page inside a popup WebView, either from a bare URL with an optional title or from
 * an Item. Both public showPopup overloads first check connectivity, then call the no-argument
 * showPopup, which installs a WebViewClient that hides the loading indicator, records how much of
 * the page is visible and, for Items, stops the article-load trace. For Items, scrolling raises
 * viewedPercentage to the largest value seen, and the share button broadcasts the Item as JSON.
 * didHidePopup blanks the page, resets scroll positions and clears the url, item, percentage and
 * featured state before the next show.
 */
package com.selnevel.okplay.ui.home.popups

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.databinding.PopupWebBinding
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.EventsManager
import com.selnevel.okplay.util.PerformanceMetricsUtil
import com.selnevel.okplay.util.TraceParam
import com.selnevel.okplay.util.mainScope
import com.selnevel.okplay.util.shareHelper
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.max

class WebPopup(private val activity: AppCompatActivity): BasePopup<PopupWebBinding>(activity) {

    override val layoutRes: Int get() = R.layout.popup_web
    override val popup: ConstraintLayout? get() = binding?.webPopup
    override val popupBg: View? get() = binding?.popupBg
    override val closeButton: View? get() = binding?.webPopupClose

    private var url: String? = null
    private var item: Item? = null
    private var title: String? = null
    /**
     * Largest share of the page seen so far: set once the page finishes loading, then only raised
     * by scrolling.
     */
    private var viewedPercentage: Int = 0
    private var featured: Boolean = false

    override fun didHidePopup() {
        mainScope.launch {
            // Loading about:blank empties the WebView so the previous page is not shown when the
            // popup opens again.
            binding?.webPopupWebview?.loadUrl("about:blank")
            binding?.webPopupWebview?.scrollTo(0, 0)
            binding?.nestedScrollView?.scrollTo(0, 0)
            url = null
            item = null
            viewedPercentage = 0
            featured = false
            binding?.webPopupShare?.visibility = View.INVISIBLE
        }
        super.didHidePopup()
    }

    override fun showPopup() {
        super.showPopup()
        try {
            // The trace starts only if an Item is already set; the Item overload sets item before
            // calling this, while the URL overload never sets it.
            item?.let {
                PerformanceMetricsUtil.startTrace(PerformanceMetricsUtil.TraceType.ArticleLoad)
            }
            binding?.webPopupWebview?.settings?.javaScriptEnabled = true
            binding?.webPopupWebview?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    binding?.loadingIndicator?.visibility = View.GONE
                    // Overwrites any earlier value with the part visible right after load,
                    // computed by EventsManager's viewedPercentage on the scroll view, or 0 when
                    // there is no binding.
                    viewedPercentage = binding?.nestedScrollView?.run { with(EventsManager) { viewedPercentage() } } ?: 0
                    // Without a caller-supplied title, the header shows the page's own title.
                    if (title.isNullOrEmpty()) binding?.webPopupTitle?.text = view?.title
                    item?.let {
                        PerformanceMetricsUtil.stopTrace(PerformanceMetricsUtil.TraceType.ArticleLoad, TraceParam(articleId = it.id))
                    }
                    super.onPageFinished(view, url)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showPopup(url: String?, title: String? = null) {
        try {
            if (ConnectivityChecker.isOnline()) {
                // A null url does nothing: no popup and no toast.
                url?.let {
                    this.url = it
                    showPopup()
                    binding?.webPopupWebview?.isVerticalScrollBarEnabled = true
                    this.title = title
                    binding?.loadingIndicator?.visibility = View.VISIBLE
                    binding?.webPopupWebview?.setPadding(0, 0, 0, 0)
                    binding?.webPopupWebview?.settings?.loadWithOverviewMode = true
                    binding?.webPopupWebview?.settings?.useWideViewPort = true
                    // Together with overview mode and wide viewport, this lets the page fit the
                    // WebView's width when it first loads.
                    binding?.webPopupWebview?.setInitialScale(1)
                    binding?.webPopupWebview?.loadUrl(it)
                    binding?.webPopupTitle?.text = title
                }
            } else {
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun showPopup(item: Item, featured: Boolean = false) {
        try {
            if (ConnectivityChecker.isOnline()) {
                binding?.webPopupWebview?.isVerticalScrollBarEnabled = true
                this.item = item
                showPopup()
                this.featured = featured
                title = item.title
                // Without appUrl the popup still opens, but nothing is loaded.
                item.appUrl?.let {
                    binding?.loadingIndicator?.visibility = View.VISIBLE
                    binding?.webPopupWebview?.loadUrl(it)
                    binding?.webPopupTitle?.text = item.title
                }
                // The share button is shown only for items with a shareUrl; otherwise it keeps the
                // INVISIBLE state that didHidePopup sets.
                item.shareUrl?.let { _ ->
                    binding?.webPopupShare?.visibility = View.VISIBLE
                    binding?.webPopupShare?.setOnClickListener {
                        shareArticle(item)
                    }
                }
                // Keeps the maximum, so scrolling back up never lowers it; for example, after
                // reaching 60 and scrolling back to 30, the value stays 60.
                binding?.nestedScrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    viewedPercentage = max(viewedPercentage, binding?.nestedScrollView?.run { with(EventsManager) { viewedPercentage(scrollY) } } ?: 0)
                }
            } else {
                NavigationManager.presentNoInternetToast()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun shareArticle(article: Item) {
        val intent = Intent(OkPlayApplication.applicationContext(), ArticleShareBroadcastReceiver::class.java)
        // The receiver gets the whole Item as Gson JSON under "SharedArticle", with the featured
        // flag under "Featured".
        intent.putExtra("SharedArticle", Gson().toJson(article))
        intent.putExtra("Featured",  featured)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each share replaces
        // the previous extras. It is mutable so the chooser can add the chosen app.
        val pi = PendingIntent.getBroadcast(OkPlayApplication.applicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        // shareHelper gets the article's share URL and title, plus the sender for this broadcast.
        activity.shareHelper(article.shareUrl, article.title, pi.intentSender)
    }
}
