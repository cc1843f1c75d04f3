package com.selnevel.okplay.data.models.user

/**
 * Parcelled by name (User). Unknown JSON values read as OTHER (MoshiInstance).
 */
enum class Gender {
    MALE, FEMALE, OTHER;

    val localizedString: String
        get() = name.lowercase().replaceFirstChar { it.titlecase() }
}
