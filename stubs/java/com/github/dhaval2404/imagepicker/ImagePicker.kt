// Stands in for ImagePicker's com.github.dhaval2404.imagepicker.ImagePicker: hands over the system picker's intent (no crop or resize).
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class ImagePicker {
    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder()
    }

    class Builder {
        private var camera = false

        fun cameraOnly(): Builder = apply { camera = true }

        fun galleryOnly(): Builder = apply { camera = false }

        fun cropSquare(): Builder = this

        fun maxResultSize(width: Int, height: Int): Builder = this

        /**
         * Gives onResult the intent to launch for a result: the camera (the result's extras hold
         * the picture as "data") or the image chooser (the result's data is the picked Uri).
         */
        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(
                if (camera) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                else Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
            )
        }
    }
}
