/*
 * Names the four ways a subscription carousel entry can be marked.
 */
package com.selnevel.okplay.data.models.content

enum class SubscriptionCarouselMapping {
    UNLOCK,
    BONUS,
    EXCLUSIVE,
    BADGE
}
