package com.selnevel.okplay.data.models.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field absent from the source stays null.
 */
@Parcelize
data class Links(
    val related : Link? = null,
    val next : Link? = null,
    val self : Link? = null
)  : Parcelable
