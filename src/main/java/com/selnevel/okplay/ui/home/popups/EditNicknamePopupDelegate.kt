/*
 * Callbacks through which the nickname popup reads and reports a nickname.
 */
package com.selnevel.okplay.ui.home.popups

interface EditNicknamePopupDelegate {
    fun childNickname(): String?
    fun updateChildNickname(nickname: String)
}
