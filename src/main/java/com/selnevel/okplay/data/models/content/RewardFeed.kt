/*
 * Groups an optional account, optional prompt sections and a reassignable list of sections.
 */
package com.selnevel.okplay.data.models.content

import com.selnevel.okplay.data.models.user.Account

data class RewardFeed(
        val account: Account? = null,
        val prompts: List<Section>? = null,
        var sections: List<Section>
)
