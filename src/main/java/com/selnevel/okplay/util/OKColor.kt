/*
 * Maps each named color choice to its Android color resource id.
 */
package com.selnevel.okplay.util

import androidx.annotation.Keep
import com.selnevel.okplay.R

@Keep
enum class OKColor(val colorId: Int) {

    purple(R.color.purple),
    grey(R.color.grey_2);

}
