package com.selnevel.okplay.ui.home.popups

// Result codes passed to the confirmation popup callback
const val RESULT_YES = -1
/**
 * These match DialogInterface's positive, negative and neutral button values.
 */
const val RESULT_NO = -2
const val RESULT_FOOTER_BUTTON = -3
