/*
 * Declares a class that accepts an Application and keeps nothing from it.
 */
package com.selnevel.okplay

import android.app.Application

@Suppress("UNUSED_PARAMETER")
class AppWatcherUtil(application: Application)
