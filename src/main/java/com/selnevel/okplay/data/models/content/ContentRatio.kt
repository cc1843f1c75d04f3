/*
 * Names three aspect ratios as width:height strings, with Landscape at 3:2 being wider than tall.
 */
package com.selnevel.okplay.data.models.content

enum class ContentRatio(val value: String) {
    Landscape("3:2"),
    Portrait("2:3"),
    Square("1:1")
}
