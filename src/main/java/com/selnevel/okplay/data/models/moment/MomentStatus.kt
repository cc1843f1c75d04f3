/*
 * Four moment states mapped to the integer codes 1, 3, 5 and 7.
 */
package com.selnevel.okplay.data.models.moment

enum class MomentStatus(val value: Int) {
    PENDING(1),
    THUMBNAIL_UPLOADED(3),
    MEDIA_UPLOADED(5),
    COMPLETE(7)
}
