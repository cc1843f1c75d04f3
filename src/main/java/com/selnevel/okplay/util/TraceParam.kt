/*
 * Collects optional identifiers and outcomes for a Firebase Performance trace and copies only the
 * non-null ones onto it.
 */
package com.selnevel.okplay.util

import com.google.firebase.perf.metrics.Trace

class TraceParam(
    var moduleId: String? = null,
    var activityId: String? = null,
    var articleId: String? = null,
    var momentId: String? = null,
    var mediaType: String? = null,
    var success: Boolean? = null,
    var retryCount: Int? = null,
) {
    fun addAttributes(trace: Trace) {
        moduleId?.let { trace.putAttribute("module_id", it) }
        activityId?.let { trace.putAttribute("activity_id", it) }
        articleId?.let { trace.putAttribute("article_id", it) }
        momentId?.let { trace.putAttribute("moment_id", it) }
        mediaType?.let { trace.putAttribute("media_type", it) }
        // success becomes a 0 or 1 metric. retryCount is added to any existing retry_count value
        // rather than replacing it.
        success?.let { trace.putMetric("success", if (it) 1L else 0L) }
        retryCount?.let { trace.incrementMetric("retry_count", it.toLong()) }
    }
}
