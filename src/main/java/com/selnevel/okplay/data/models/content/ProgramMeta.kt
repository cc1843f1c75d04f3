/*
 * Carries an optional program id with its day and activity counts.
 */
package com.selnevel.okplay.data.models.content

class ProgramMeta(
        val programId: String?,
        val dayCount: Int,
        val activityCount: Int
)
