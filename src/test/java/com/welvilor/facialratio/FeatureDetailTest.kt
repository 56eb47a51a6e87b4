/*
 * Follows a tap on MainActivity's bar chart through to FeatureDetailActivity and the text that
 * screen shows. The chart is split into equal bands, one per feature from the top, each followed
 * by a 16 dp gap. tap sends an ACTION_UP at a given y and idles the looper, so the toast and the
 * started intent can be read. The intents, or hand-built ones, then start FeatureDetailActivity,
 * whose text is checked for a single target, a range and missing extras.
 */
package com.welvilor.facialratio

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeatureDetailTest {

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val chart = main.findViewById<View>(R.id.barChart)

    /** The gap between bands, 16 dp, and the band height that MainActivity's tap mapping uses. */
    private val gap = 16 * chart.resources.displayMetrics.density
    /**
     * count bands and count gaps share the chart's height. For example, 11 features on a 990 px
     * chart at density 3 leave (990 - 528) / 11 = 42 px per band.
     */
    private fun band(count: Int) = (chart.height - gap * count) / count

    private fun tap(y: Float) {
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, chart.width / 2f, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun detail(intent: Intent) = Robolectric.buildActivity(FeatureDetailActivity::class.java, intent).setup().get()

    private fun FeatureDetailActivity.text() = findViewById<TextView>(R.id.detailTextView).text.toString()

    @Test
    fun tapOnEachBandOpensTheDetailOfTheFeatureDrawnThere() {
        Faces.pick(main, Faces.photo(Faces.front(), "front"))
        // Faces.chart lists the bottom bar first, while the bands count from the top.
        val drawnTopDown = Faces.chart(main).keys.reversed()
        val band = band(drawnTopDown.size)

        // Each tap hits the centre of band i. nextStartedActivity removes the intent it returns,
        // so each tap's intent is read once.
        val opened = drawnTopDown.indices.map { i ->
            tap(i * (band + gap) + band / 2)
            assertEquals("Selected ${drawnTopDown[i]}", ShadowToast.getTextOfLatestToast())
            shadowOf(main).nextStartedActivity
        }
        assertEquals(drawnTopDown, opened.map { it.getStringExtra("feature_label") })

        val jaw = opened.first { it.getStringExtra("feature_label") == "Jaw Symmetry" }
        assertEquals(FeatureDetailActivity::class.java.name, jaw.component!!.className)
        assertEquals("Jaw", jaw.getStringExtra("feature_category"))
        assertTrue(jaw.getStringExtra("feature_value")!!.startsWith("1.00 (Score: 10.0)"))
        assertEquals(10f, jaw.getFloatExtra("feature_score", 0f), 0.001f)
        assertEquals(1.0f, jaw.getFloatExtra("feature_ideal_lower", -1f))
        // An upper of 0 marks a single-target feature, and the detail then shows only the lower
        // value as its target.
        assertEquals(0f, jaw.getFloatExtra("feature_ideal_upper", -1f))

        val detail = detail(jaw)
        val text = detail.text()
        assertTrue(text, text.startsWith("🔵 Feature: Jaw Symmetry\n📂 Category: Jaw\n\n📈 Your Value:\n1.00 (Score: 10.0)"))
        assertTrue(text, text.contains("⭐ Beauty Score:\n10.00 / 10\n\n🎯 Reference Target:\n1.0\n"))
        assertTrue(text, text.contains("How it's calculated:\nSymmetry of the jawline"))
        // The main button closes the detail screen.
        detail.findViewById<View>(R.id.mainButton).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun tapInTheGapBetweenBandsOpensNothing() {
        Faces.pick(main, Faces.photo(Faces.front(), "front"))
        // This tap lands half a gap below the top band, inside the first gap, so it must start
        // nothing and show no toast.
        tap(band(Faces.chart(main).size) + gap / 2)

        assertNull(shadowOf(main).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingExtrasShowPlaceholdersAndASingleTargetWithoutATip() {
        // With no extras, the screen shows Unknown, N/A, a score of 0, a single target of 0.0 and
        // no tip.
        val text = detail(Intent(RuntimeEnvironment.getApplication(), FeatureDetailActivity::class.java)).text()

        assertTrue(text, text.startsWith("🔵 Feature: Unknown\n📂 Category: N/A\n\n📈 Your Value:\nN/A\n"))
        assertTrue(text, text.contains("0.00 / 10\n\n🎯 Reference Target:\n0.0\n"))
        assertTrue(text, text.endsWith("How it's calculated:\nThis feature is calculated based on facial landmark distances."))
        assertFalse(text, text.contains("Improvement Tip"))
    }

    @Test
    fun rangeShowsBothBoundsAndTheTip() {
        val text = detail(
            Intent(RuntimeEnvironment.getApplication(), FeatureDetailActivity::class.java)
                .putExtra("feature_label", "Face Width-Height")
                .putExtra("feature_score", 7.456f)
                .putExtra("feature_ideal_lower", 1.7f)
                .putExtra("feature_ideal_upper", 2.0f)
        ).text()

        // The score is shown with two decimals, 7.456 as 7.46, and the two bounds are joined by a
        // comma.
        assertTrue(text, text.contains("7.46 / 10\n\n🎯 Reference Target:\n1.7, 2.0\n"))
        assertTrue(text, text.endsWith("Improvement Tip:\nFacial proportions can appear more balanced with proper hairstyle framing or posture awareness in photos."))
    }
}
