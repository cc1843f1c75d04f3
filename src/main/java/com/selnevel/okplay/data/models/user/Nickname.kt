/*
 * Wraps one nickname string in a data class with value equality.
 */
package com.selnevel.okplay.data.models.user

data class Nickname (val nickname: String)
