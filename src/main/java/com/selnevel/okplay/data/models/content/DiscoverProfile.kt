/*
 * Bundles an optional profile, a replaceable list of sections and an avatar.
 */
package com.selnevel.okplay.data.models.content

data class DiscoverProfile(
    val profile: Profile? = null,
    var sections: List<Section>?,
    val avatar: Avatar?
)
