/*
 * Lists four periods, weekly to annual, each with its lowercase string value.
 */
package com.selnevel.okplay.util

enum class SkuPeriod(val value: String) {
    Weekly("weekly"),
    Monthly("monthly"),
    Quarterly("quarterly"),
    Annual("annual")
}
