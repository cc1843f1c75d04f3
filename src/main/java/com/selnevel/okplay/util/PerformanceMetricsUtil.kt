/*
 * Starts and stops Firebase Performance traces keyed by TraceType. A cached trace can later be
 * stopped by its type alone. Passing cache as false returns an uncached trace, which the caller
 * must hand back to stopTrace.
 */
package com.selnevel.okplay.util

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object PerformanceMetricsUtil {

    enum class TraceType(val traceName: String) {
        ActivityLoad("activity_load"),
        ModuleReady("module_ready"),
        TodayLoad("today_load"),
        ExploreLoad("explore_load"),
        InboxLoad("inbox_load"),
        ProfileLoad("profile_load"),
        MomentLoad("moment_load"),
        LearnLoad("learn_load"),
        ArticleLoad("article_load"),
        SubscriptionReady("subscription_ready"),
        SubscriptionPurchase("subscription_purchase"),
        SubscriptionRestore("subscription_restore"),
        MomentVideoPlayback("moment_video_playback"),
        MomentProcessing("moment_video_processing"),
        MomentUpload("moment_upload"),
        AvatarLoad("avatar_load");
    }

    /**
     * Holds at most one running trace per type, and is not synchronized.
     */
    private val traces: HashMap<TraceType, Trace> = HashMap()

    fun startTrace(type: TraceType, cache: Boolean = true): Trace? {
        // A cached type returns its running trace instead of starting a second one.
        if (traces.containsKey(type)) {
            return traces[type]
        }

        return FirebasePerformance.getInstance().newTrace(type.traceName).apply {
            start()
            if (cache) traces[type] = this
        }
    }

    fun stopTrace(type: TraceType, traceParam: TraceParam? = null, trace: Trace? = null) {
        // An explicitly passed trace is stopped and the cache is left untouched, even for the same
        // type.
        trace?.let {
            traceParam?.addAttributes(it)
            it.stop()
        } ?: run {
            traces[type]?.let { localTrace ->
                traceParam?.addAttributes(localTrace)
                localTrace.stop()
                traces.remove(type)
            }
        }
    }
}
