/*
 * Maps each named font choice to its Android font resource id; @Keep protects the enum from code
 * shrinking.
 */
package com.selnevel.okplay.util

import androidx.annotation.Keep
import com.selnevel.okplay.R

@Keep
enum class OKFont(val fontId: Int) {

    mighty_mountain(R.font.mighty_mountain),
    montserrat_medium(R.font.montserrat_medium),
    montserrat_black(R.font.montserrat_black),
    montserrat_extra_bold(R.font.montserrat_extra_bold),
    montserrat_bold(R.font.montserrat_bold),
    montserrat_semi_bold(R.font.montserrat_semi_bold);

}
