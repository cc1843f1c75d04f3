package com.selnevel.okplay.data.models.moment

/**
 * Represents different states of content within the system.
 */
enum class ContentStatus(val value: Int) {
    /**
     * Content is inactive. value holds the integer code for each state, here 0.
     */
    INACTIVE(0),

    /** Content is ready for preview */
    PREVIEW(1),

    /** Content has been published */
    PUBLISHED(2)
}
