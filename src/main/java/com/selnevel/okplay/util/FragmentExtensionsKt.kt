/*
 * Wraps NavController.navigate in navigateSafe overloads that act only when mayNavigate confirms
 * this fragment is still the current destination. A second navigate from a fragment that has
 * already moved on, such as from a double tap, is logged and dropped. The fragment's destination
 * id is remembered in a tag on its view.
 */
@file:JvmName("FragmentExtensionsKt")

package com.selnevel.okplay.util

import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController

import com.selnevel.okplay.R

import timber.log.Timber

fun Fragment.navigateSafe(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (mayNavigate()) {
        findNavController().navigate(resId, args, navOptions, navigatorExtras)
    }
}

fun Fragment.navigateSafe(deepLink: Uri, navOptions: NavOptions? = null, navigatorExtras: Navigator.Extras? = null) {
    if (mayNavigate()) {
        findNavController().navigate(deepLink, navOptions, navigatorExtras)
    }
}

fun Fragment.navigateSafe(directions: NavDirections, navOptions: NavOptions? = null) {
    if (mayNavigate()) {
        findNavController().navigate(directions, navOptions)
    }
}

fun Fragment.navigateSafe(directions: NavDirections, navigatorExtras: Navigator.Extras) {
    if (mayNavigate()) {
        findNavController().navigate(directions, navigatorExtras)
    }
}

/**
 * The first call with no tag stores the current destination id on the view. For example, a
 * fragment tagged with destination A that navigates to B then sees B differ from A and refuses
 * further navigation. With no view, the tag falls back to the current destination, so the call
 * returns true without storing anything.
 */
fun Fragment.mayNavigate(): Boolean {
    val currentDestinationId = findNavController().currentDestination?.id
    val tag = view?.getTag(R.id.tag_navigation_destination_id) ?: currentDestinationId
    return if (currentDestinationId == tag) {
        view?.setTag(R.id.tag_navigation_destination_id, tag)
        true
    } else {
        Timber.d("FragmentExtensions: May not navigate: current destination is not the current fragment.")
        false
    }
}
