package com.welvilor.facialratio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.db.williamchart.data.DataPoint
import com.db.williamchart.view.AxisChartView
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * Test faces: the 478 landmarks as pixel positions in a SIZE x SIZE photo, the photos and detector
 * results made from them, and the steps of an analysis in MainActivity. Landmarks that the scoring
 * does not use stand in rows at the bottom of the photo.
 */
object Faces {
    const val SIZE = 200

    private fun face(vararg points: Pair<Int, Pair<Float, Float>>) =
        (0 until 478).associateWith { (it % SIZE).toFloat() to 185f + 5 * (it / SIZE) } + points

    /** A front-profile face, 120 px wide, close to the male references. */
    fun front() = face(
        234 to (40f to 100f), 454 to (160f to 100f), 10 to (100f to 30f), 13 to (100f to 95f),
        33 to (60f to 70f), 133 to (85f to 70f), 159 to (72f to 67f), 145 to (72f to 73f),
        362 to (115f to 70f), 263 to (140f to 70f), 386 to (128f to 67f), 374 to (128f to 73f),
        152 to (100f to 170f), 129 to (83f to 110f), 358 to (118f to 110f), 1 to (100f to 105f),
        15 to (100f to 140f), 17 to (100f to 148f), 11 to (96f to 125f), 14 to (96f to 130f),
        70 to (46f to 60f), 300 to (154f to 60f), 94 to (100f to 112f), 0 to (100f to 123f),
        197 to (100f to 80f)
    )

    /** A side-profile face: the nose tip lies far off the middle of the face's edges. */
    fun side() = face(
        234 to (60f to 100f), 454 to (140f to 100f), 1 to (150f to 105f), 10 to (120f to 25f),
        152 to (120f to 170f), 162 to (70f to 60f), 58 to (75f to 140f), 151 to (130f to 30f),
        4 to (148f to 100f), 199 to (125f to 165f), 0 to (138f to 125f), 2 to (140f to 112f),
        27 to (90f to 65f), 93 to (65f to 110f), 172 to (80f to 150f), 9 to (125f to 45f),
        8 to (128f to 60f), 197 to (132f to 80f)
    )

    fun result(face: Map<Int, Pair<Float, Float>>) = FaceLandmarkerResult(
        listOf((0 until 478).map { NormalizedLandmark(face[it]!!.first / SIZE, face[it]!!.second / SIZE) })
    )

    /** A PNG photo with the face's landmarks marked as the detector reads them; no face when empty. */
    fun photo(face: Map<Int, Pair<Float, Float>>, name: String): File {
        val image = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until SIZE) for (y in 0 until SIZE) image.setRGB(x, y, 0xFFE0B090.toInt())
        face.forEach { (number, point) ->
            image.setRGB(point.first.toInt(), point.second.toInt(), (0xFF shl 24) or (number shl 8) or 0xFF)
        }
        val file = File("target/photos/$name.png")
        file.parentFile.mkdirs()
        ImageIO.write(image, "png", file)
        return file
    }

    /** What MainActivity's chart draws, bottom bar first: its labels and values. */
    fun chart(activity: Activity): Map<String, Float> {
        val chart = activity.findViewById<AxisChartView>(R.id.barChart)
        val renderer = AxisChartView::class.java.getDeclaredField("renderer").apply { isAccessible = true }.get(chart)
        @Suppress("UNCHECKED_CAST")
        val data = renderer.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(renderer) as List<DataPoint>
        return data.associate { it.label to it.value }
    }

    /** Picks the photo through MainActivity's upload icon and the system picker's result. */
    fun pick(activity: Activity, photo: File) {
        activity.findViewById<View>(R.id.uploadIcon).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
