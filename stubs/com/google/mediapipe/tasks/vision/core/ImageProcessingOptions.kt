// Stand-in for MediaPipe's ImageProcessingOptions (tasks-vision is not served here). The app only
// builds the default options, which change nothing.
package com.google.mediapipe.tasks.vision.core

class ImageProcessingOptions private constructor() {
    class Builder {
        fun build() = ImageProcessingOptions()
    }

    companion object {
        fun builder() = Builder()
    }
}
