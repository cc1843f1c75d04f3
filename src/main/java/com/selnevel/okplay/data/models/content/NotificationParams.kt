/*
 * Carries a staging flag, defaulting to the debug tweak value or false, plus optional modules.
 */
package com.selnevel.okplay.data.models.content

import com.selnevel.okplay.ui.home.popups.DebugTweaks

data class NotificationParams(
    val useStaging: Boolean = DebugTweaks.UseStaging.tweak.getBoolValue() ?: false,
    var modules: List<ActivityModule>? = null
)
