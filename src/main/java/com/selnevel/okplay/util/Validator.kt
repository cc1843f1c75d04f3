package com.selnevel.okplay.util

/** Form field rules; [validate] returns true when the text is acceptable */
enum class Validator {
    REQUIRED,
    EMAIL,
    NICKNAME,
    PASSWORD,
    PROMO_CODE_SHORT,
    PROMO_CODE_LONG;

    fun validate(text: String): Boolean = when (this) {
        REQUIRED -> text.isNotBlank()
        EMAIL -> text.isValidEmail()
        NICKNAME -> text.isValidNickname()
        PASSWORD -> text.isValidPassword()
        PROMO_CODE_SHORT -> !text.isPromoCodeShort()
        PROMO_CODE_LONG -> !text.isPromoCodeLong()
    }
}
