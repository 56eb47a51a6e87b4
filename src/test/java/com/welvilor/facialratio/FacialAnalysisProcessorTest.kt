/*
 * Checks FacialAnalysisProcessor.calculateScoredFeatures directly on results built from the Faces
 * maps, with no activity or photo. The helpers move one landmark of the front face so that a
 * metric lands a chosen number of sigmas from its reference. The scores are then compared with 20
 * * Phi(-z), which gives 10 at the mean and about 3.173 at one sigma off.
 */
package com.welvilor.facialratio

import com.welvilor.facialratio.FacialAnalysisProcessor.GenderProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import kotlin.math.hypot
import kotlin.math.sqrt

class FacialAnalysisProcessorTest {

    @Before
    fun maleReferences() {
        // The profile is shared state, and featureTiersAndSummaryTiers switches it to FEMALE.
        FacialAnalysisProcessor.selectedGenderProfile = GenderProfile.MALE
    }

    private fun features(face: Map<Int, Pair<Float, Float>>) =
        FacialAnalysisProcessor.calculateScoredFeatures(Faces.result(face))

    private fun feature(face: Map<Int, Pair<Float, Float>>, label: String) = features(face).first { it.label == label }

    /** The front face with its left edge moved so that Jaw Symmetry (mean 1.00, sigma 0.15) is that many sigmas off. */
    private fun jawSymmetryOff(sigmas: Float): Map<Int, Pair<Float, Float>> {
        // hypot(60, 70), about 92.20, is the right edge's distance to the chin at (100, 170). The
        // left distance is scaled by 1 + 0.15 * sigmas, for example to 106.02 at one sigma. The
        // next line keeps y at 100 and solves for the x that gives that distance, about 20.4.
        val left = hypot(60f, 70f) * (1 + 0.15f * sigmas)
        return Faces.front() + (234 to (100f - sqrt(left * left - 70f * 70f) to 100f))
    }

    /** The front face with its upper lip moved so that Face Width-Height (face width 120 / lip to brow) is that value. */
    private fun widthToHeight(value: Float) = Faces.front() + (13 to (100f to 30f + 120f / value))

    @Test
    fun singleMeanScoresTheDistanceFromTheMeanEitherWay() {
        // Zero sigmas leave the ratio at 1.00, and 20 * Phi(0) = 10.
        assertEquals(10f, feature(jawSymmetryOff(0f), "Jaw Symmetry").score, 0.001f)
        // 20 * Phi(-1)
        assertEquals(3.173f, feature(jawSymmetryOff(1f), "Jaw Symmetry").score, 0.01f)
        assertEquals(3.173f, feature(jawSymmetryOff(-1f), "Jaw Symmetry").score, 0.01f)
        // Chin to philtrum 22 / (22 / 2.3) = 2.3: one sigma (2.0 * 0.15) off its mean.
        assertEquals(3.173f, feature(Faces.front() + (94 to (100f to 123f - 22f / 2.3f)), "Chin to Philtrum Ratio").score, 0.01f)
    }

    @Test
    fun rangeScoresFullInsideAndTheDistanceToTheNearerBoundOutside() {
        // Male 1.7 to 2.0; sigma (1.7 + 2.0) / 2 * 0.20 = 0.37.
        val inside = feature(widthToHeight(1.75f), "Face Width-Height")
        // Any value between the bounds scores exactly 10, hence the zero delta.
        assertEquals(10f, inside.score, 0f)
        assertEquals(1.7f, inside.idealReferenceLower)
        assertEquals(2.0f, inside.idealReferenceUpper)
        // 2.37 is the upper bound 2.0 plus one sigma of 0.37, and 1.33 is the lower bound 1.7
        // minus one sigma, so both score as one sigma off.
        assertEquals(3.173f, feature(widthToHeight(2.37f), "Face Width-Height").score, 0.01f)
        assertEquals(3.173f, feature(widthToHeight(1.33f), "Face Width-Height").score, 0.01f)
    }

    @Test
    fun sideProfileIsMeasuredOnTheSideTowardsTheCamera() {
        // The side face turned the other way: mirrored, the gonial angle's landmarks swapped with their twins.
        val mirrored = Faces.side().mapValues { (_, point) -> Faces.SIZE - point.first to point.second }
        // Swapping 162 and 58 with their twins puts them where a face turned the other way would
        // have them. The exact string match then shows the angle does not depend on the facing.
        val turned = mirrored + listOf(162 to 389, 58 to 288)
            .flatMap { (left, right) -> listOf(left to mirrored[right]!!, right to mirrored[left]!!) }
        assertEquals(feature(Faces.side(), "Gonial Angle").value, feature(turned, "Gonial Angle").value)
    }

    @Test
    fun featureTiersAndSummaryTiers() {
        // Offsets from 0.1 to 1.0 sigma walk the jaw score down, and the tier word is what follows
        // "Tip: " in the value.
        val tiers = listOf(0.1f, 0.4f, 0.7f, 1.0f).map { feature(jawSymmetryOff(it), "Jaw Symmetry").value.substringAfter("Tip: ") }
        assertEquals(listOf("Excellent", "Good", "Average", "Below average"), tiers)

        assertEquals("Excellent symmetry", feature(Faces.front(), "Beauty Score").value.substringAfter("\n"))
        assertEquals("Noticeable asymmetry", feature(Faces.side(), "Beauty Score").value.substringAfter("\n"))
        FacialAnalysisProcessor.selectedGenderProfile = GenderProfile.FEMALE
        // The same side face gets a different summary under the female references.
        assertEquals("Average proportions", feature(Faces.side(), "Beauty Score").value.substringAfter("\n"))
    }

    @Test
    fun profileTypeStaysOutOfTheChartAndTheAverage() {
        val features = features(Faces.side())
        assertEquals("Side Profile", features.first { it.label == "Profile Type" }.value)
        val scored = features.filter { it.category != "General" && it.category != "Summary" }
        assertEquals(7, scored.size)
        // Beauty Score is the last feature and the plain mean of the seven scored ones, and
        // Profile Type is not among them.
        assertEquals(scored.map { it.score }.average().toFloat(), features.last().score, 0.0001f)

        val chart = FacialAnalysisProcessor.toChartData(features)
        assertFalse("Profile Type" in chart)
        // toChartData keeps the features' order and puts Beauty Score last.
        assertEquals(scored.map { it.label } + "Beauty Score", chart.keys.toList())
    }
}
