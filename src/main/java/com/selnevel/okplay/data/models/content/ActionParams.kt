/*
 * Carries an action name with an optional callback id, free-form parameters and notification or
 * activity payloads, printed as JSON.
 */
package com.selnevel.okplay.data.models.content

import com.google.gson.Gson

data class ActionParams(
    val action: String,
    var callbackId: String? = null,
    var parameters: Map<String, Any>? = null,
    var notificationParams : NotificationParams? = null,
    var activityParams: Load? = null,
) {
    /**
     * Gson serializes every field, so logging or string templates emit the whole payload; by
     * default Gson leaves out null fields.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
