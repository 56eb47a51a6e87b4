/*
 * Checks MainActivity's start screen before any photo, and the About and Legal screens reached
 * from it. Ad loads report their failure through a post to the main looper, so the first test
 * idles the looper before it looks for the logged failures. Each later screen is built from the
 * intent that its button started.
 */
package com.welvilor.facialratio

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun mainScreenOpensAndLogsTheFailedAdLoads() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("AI Face Analyzer", activity.findViewById<TextView>(R.id.mainTitle).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.uploadIcon).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.barChart).visibility)
        // The failed loads must reach MainActivity's listeners and be logged under both tags.
        assertTrue(ShadowLog.getLogsForTag("AdView").any { it.msg.startsWith("Ad failed to load") })
        assertTrue(ShadowLog.getLogsForTag("ContentValues").any { it.msg.contains("LoadAdError") })
    }

    @Test
    fun aboutOpensLegalAndEachBackClosesItsScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.aboutButton).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(about.findViewById<TextView>(R.id.aboutText).text.startsWith("AI Face Analyzer: Beauty Scan"))

        about.findViewById<View>(R.id.legalButton).performClick()
        val legal = Robolectric.buildActivity(LegalInfoActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertTrue(legal.findViewById<TextView>(R.id.legalTextView).text.startsWith("Disclaimer:"))

        legal.findViewById<View>(R.id.backButton).performClick()
        // Each back button finishes only its own screen.
        assertTrue(legal.isFinishing)
        about.findViewById<View>(R.id.backButton).performClick()
        assertTrue(about.isFinishing)
    }
}
