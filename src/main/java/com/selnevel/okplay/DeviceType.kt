/*
 * Lists the two device form factors, tablet and phone.
 */
package com.selnevel.okplay

enum class DeviceType {
    Tablet,
    Phone
}
