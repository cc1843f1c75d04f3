package com.selnevel.okplay.data.models.content

/**
 * The name goes to Unity as Load.avatarMode and is read back with valueOf.
 */
enum class AvatarMode {
    avatarCreate,
    avatarEdit,
    avatarCelebrate,
    avatarProfile,
    avatarVideos,
    fullScreen
}
