// Stand-in for MediaPipe's NormalizedLandmark (tasks-vision is not served here): a point as
// fractions of the image's width and height.
package com.google.mediapipe.tasks.components.containers

class NormalizedLandmark(private val x: Float, private val y: Float) {
    fun x() = x
    fun y() = y
}
