package com.selnevel.okplay

/**
 * Store flavour of the app; its name is sent as the X-Device-Platform header.
 */
enum class PlatformType {
    Google,
    Amazon
}
