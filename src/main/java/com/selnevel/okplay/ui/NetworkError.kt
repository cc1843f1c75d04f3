/*
 * Suspends until an empty block has run on the main dispatcher.
 */
package com.selnevel.okplay.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun networkError() {
    withContext(Dispatchers.Main) {

    }
}
