/*
 * Marks only the two offline section types as using the dark theme.
 */
package com.selnevel.okplay.data.models.content

fun SectionType.isDarkTheme(): Boolean =
    this == SectionType.OfflineFavorites || this == SectionType.OfflineRecentlyPlayed
