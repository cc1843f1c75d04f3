/*
 * Two visibility choices, Public and Private, with no extra data.
 */
package com.selnevel.okplay.data.models.moment

enum class Privacy {
    Public,
    Private
}
