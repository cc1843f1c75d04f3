package com.selnevel.okplay.util

import androidx.annotation.RawRes
import com.selnevel.okplay.R

/** Voice-overs played through [AudioUtil], each a raw sound resource */
enum class VO(@RawRes val id: Int) {
    Collect(R.raw.vo_collect),
    TokenCollect(R.raw.vo_token_collect),
    Play(R.raw.vo_play),
    Edit(R.raw.vo_edit),
    Name(R.raw.vo_name),
    Create(R.raw.vo_create)
}
