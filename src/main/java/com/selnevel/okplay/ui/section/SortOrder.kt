/*
 * Lists five sort orders, with DEFAULT first.
 */
package com.selnevel.okplay.ui.section

enum class SortOrder {
    DEFAULT,
    A_TO_Z,
    Z_TO_A,
    NEW_TO_OLD,
    FREE_TO_PLUS
}
