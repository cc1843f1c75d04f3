/*
 * Tags a deep link's origin as unknown, email or push. The constant names are lowercase as
 * written.
 */
package com.selnevel.okplay.util

enum class DeepLinkSource {
    unknown,
    email,
    push
}
