package com.selnevel.okplay.util

import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.data.models.content.Load
import com.selnevel.okplay.data.models.moment.Moment
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.usersession.UserSessionManager
import java.io.File

/**
 * Get the folder for the remixed movie for the moment.
 */
fun Moment.remixTargetFolder(): File {
    val dir = cacheDirectory(OkPlayApplication.applicationContext())

    // The path is cache/remix/<module id>; with no module the folder is named "null".
    return File(File(dir, "remix"), module?.id.toString())
}

/**
 * Add the credentials of the given child, or of the selected child if none is given, to this load.
 */
fun Load.addCredentials(child: Child? = null) {
    val currentChild = child ?: UserSessionManager.userSession?.selectedChild

    // If no child is given and none is selected, the load is left unchanged.
    currentChild?.let {
        localChildPath = childDirectory(OkPlayApplication.applicationContext(), it.id).absolutePath
        this.currentChild = it
    }
}
