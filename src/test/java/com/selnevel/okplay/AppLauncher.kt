package com.selnevel.okplay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.selnevel.okplay.ui.NavigationManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command (`mvn -B -ntp test -Dtest=AppLauncher`), not one of the tests: Robolectric
 * is the app's host here. Through TestHost it starts the API server from stubs/ on a loopback port
 * behind the app's base-URL setting, then launches MainActivity as the launcher would, lets it
 * settle, prints what the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        TestHost.start()
        val activity = TestHost.launch()
        TestHost.settle(2000)
        val root = activity.window.decorView
        println("Screen:")
        describe(root, "  ")
        println("Top popup: ${NavigationManager.topPopup?.javaClass?.simpleName ?: "none"}")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val kind = when (view) {
            is EditText -> "field"
            is Button -> "button"
            is TextView -> "text"
            else -> null
        }
        if (kind != null && view is TextView) {
            val text = view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString()
            if (text != null || kind != "text") println("$indent[$kind] ${text ?: ""}")
        } else if (kind == null && view.isClickable && view !is ViewGroup) {
            println("$indent[control] ${view.contentDescription ?: view.javaClass.simpleName}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
