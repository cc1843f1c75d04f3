/*
 * Provides top-level helpers and extension functions for thread dispatch, view visibility,
 * animation and touch handling, unit and string conversion, per-user storage folders, storage and
 * memory queries, system settings and share intents, and Glide image loading. Most helpers stand
 * alone. A few pieces are shared: the two coroutine scopes, the Glide request managers behind
 * every image loader, and the current UserSessionManager session. That session chooses the user
 * and child folders and holds the module cache used by Moment.getModule. Image loaders wrap URLs
 * with customCacheKeyUrl and choose whether to use the memory cache from isLowRamDevice, so a
 * change to any of these three affects every image load.
 */
package com.selnevel.okplay.util

import android.app.Activity
import android.app.ActivityManager
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.StatFs
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.R
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.usersession.UserSessionManager

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

const val ImageMaxWidth = 1125

/**
 * These scopes belong to the process, not to a lifecycle, so coroutines launched on them are not
 * cancelled when a screen goes away.
 */
val mainScope = CoroutineScope(Dispatchers.Main)
val ioScope = CoroutineScope(Dispatchers.IO)

/** Extension for running codeblocks on the main thread without any boilerplate. Usage example: performOnMainThread {  mainMethod() } */
fun performOnMainThread(action: () -> Unit) {
    // On the main thread the action runs at once and finishes before this returns. From any other
    // thread it is launched on mainScope and runs later.
    if (isMainThread()) {
        action()
    } else {
        mainScope.launch { action() }
    }
}

/**
 * A background thread with no looper gets null here, so it never matches the main looper.
 */
private fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

/** Extension for using LayoutInflater.from(context).inflate(layoutId, container, false) function as inflate(layoutId) function in Kotlin. */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Checks whether a touch event lies inside the bounds of a visible child view.
 *
 * @param child Child view of the current view group
 *
 * @return
 * * true if the current touch position is inside the child's bounds
 * * false if the current touch position is outside the child's bounds
 * */
fun ViewGroup.touchesChild(event: MotionEvent, child: View?): Boolean {
    child ?: return false
    // This uses the isVisible extension below, so INVISIBLE and GONE children are both rejected.
    if (child.isVisible == false) return false
    val tmpRect = Rect()
    // getDrawingRect gives the child's rect in its own scrolled coordinates. Offsetting maps that
    // rect into this group's coordinates, which are the coordinates of a MotionEvent delivered to
    // this group.
    child.getDrawingRect(tmpRect)
    offsetDescendantRectToMyCoords(child, tmpRect)
    // The comparisons are strict, so a touch exactly on an edge counts as outside.
    return event.x > tmpRect.left && event.x < tmpRect.right && event.y > tmpRect.top && event.y < tmpRect.bottom
}

fun View.shake() {
    // Moves horizontally between -8 and +8 pixels. REVERSE with repeatCount 5 plays the 20 ms pass
    // six times, about 120 ms in all.
    val animation = TranslateAnimation(-8f, 8f, 0f, 0f)
    animation.duration = 20
    animation.repeatMode = Animation.REVERSE
    animation.repeatCount = 5
    startAnimation(animation)
}

fun ProgressBar.stopAnimating() {
    // Resets the value before leaving indeterminate mode, so a later setProgress starts from 0.
    progress = 0
    isIndeterminate = false
}

fun ProgressBar.startAnimating() {
    progress = 0
    isIndeterminate = true
}

/** Sets the progress from a fraction between 0 and 1. */
fun ProgressBar.setProgress(progress: Float) {
    // Indeterminate mode is turned off first so the determinate value is drawn. The fraction is
    // scaled to 0..100 and truncated, so 0.456 gives 45. This matches a bar whose max is 100.
    isIndeterminate = false
    // The animated setProgress overload exists only from API 24 (N).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress((progress * 100).toInt(), true)
    } else {
        setProgress((progress * 100).toInt())
    }
}

/**
 * Uses the system display density rather than a Context's, and truncates the result. For example,
 * 3 dp at density 2.75 is 8.25, which becomes 8.
 */
fun Int.dpToPx(): Int {
    return (this * (Resources.getSystem().displayMetrics.density)).toInt()
}

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * Truncates toward zero, so 10 px at density 3 gives 3.
 */
fun Int.pxToDp(): Int {
    return (this / (Resources.getSystem().displayMetrics.density)).toInt()
}

/**
 * Strips every non-digit character from a price string and parses the rest as a long value.
 * Example: "£6,000.00" => 600000 (long)
 */
fun String.currencyToLong() : Long {
    // \D already covers '.' and ',', so every non-digit is dropped, including the decimal point.
    // Input with no digits makes toLong throw NumberFormatException.
    val regex = "[\\D.,]".toRegex()
    return regex.replace(this, "").toLong()
}

/**
 * Accepts the 8-4-4-4-12 hex layout. Each brace is optional on its own, so the pattern does not
 * require them to be paired.
 */
fun String.isGUID(): Boolean = matches("^[{]?[0-9a-fA-F]{8}-([0-9a-fA-F]{4}-){3}[0-9a-fA-F]{12}[}]?$".toRegex())

fun String.uriComponents(): UriComponents? {
    val uri = Uri.parse(this)
    val path = uri.path ?: return null
    val queries = mutableMapOf<String, String>()
    uri.queryParameterNames?.forEach { name ->
        val value = uri.getQueryParameter(name) ?: return@forEach
        queries[name] = value
    }
    // Rebuilds the same URI with the query removed. The scheme, host, path and fragment are kept.
    val baseUrl = uri.buildUpon().clearQuery().build().toString()
    return UriComponents(path, queries, baseUrl)
}

/**
 * Reduce the line height of two line breaks (\n\n) in a string.
 * Returns a SpannableString with the line height of two line breaks (\n\n) reduced.
 */
fun String.reduceLineBreaks(): Spannable {
    // Each "\n\n" pair gets a RelativeSizeSpan of 0.1, so the blank line nearly collapses.
    val result = SpannableString(this)
    if (this.isEmpty()) {
        return result
    }
    var currentIndex = 0
    var searchIndex = 0
    while (currentIndex >= 0) {
        // The search resumes two characters after each match, and the loop ends when indexOf
        // returns -1. So "\n\n\n\n" gets two spans, and "\n\n\n" gets one span over its first two
        // characters.
        currentIndex = this.indexOf("\n\n", searchIndex)
        if (currentIndex >= 0) {
            searchIndex = currentIndex + 2
            result.setSpan(RelativeSizeSpan(0.1f), currentIndex, searchIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return result
}

fun String.md5Hash(): String {
	// Kotlin's toByteArray encodes as UTF-8. Signum 1 keeps the number non-negative, and padStart
	// restores leading zeros that BigInteger drops, so the result is always 32 lowercase hex
	// digits.
	val md = MessageDigest.getInstance("MD5")
	return BigInteger(1, md.digest(this.toByteArray())).toString(16).padStart(32, '0')
}

/**
 * The folder name is the MD5 of the session's user id, so each user has a separate cache folder.
 * It is created on first use.
 */
fun Context.cacheDirectory(): File = cacheDirectory(this, UserSessionManager.userSession?.user?.id ?: "")

fun Context.localDirectory(): File = localDirectory(this, UserSessionManager.userSession?.user?.id ?: "")

/**
 * An explicit id takes priority over the session's selectedChildId. If both are null, the user's
 * own folder is returned.
 */
fun Context.childDirectory(selectedChildId: String? = null): File = localDirectory(this, UserSessionManager.userSession?.user?.id ?: "", selectedChildId ?: UserSessionManager.userSession?.selectedChildId)

private fun cacheDirectory(context: Context, userId: String): File {
    val directory = File(context.cacheDir, userId.md5Hash())
    if (!directory.exists()) {
        directory.mkdirs()
    }
    return directory
}


private fun localDirectory(context: Context, userId: String, selectedChildId: String? = null): File {
    val userIdHash = userId.md5Hash()
    // A user u with child c maps to filesDir/md5(u)/md5(c). The raw ids never appear in the path.
    val path = if (selectedChildId != null)  userIdHash + "/" + selectedChildId.md5Hash() else userIdHash
    val directory = File(context.filesDir, path)
    // mkdirs also creates the user folder when only the child folder is requested.
    if (!directory.exists()) {
        directory.mkdirs()
    }
    return directory
}

private val Context.availableDiskSpace: Long
    get() {
        // Free bytes on the data partition. External storage is added only when that value is 0.
        val freeSpace = getAvailableDiskSpace(Environment.getDataDirectory())
        // For API <= 28 external directory is accessible
        return freeSpace + if (freeSpace == 0L && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) getAvailableDiskSpace(
            Environment.getExternalStorageDirectory()
        ) else 0L
    }

/**
 * Available blocks times block size gives the bytes the app can use. A missing folder or any
 * StatFs error yields 0, which availableDiskSpace takes as its cue to try external storage.
 */
private fun getAvailableDiskSpace(folder: File): Long = try {
    if (folder.exists()) {
        val stat = StatFs(folder.absolutePath)
        stat.availableBlocksLong * stat.blockSizeLong
    } else {
        0L
    }
} catch (e: Exception) {
    Timber.e(e)
    0L
}

/**
 * Reports the app's used bytes and the free bytes through resultHandler, with used set to 0 on any
 * failure. From O the handler runs synchronously on the calling thread. Earlier releases call it
 * later, from the stats observer callback.
 */
fun Context.getStorageInfo(resultHandler: (used: Long, available: Long) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        try {
            // If the service is missing, the safe cast gives null and the run branch reports 0
            // used.
            val manager = getSystemService(Context.STORAGE_STATS_SERVICE) as? StorageStatsManager
            manager?.let {
                // Adds app code, cache and data bytes for this app's uid on its storage volume. If
                // the query throws, the catch below reports 0 used.
                val stats = it.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid)
                resultHandler(stats.appBytes + stats.cacheBytes + stats.dataBytes, availableDiskSpace)
            } ?: run {
                resultHandler(0, availableDiskSpace)
            }
        } catch (e: Exception) {
            Timber.e(e)
            resultHandler(0, availableDiskSpace)
        }
    }
    else {
        try {
            // getPackageSizeInfo is hidden from the SDK, so it is found by name and invoked
            // reflectively. If the lookup fails, the catch reports 0 used.
            val method: Method =
                PackageManager::class.java.getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )
            method.invoke(packageManager, packageName, object : IPackageStatsObserver.Stub() {
                override fun onGetStatsCompleted(pStats: PackageStats, succeeded: Boolean) {
                    // Internal cache, data and code sizes are summed. The external sizes are used
                    // only when that sum is 0, so the two groups are never added together.
                    var totalSize = pStats.run { cacheSize + dataSize + codeSize }
                    if (totalSize == 0L) {
                        totalSize += pStats.run {
                            externalCacheSize + externalDataSize + externalCodeSize
                        }
                    }
                    resultHandler(totalSize, availableDiskSpace)
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
            resultHandler(0, availableDiskSpace)
        }
    }
}

fun RecyclerView.disallowIntercept() {
    // Each call registers one more listener, so calling this twice adds two.
    addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
        private val threshold = 10f
        private var touchBegin = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Once the finger moves more than 10 px horizontally from where it went down,
                    // this asks the parent chain not to intercept. An inner horizontal list then
                    // keeps the swipe instead of an outer scroller taking it.
                    if (abs(e.x - touchBegin) > threshold) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                // ACTION_DOWN arrives first in every gesture, so touchBegin is always reset before
                // any move is measured.
                MotionEvent.ACTION_DOWN -> touchBegin = e.x
            }
            // Return false to propagate the event
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }
    })
}

/**
 * ViewPager2 holds its pages in an internal RecyclerView at child 0. The safe cast makes this do
 * nothing if that child is something else.
 */
fun ViewPager2.disallowIntercept() {
    (getChildAt(0) as? RecyclerView)?.disallowIntercept()
}

fun RecyclerView.persistState(action: () -> Unit) {
    // Saves the layout manager's scroll state before the action and restores it afterwards, so the
    // list keeps its position. With no layout manager, the action still runs but nothing is saved.
    val state = layoutManager?.onSaveInstanceState()
    action()
    layoutManager?.onRestoreInstanceState(state)
}

fun RecyclerView.reload(persistState: Boolean = false) {
    if (persistState) {
        persistState {
            adapter?.reload()
        }
    } else {
        adapter?.reload()
    }
}

fun ViewPager2.reload() {
    adapter?.reload()
}

fun RecyclerView.Adapter<*>.reload() {
    // Rebinds every item, because no finer change is reported.
    notifyDataSetChanged()
}

fun ViewPager2.notifyDataSetChanged(persistIndex: Boolean = false) {
    // Launching on mainScope defers the work, even when this is called on the main thread.
    mainScope.launch {
        val count = adapter?.itemCount ?: 0
        // Clamps the current index into the new range. For example, 5 items with current 7 gives
        // 4, and 0 items gives 0.
        val newIndex = if (currentItem >= count) maxOf(count - 1, 0) else currentItem
        // Setting the same adapter again makes ViewPager2 rebuild its pages. setCurrentItem then
        // restores the clamped index without smooth scrolling, but only when persistIndex is set.
        adapter = adapter
        if (persistIndex) {
            setCurrentItem(newIndex, false)
        }
    }
}

fun Activity.getNotchHeight(): Int {
    // Returns the taller of the first cutout rect and the status-bar padding dimension. For
    // example, a 120 px cutout with 72 px padding gives 120. Before P, or when there are no insets
    // or no cutout, the padding alone is returned.
    val defaultNotchHeight = ResourceUtil.getDimension(R.dimen.status_bar_padding).toInt()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return defaultNotchHeight
    return window?.decorView?.rootWindowInsets?.displayCutout?.let {
        if (it.boundingRects.size > 0) {
           return@let max(it.boundingRects[0].height(),defaultNotchHeight)
        }
        return@let defaultNotchHeight
    } ?:defaultNotchHeight
}

fun SystemDisplaySize(): Point =
    Point().also { point ->
        (OkPlayApplication.applicationContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
            // Uses the application context's window manager. If the service is missing, the point
            // stays (0, 0).
            it.defaultDisplay?.getSize(point)
        }
    }

fun Activity.getSystemDisplaySize(): Point =
    Point().also { point ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.getRealSize(point)
        } else {
            (OkPlayApplication.applicationContext().getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
                it.defaultDisplay?.getSize(point)
            }
        }
    }

/**
 * Calculate if the screen is small based on its DPI density.
 *
 * @return
 * * true if the screen is a small screen
 * * false if the screen is not a small screen
 * */
fun IsSmallScreen() = Resources.getSystem().displayMetrics.densityDpi <= 480

/**
 * The remote-config threshold is in GB and is multiplied by 2^30. With a threshold of 2, a device
 * whose totalMem is at most 2147483648 bytes counts as low-RAM.
 */
fun Context.isLowRamDevice() = getMemoryInfo.totalMem <= RemoteConfigUtil.getLowRamThreshold() * (1L * 1024 * 1024 * 1024) // lowRamThresholdGB to bytes

val Context.getMemoryInfo: ActivityManager.MemoryInfo
    get() {
        // Each access of this property fills a new MemoryInfo with fresh values.
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        am.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

fun Context.isNotificationEnabled() = NotificationManagerCompat.from(this).areNotificationsEnabled()

/**
 * Opens the system notification settings of this app.
 */
fun Context.openAppNotificationSettings() {
    val intent = Intent()
    // From O the public action and EXTRA_APP_PACKAGE are used. Earlier releases send the action as
    // a literal string, with package and uid extras.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
    }
    // Started from a plain context as well as from an activity
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Toast.makeText needs a thread with a Looper, which normally means the main thread.
 */
fun Context.toastShort(strResId: Int) = Toast.makeText(this, strResId, Toast.LENGTH_SHORT).show()

fun Context.toastShort(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

fun Context.toastLong(msg: CharSequence) = Toast.makeText(this, msg, Toast.LENGTH_LONG).show()

fun Context.toastLong(strResId: Int) = Toast.makeText(this, strResId, Toast.LENGTH_LONG).show()

fun GlideInstance(): RequestManager {
    // Low-RAM devices get the manager that skips the memory cache. Both variants set a 30000 ms
    // timeout.
    return if (OkPlayApplication.applicationContext().isLowRamDevice()) {
        GlideInstanceNoMemoryCache()
    } else {
        // The manager is shared, so its defaults are replaced on each call, not merged.
        Glide.with(OkPlayApplication.applicationContext()).setDefaultRequestOptions(
            RequestOptions()
                .timeout(30000)
                .skipMemoryCache(false)
        )
    }
}

fun GlideInstanceNoMemoryCache(): RequestManager {
    // Skips the memory cache and prefers RGB_565. Where the image allows, this uses 2 bytes per
    // pixel instead of 4.
    return Glide.with(OkPlayApplication.applicationContext()).setDefaultRequestOptions(
        RequestOptions()
            .timeout(30000)
            .skipMemoryCache(true)
            .format(DecodeFormat.PREFER_RGB_565)
    )
}

fun ImageView.load(
    url: String?,
    circleCrop: Boolean = false,
    cornerRadius: Int? = null,
    override: Size? = null,
    @DrawableRes placeholderId: Int? = null
) {
    // A null url returns before Glide is touched, so the view stays as it is.
    if (null == url) return

    // The optional size, corner radius and placeholder are collected into options, which are
    // applied on top of the manager's defaults.
    val requestBuilder = RequestOptions().apply {
                override?.let { this.override(it.width, it.height) }
            cornerRadius?.let { radius -> transform(RoundedCorners(radius)) }
            placeholderId?.let { this.placeholder(it) }
        }.run {
            // The URL is wrapped so Glide builds its cache key from CustomCacheKeyUrl rather than
            // from the raw string.
            GlideInstance().load(url.customCacheKeyUrl()).apply(this)
        }
    if (circleCrop) {
        requestBuilder.circleCrop().into(this)
    } else {
        requestBuilder.into(this)
    }
}

fun String.preCache() {
    // Loads the image into Glide's caches under the same key that load(url) uses, so a later load
    // of the same string can be served from cache.
    GlideInstance().load(customCacheKeyUrl()).preload()
}

fun ImageView.load(
    file: File,
    circleCrop: Boolean = false,
    override: Size? = null,
    noMemoryCache: Boolean = false
) {
    // noMemoryCache forces the cache-free manager even on devices that are not low-RAM.
    if (noMemoryCache) {
        GlideInstanceNoMemoryCache().load(file)
    } else {
        GlideInstance().load(file)
    }.apply {
        override?.let {
            // Inside Kotlin's apply block, this.apply(RequestOptions) resolves to Glide's member
            // apply, because a member wins over the extension.
            this.apply(RequestOptions().override(it.width, it.height))
        }

        if (circleCrop) {
            this.circleCrop().into(this@load)
        } else {
            this.into(this@load)
        }
    }
}

fun ImageView.load(
    file: Drawable,
    circleCrop: Boolean = false,
    override: Size? = null,
    noMemoryCache: Boolean = false
) {
    // This matches the File overload but loads a Drawable model.
    if (noMemoryCache) {
        GlideInstanceNoMemoryCache().load(file)
    } else {
        GlideInstance().load(file)
    }.apply {
        override?.let {
            this.apply(RequestOptions().override(it.width, it.height))
        }

        if (circleCrop) {
            this.circleCrop().into(this@load)
        } else {
            this.into(this@load)
        }
    }
}

/**
 * Wraps the url in a [CustomCacheKeyUrl] so that Glide uses its custom cache key.
 */
fun String.customCacheKeyUrl() = CustomCacheKeyUrl(this)

fun MaterialCardView.setBorder(borderWidth: Int, color: Int?) {
    // The width is given in dp and converted to pixels. A null color leaves the current stroke
    // color unchanged.
    strokeWidth = borderWidth.dpToPx()
    color?.let {
        setStrokeColor(ResourceUtil.getColor(it))
    }
}

fun openAppDetailsSettings(context: Context) {
    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
    // NEW_TASK is always added, so any Context can start this. The package comes from the
    // application context, not from the context passed in.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val uri: Uri =
        Uri.fromParts("package", OkPlayApplication.applicationContext().packageName, null)
    intent.data = uri
    context.startActivity(intent)
}

/**
 * Converts a Map<String, Any> into a JSONObject.
 * Whole-number doubles are stored as longs and ArrayLists as JSONArrays.
 */
fun Map<String, Any?>.convertToJSONObject(): JSONObject {
    val jsonObject = JSONObject()
    for (key in keys) {
        val obj = get(key)
        // A whole-number Double is stored as a Long, so 2.0 becomes 2 while 2.5 stays 2.5.
        if (obj is Double && obj == obj.toLong().toDouble()) {
            jsonObject.put(key, obj.toLong())
        } else if (obj is ArrayList<*>) {
            jsonObject.put(key, JSONArray(obj))
        } else {
            // In org.json, putting a null value removes the key, so null entries do not appear in
            // the output.
            jsonObject.put(key, obj)
        }
    }
    return jsonObject
}

fun View.setOnSingleClickListener(listener: (() -> Unit)?) {
    setOnClickListener {
        // The view is disabled for 500 ms after each tap, so rapid taps run the listener only
        // once. It is then re-enabled unconditionally, which overrides any isEnabled = false set
        // inside the listener.
        isEnabled = false
        listener?.invoke()
        postDelayed({
            isEnabled = true
        }, 500L)
    }
}

/**
 * The getter treats both INVISIBLE and GONE as not visible. The setter uses GONE, so the view
 * gives up its layout space.
 */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * Without the JvmName, this setter's JVM name would be setVisible(View, boolean), which
     * clashes with the setVisible function below. isHidden's setter has the same clash with
     * setHidden.
     */
    @JvmName("setIsVisible")
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

var View.isHidden: Boolean
    get() = visibility != View.VISIBLE
    @JvmName("setIsHidden")
    set(value) {
        // Setting true uses INVISIBLE, so the view keeps its layout space. Setting false makes it
        // VISIBLE, even if it was GONE before.
        visibility = if (value) View.INVISIBLE else View.VISIBLE
    }

/**
 * Function form of [isVisible]: false uses GONE.
 */
fun View.setVisible(show: Boolean) {
    isVisible = show
}

/**
 * Function form of [isHidden]: true uses INVISIBLE.
 */
fun View.setHidden(hidden: Boolean) {
    isHidden = hidden
}

val View.screenshot: Bitmap
    get() {
        // Draws the view at its current size into a new bitmap. A view that has not been laid out
        // has width or height 0, and createBitmap throws for that.
        val bitmap = Bitmap.createBitmap(this.width, this.height,Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.draw(canvas)
        return bitmap
    }

fun View.fadeIn(endAction: (() -> Unit)? = null) {
    // Only alpha is animated, over 200 ms, and visibility is never changed, so a GONE view stays
    // GONE. withEndAction runs only if the animation ends without being cancelled.
    animate()
        .setDuration(200)
        .alpha(1f)
        .withEndAction { endAction?.invoke() }

}

fun View.fadeOut(endAction: (() -> Unit)? = null) {
    animate()
        .setDuration(200)
        .alpha(0f)
        .withEndAction { endAction?.invoke() }
}

fun <T> ifLet(vararg elements: T?, closure: (List<T>) -> Unit) {
    // all is true for an empty vararg, so calling this with no elements invokes the closure with
    // an empty list.
    if (elements.all { it != null }) {
        closure(elements.filterNotNull())
    }
}

fun Activity.shareHelper(url: String?, title: String?, sender: IntentSender? = null) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // Shares the url as plain text. A null url still creates the extra, with a null value.
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    startActivity(Intent.createChooser(shareIntent, title, sender))
}

val File.mimeType: String?
    get() = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.extension)

fun Activity.fileShareHelper(file: File?, title: String?, sender: IntentSender? = null) {
    if (file == null || !file.exists()) return
    // The authority must match a FileProvider declared in the manifest, and the file must be under
    // one of its configured paths, or getUriForFile throws.
    val contentUri = FileProvider.getUriForFile(this.applicationContext, "com.selnevel.okplay.fileprovider", file)

    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        // The read grant lets the receiving app open the content URI. Without it, the stream
        // cannot be read.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        type = file.mimeType ?: "*/*"
        putExtra(Intent.EXTRA_STREAM, contentUri)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(Intent.createChooser(shareIntent, title, sender))
}

fun TabLayout.adjustAlignment() {
    val tabStrip = this.getChildAt(0) as ViewGroup
    // Both ranges include childCount. getChildAt returns null at that index, and the null checks
    // skip it. Every TextView inside each tab is moved up by 2 dp.
    for (i in 0..tabStrip.childCount) {
        val tabView = tabStrip.getChildAt(i) as ViewGroup?
        tabView?.let { view ->
            for (j in 0..view.childCount) {
                val tabViewChild = view.getChildAt(j)
                if (tabViewChild is TextView) {
                    tabViewChild.translationY = (-2f).dpToPx()
                }
            }
        }
    }
}

fun Long.secondsToMinutes(): String? {
    val decimalFormat = DecimalFormat("00")
    val seconds = this
    val minutes: Long = TimeUnit.SECONDS.toMinutes(seconds)
    // 125 gives "2:05". Minutes are neither padded nor wrapped into hours, so 3725 gives "62:05".
    return "$minutes:${decimalFormat.format(seconds % 60L)}"
}

/**
 * Divides by 1048576 in floating point, so 5242880 bytes gives 5.0.
 */
fun Long.toMB() = this / (1024 * 1024f)

/**
 * Passes the moment's module to [completion], looking it up in the documents cache
 * and then on the server when needed. Passes null if no module could be found.
 */
fun Moment.getModule(completion: (module: Item?) -> Unit) {
    // The module is looked up in order: the moment's own field, then the session's documents
    // cache, then the server. The two local hits call completion synchronously on the caller's
    // thread.
    module?.let {
        completion(it)
        return
    }
    val moduleId = this.moduleId ?: run {
        completion(null)
        return
    }
    UserSessionManager.userSession?.documentsCache?.getModule(moduleId)?.let {
        completion(it)
        return
    }
    // Results move to the main thread. A fetched module is stored on the moment and cached, so
    // later calls return at the first or second check.
    val onResult: (Item?) -> Unit = { response ->
        mainScope.launch {
            response?.let {
                this@getModule.module = it
                UserSessionManager.userSession?.documentsCache?.cacheModules(listOf(it))
                completion(it)
            } ?: completion(null)
        }
    }
    val endPoint = EndPoint.Module
    try {
        // The request uses the Module endpoint's method and body, and passes moduleId as the only
        // URL argument.
        val request = Request.Builder()
            .method(endPoint.method.name, endPoint.requestBody(null))
            .url(endPoint.url(listOf(moduleId), null))
            .build()
        // The Firebase Performance wrapper traces the call. OkHttp invokes these callbacks on a
        // background thread, which is why onResult switches to mainScope.
        FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The unreachable popup is shown only when the device is online, so offline
                // failures just report null.
                if (ConnectivityChecker.isOnline()) {
                    NavigationManager.presentApiNotReachablePopup()
                }
                onResult(null)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the early return.
                response.use {
                    if (!response.isSuccessful) {
                        OKApi.parseErrorMessage(response)
                        onResult(null)
                        return
                    }
                    response.body?.let { body ->
                        NavigationManager.apiNotReachablePopup?.hidePopup()
                        onResult(MoshiInstance().adapter(Item::class.java).lenient().fromJsonOrNull(body))
                    } ?: onResult(null)
                }
            }
        })
    } catch (e: Exception) {
        // An exception while building or enqueuing the request is reported as a null module.
        onResult(null)
        Timber.e(e)
    }
}

val Int.compactDecimalFormat: String
    get() {
        // Values below 1000 are returned as they are, including negative numbers.
        if (this < 1000) return "" + this
        // log10 is exact for powers of ten, so 1000000 gives exp = 2
        val exp = (log10(this.toDouble()) / 3).toInt()
        return String.format(
            "%.1f%c",
            this / 1000.0.pow(exp.toDouble()),
            "KMGTPE"[exp - 1]
        );
    }

fun View.onLayoutChange(handler: (notchHeight: Int) -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Runs the handler once at the next global layout, then unregisters, so later layouts
            // do not call it again.
            handler(NavigationManager.notchHeight)
            viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }
    viewTreeObserver?.addOnGlobalLayoutListener(listener)
}

fun <T> ImageView.loadCircularImage(
    model: T,
    borderSize: Float = 0f,
    borderColor: Int = Color.WHITE,
    @DrawableRes placeholderId: Int? = null
) {
    val requestBuilder = GlideInstance().load(model)
    // The view's current drawable is used as the placeholder, so the old image stays while the new
    // one loads. placeholderId is used only when the view has no drawable.
    drawable?.let { requestBuilder.placeholder(it) } ?: placeholderId?.let { requestBuilder.placeholder(it) }
    requestBuilder
        .apply(RequestOptions.circleCropTransform()).transform(
            BorderTransformation(borderSize, borderColor)
        )
        .into(this)
}

fun View.increaseTouchArea(x: Int, y: Int) {
    (parent as? ViewGroup)?.let { viewGroup ->
        viewGroup.post {
            val hitRect = Rect().apply { getHitRect(this) }
            // Each side grows by x or y. For example, a 40x40 button with x=10 and y=5 gets a
            // 60x50 touch area.
            hitRect.apply {
                top -= y
                bottom += y
                left -= x
                right += x
            }
            // A parent holds only one TouchDelegate, so a later call for another child of the same
            // parent replaces this one.
            viewGroup.touchDelegate = TouchDelegate(hitRect, this)
        }
    }
}

fun TextView.setTextSizeSp(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

fun TextView.underline() {
    // OR-ing keeps the paint flags that are already set.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.shrinkTooLargeText(size: Float) {
    // Runs after layout. Only the last line is checked for an ellipsis, and the size drops once by
    // 3 sp (for example, 16 to 13) without being checked again.
    post {
        layout?.let {
            val lineCount: Int = it.lineCount
            if (lineCount > 0) {
                val ellipsisCount: Int = it.getEllipsisCount(lineCount - 1)
                if (ellipsisCount > 0) {
                    setTextSizeSp(size - 3)
                }
            }
        }
    }
}

fun String.removeWhiteSpace(): String {
    // Removes every whitespace character, including internal ones, so "a b\n" gives "ab".
    return filterNot {
        it.isWhitespace()
    }
}

fun String.titlecaseFirstCharIfItIsLowercase(): String {
    if (this.isEmpty()) return this
    val firstChar = this[0]
    return if (firstChar.isLowerCase()) {
        // Title case differs from upper case for some letters, and the default locale applies. For
        // example, a Turkish locale turns "i" into "İ".
        firstChar.titlecase(Locale.getDefault()) + substring(1)
    } else this
}

fun isArSupported() = false

fun Item.isPlayable(): Boolean = true
