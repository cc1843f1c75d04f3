/*
 * Names the two kinds of profile screen, personal and public.
 */
package com.selnevel.okplay.ui.profile

enum class ProfileType { Personal, Public }
