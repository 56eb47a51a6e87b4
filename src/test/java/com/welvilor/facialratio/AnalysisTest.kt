/*
 * Drives MainActivity end to end: each test hands over a photo through Faces.pick, which clicks
 * the upload icon, returns the file as the picker's result and idles the main looper. It then
 * reads the views and the chart's data. FaceLandmarker.detect reads the landmarks from the photo's
 * pixels, so the front map, the side map or an empty map decides which analysis runs. Faces.chart
 * lists labels bottom bar first, which sets the order of the expected lists.
 */
package com.welvilor.facialratio

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnalysisTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly set-up
     * MainActivity that has no photo.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun frontPhotoIsShownScoredAndCharted() {
        Faces.pick(activity, Faces.photo(Faces.front(), "front"))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageView).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.barChart).visibility)
        assertTrue(text(R.id.instructionsText).startsWith("\uD83D\uDCCA Scores are rated out of 10."))
        assertEquals("Front Profile Analysis", text(R.id.mainTitle))
        val chart = Faces.chart(activity)
        assertEquals(
            listOf(
                "Face Width-Height", "Left Eye Aspect Ratio", "Right Eye Aspect Ratio", "Jaw Symmetry",
                "Nose Width to Face Ratio", "Lip Height Ratio", "Interpupillary Distance Ratio",
                "Brow Width to Face Width Ratio", "Chin to Philtrum Ratio", "Facial Thirds Ratio", "Beauty Score"
            ),
            chart.keys.toList()
        )
        // Both face edges in Faces.front lie 60 px across and 70 px above the chin at (100, 170).
        // That gives a jaw ratio of 1.00, the mean, which scores the full 10.
        assertEquals(10f, chart["Jaw Symmetry"]!!, 0.001f)
    }

    @Test
    fun sidePhotoGetsTheSideProfileTitleAndMetrics() {
        Faces.pick(activity, Faces.photo(Faces.side(), "side"))

        assertEquals("Side Profile Analysis", text(R.id.mainTitle))
        assertEquals(
            listOf(
                "Gonial Angle", "Facial Convexity", "Nasolabial Angle", "Mandibular Plane Angle",
                "Chin Projection Ratio", "Forehead-Nose Angle", "Subnasale Angle", "Beauty Score"
            ),
            Faces.chart(activity).keys.toList()
        )
    }

    @Test
    fun photoWithoutAFaceShowsTheToast() {
        // An empty map draws no markers, so detect finds fewer than 478 landmarks and returns no
        // face.
        Faces.pick(activity, Faces.photo(emptyMap(), "no-face"))

        assertEquals("No face detected", ShadowToast.getTextOfLatestToast())
        assertEquals("AI Face Analyzer", text(R.id.mainTitle))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as Android does: no bitmap from such a file
    fun fileThatIsNotAnImageLeavesTheScreenUnchanged() {
        // The file holds only text, so no bitmap is decoded and the screen keeps its first state.
        Faces.pick(activity, File("target/photos/not-an-image.png").apply { parentFile.mkdirs(); writeText("not an image") })

        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageView).visibility)
        assertEquals("AI Face Analyzer", text(R.id.mainTitle))
    }

    @Test
    fun toggleRescoresWithTheFemaleReferencesAndBack() {
        Faces.pick(activity, Faces.photo(Faces.front(), "front"))
        val toggle = activity.findViewById<ToggleButton>(R.id.genderToggle)
        val male = Faces.chart(activity)["Left Eye Aspect Ratio"]!!

        toggle.performClick()
        val female = Faces.chart(activity)["Left Eye Aspect Ratio"]!!
        // The front face is close to the male references, so scoring it against the female ones
        // lowers this score.
        assertTrue("female $female, male $male", female < male)

        toggle.performClick()
        // The delta is 0 because switching back must reproduce the male score exactly.
        assertEquals(male, Faces.chart(activity)["Left Eye Aspect Ratio"]!!, 0f)
    }

    @Test
    fun toggleSwitchedBeforeThePhotoAppliesToTheFirstAnalysis() {
        // selectedGenderProfile belongs to FacialAnalysisProcessor and outlives the activity, and
        // other tests switch it to FEMALE.
        FacialAnalysisProcessor.selectedGenderProfile = FacialAnalysisProcessor.GenderProfile.MALE // as at the start
        val toggle = activity.findViewById<ToggleButton>(R.id.genderToggle)
        toggle.performClick()
        Faces.pick(activity, Faces.photo(Faces.front(), "front"))
        val first = Faces.chart(activity)

        toggle.performClick()
        toggle.performClick()
        // Two clicks restore the toggle's state from before the photo, so an equal chart shows the
        // first analysis already used that state.
        assertEquals(first, Faces.chart(activity))
    }
}
