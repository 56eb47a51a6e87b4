package com.welvilor.facialratio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app's start, left out of the plain test run: mvn test -Dtest=Launch [-Dphoto=FILE].
 * It starts the launcher activity as the launcher intent does, hands FILE back as the picker's
 * result when one is given, prints the texts that the main screen shows and writes a PNG of its
 * whole content to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Launch {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        System.getProperty("photo")?.let { Faces.pick(activity, File(it)) }
        shadowOf(Looper.getMainLooper()).idle()

        println("Title: " + activity.findViewById<TextView>(R.id.mainTitle).text)
        println("Instructions: " + activity.findViewById<TextView>(R.id.instructionsText).text)
        ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }

        val content = activity.findViewById<View>(R.id.chartContainer)
        val screen = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        canvas.drawColor(Color.WHITE)
        content.draw(canvas)
        val png = File("target/main-screen.png")
        png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${png.absolutePath}")
    }
}
