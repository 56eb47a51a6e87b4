// Stand-in for MediaPipe's face landmarker: tasks-vision is not served here, and its detector is a
// model run by native Android code. This one reads landmark markers drawn into the photo instead:
// an opaque pixel at (x, y) whose blue is 255 marks landmark number red * 256 + green, at
// (x / width, y / height). When all 478 landmarks are marked, it finds one face; otherwise none.
package com.google.mediapipe.tasks.vision.facelandmarker

import android.content.Context
import android.graphics.Color
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.core.ImageProcessingOptions

class FaceLandmarkerResult(private val faceLandmarks: List<List<NormalizedLandmark>>) {
    fun faceLandmarks() = faceLandmarks
}

class FaceLandmarker private constructor() {

    fun detect(image: MPImage, options: ImageProcessingOptions): FaceLandmarkerResult {
        val bitmap = image.bitmap
        val width = bitmap.width
        val pixels = IntArray(width * bitmap.height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.height)
        val marked = arrayOfNulls<NormalizedLandmark>(LANDMARKS)
        pixels.forEachIndexed { i, pixel ->
            val number = Color.red(pixel) * 256 + Color.green(pixel)
            if (Color.alpha(pixel) == 255 && Color.blue(pixel) == 255 && number < LANDMARKS) {
                marked[number] = NormalizedLandmark((i % width).toFloat() / width, (i / width).toFloat() / bitmap.height)
            }
        }
        val face = marked.filterNotNull()
        return FaceLandmarkerResult(if (face.size == LANDMARKS) listOf(face) else emptyList())
    }

    companion object {
        private const val LANDMARKS = 478

        /** The model file is not read: the markers stand in for it. */
        fun createFromFile(context: Context, modelPath: String) = FaceLandmarker()
    }
}
