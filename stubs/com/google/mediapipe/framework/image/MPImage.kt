// Stand-in for MediaPipe's image container (tasks-vision is not served here). It holds the bitmap
// for the stand-in FaceLandmarker.
package com.google.mediapipe.framework.image

import android.graphics.Bitmap

class MPImage internal constructor(internal val bitmap: Bitmap)

class BitmapImageBuilder(private val bitmap: Bitmap) {
    fun build() = MPImage(bitmap)
}
