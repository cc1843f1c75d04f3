/*
 * Enumerates five role constants; Kotlin assigns ordinals 0 to 4 in declaration order.
 */
package com.selnevel.okplay.data.models.user

enum class RoleType {
    OWNER,
    PLAYER,
    VIEWER,
    ROLE_MODERATOR,
    ROLE_MANAGER
}
