/*
 * Maps period names to ISO 8601 durations, such as P3M for three months.
 */
package com.selnevel.okplay.util

enum class Period(val value: String) {
    MONTHLY("P1M"),
    QUARTERLY("P3M"),
    ANNUAL("P1Y")
}
