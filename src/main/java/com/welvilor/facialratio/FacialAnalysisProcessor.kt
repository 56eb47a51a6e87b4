/*
 * Turns the first face in a MediaPipe landmark result into a list of 0–10 feature scores plus one
 * overall summary row, and flattens that list into chart data. calculateScoredFeatures measures
 * distances, ratios and angles between fixed landmark indices. It picks reference values from the
 * male or female table according to the shared selectedGenderProfile, and scores each measurement
 * through rate and gaussian with a normal-curve falloff around its target. The nose tip's
 * horizontal offset from the face midpoint decides whether the front-view or the side-view set of
 * measurements is taken. The averaged "Beauty Score" row is always appended last, and toChartData
 * then maps every label except "Profile Type" to its score.
 */
package com.welvilor.facialratio

import android.content.Context
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult
import org.apache.commons.math3.special.Erf
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

object FacialAnalysisProcessor {

    enum class GenderProfile { MALE, FEMALE }
    /**
     * Mutable state on the singleton that is read once near the start of each
     * calculateScoredFeatures call, so a change only affects later calls.
     */
    var selectedGenderProfile = GenderProfile.MALE

    /**
     * Builds a landmarker with default options from the model file named here; its detection
     * results are the input calculateScoredFeatures expects.
     */
    fun initializeFaceLandmarker(context: Context): FaceLandmarker {
        return FaceLandmarker.createFromFile(context, "face_landmarker.task")
    }
    /**
     * One result row: value is display text that combines the measurement, the score and a tip,
     * and idealReferenceUpper is 0 whenever the reference is a single target rather than a range.
     */
    data class ScoredFeature(
        val label: String,
        val value: String,
        val score: Float,
        val category: String,
        val idealReferenceLower: Float,
        val idealReferenceUpper: Float
    )
    fun calculateScoredFeatures(result: FaceLandmarkerResult): List<ScoredFeature> {
        val features = mutableListOf<ScoredFeature>()
        /**
         * Only the first detected face is scored; if the result holds no faces, this index throws.
         */
        val lms: List<NormalizedLandmark> = result.faceLandmarks()[0]

        /**
         * Each entry is either one target value or a [lower, upper] range, and gaussian rejects
         * any other length.
         */
        val maleRefs = mapOf(
            "widthToHeight" to floatArrayOf(1.7f, 2.0f),
            "eyeAspectRatio" to floatArrayOf(0.23f, 0.30f),
            "jawSymmetry" to floatArrayOf(1.00f),
            "noseToFaceRatio" to floatArrayOf(0.29f),
            "lipHeightRatio" to floatArrayOf(0.30f),
            "interpupillaryRatio" to floatArrayOf(0.46f),
            "browWidthRatio" to floatArrayOf(0.90f),
            "eyeToBrow" to floatArrayOf(0.13f),
            "philtrumLength" to floatArrayOf(2.0f),
            "thirdsRatio" to floatArrayOf(1.0f),
            "gonialAngle" to floatArrayOf(120f),
            "convexityAngle" to floatArrayOf(165f),
            "nasolabialAngle" to floatArrayOf(105f),
            "mandibularAngle" to floatArrayOf(130f),
            "upperLowerLipRatio" to floatArrayOf(1.00f),
            "noseProjRatio" to floatArrayOf(0.55f),
            "chinNeckAngle" to floatArrayOf(110f),
            "subnasaleAngle" to floatArrayOf(95f),
            "lipProtrusion" to floatArrayOf(1.00f),
            "neckFaceRatio" to floatArrayOf(0.50f)
        )

        val femaleRefs = mapOf(
            "widthToHeight" to floatArrayOf(1.6f, 1.9f),
            "eyeAspectRatio" to floatArrayOf(0.25f, 0.32f),
            "jawSymmetry" to floatArrayOf(1.00f),
            "noseToFaceRatio" to floatArrayOf(0.28f),
            "lipHeightRatio" to floatArrayOf(0.34f),
            "interpupillaryRatio" to floatArrayOf(0.46f),
            "browWidthRatio" to floatArrayOf(0.90f),
            "eyeToBrow" to floatArrayOf(0.14f),
            "philtrumLength" to floatArrayOf(2.0f),
            "thirdsRatio" to floatArrayOf(1.0f),
            "gonialAngle" to floatArrayOf(125f),
            "convexityAngle" to floatArrayOf(165f),
            "nasolabialAngle" to floatArrayOf(105f),
            "mandibularAngle" to floatArrayOf(130f),
            "upperLowerLipRatio" to floatArrayOf(1.00f),
            "noseProjRatio" to floatArrayOf(0.55f),
            "chinNeckAngle" to floatArrayOf(110f),
            "subnasaleAngle" to floatArrayOf(95f),
            "lipProtrusion" to floatArrayOf(1.00f),
            "neckFaceRatio" to floatArrayOf(0.50f)
        )

        val refs = if (selectedGenderProfile == GenderProfile.MALE) maleRefs else femaleRefs

        /**
         * Fractions of the reference value that rate turns into sigma; a smaller fraction makes
         * the score drop faster away from the target.
         */
        val tolerances = mapOf(
            "widthToHeight" to 0.20f,
            "eyeAspectRatio" to 0.25f,
            "jawSymmetry" to 0.15f,
            "noseToFaceRatio" to 0.15f,
            "lipHeightRatio" to 0.15f,
            "interpupillaryRatio" to 0.15f,
            "browWidthRatio" to 0.15f,
            "eyeToBrow" to 0.10f,
            "philtrumLength" to 0.15f,
            "thirdsRatio" to 0.15f,
            "gonialAngle" to 0.15f,
            "convexityAngle" to 0.15f,
            "nasolabialAngle" to 0.15f,
            "mandibularAngle" to 0.15f,
            "upperLowerLip" to 0.06f,
            "noseProjRatio" to 0.06f,
            "chinNeckAngle" to 0.07f,
            "subnasaleAngle" to 0.06f,
            "lipProtrusion" to 0.05f,
            "neckFaceRatio" to 0.05f
        )

        /**
         * Straight-line distance using only the normalized x and y of each landmark, with z
         * ignored, so only ratios of these lengths are compared against references.
         */
        fun distance(i: Int, j: Int): Float {
            val a = lms[i]
            val b = lms[j]
            return sqrt((a.x() - b.x()).pow(2) + (a.y() - b.y()).pow(2))
        }

        // Angle at landmark j (law of cosines), in degrees
        fun angle(i: Int, j: Int, k: Int): Float {
            val a = sqrt((lms[i].x() - lms[j].x()).toDouble().pow(2) + (lms[i].y() - lms[j].y()).toDouble().pow(2))
            val b = sqrt((lms[i].x() - lms[k].x()).toDouble().pow(2) + (lms[i].y() - lms[k].y()).toDouble().pow(2))
            val c = sqrt((lms[j].x() - lms[k].x()).toDouble().pow(2) + (lms[j].y() - lms[k].y()).toDouble().pow(2))
            // Here a is |ij|, c is |jk| and b is the side opposite j; for i=(1,0), j=(0,0),
            // k=(0,1), a=c=1 and b=√2, so the cosine is 0 and the result is 90°.
            return (acos((a * a + c * c - b * b) / (2 * c * a)) * (180 / PI)).toFloat()
        }

        /**
         * Gives 10 at the target and decays toward 0 with the distance measured in sigmas,
         * following the lower tail of the standard normal distribution.
         */
        fun gaussian(x: Float, rangeList: FloatArray, sigma: Float): Float {
            require(rangeList.isNotEmpty()) { "rangeList must have at least one element" }
            when (rangeList.size) {
                1 -> {
                    val mean = rangeList[0]
                    val z = -((x - mean) / sigma).absoluteValue
                    // Because z is never positive, cumulative is at most 0.5, so the next line
                    // reduces to 20 × cumulative: about 3.2 at one sigma away and about 0.46 at
                    // two sigmas.
                    val cumulative = 0.5f * (1 + Erf.erf(z / sqrt(2.0))).toFloat()
                    return (10 * (100f - (50f - cumulative * 100f).absoluteValue - 50f) / 50f)
                }

                2 -> {
                    val (lower, upper) = rangeList
                    // The range is inclusive, so any value inside it scores a full 10; outside it,
                    // only the distance to the nearer bound counts.
                    if (x in lower..upper) return 10f
                    val target = if (x < lower) lower else upper
                    val z = -((x - target) / sigma).absoluteValue
                    val cumulative = 0.5f * (1 + Erf.erf(z / sqrt(2.0))).toFloat()
                    return (10 * (100f - (50f - cumulative * 100f).absoluteValue - 50f) / 50f)
                }

                else -> throw IllegalArgumentException("rangeList must have 1 (mean) or 2 (lower, upper) elements")
            }
        }

        fun rate(
            label: String,
            value: Float,
            referenceRanges: FloatArray,
            tolerance: Float = 0.05f,
            category: String
        ): ScoredFeature {
            // For a range, sigma is the midpoint times the tolerance. For male eyeAspectRatio
            // [0.23, 0.30] with tolerance 0.25, sigma = 0.265 × 0.25 ≈ 0.066; a value of 0.20 lies
            // 0.03 below the lower bound, z ≈ −0.45, and the score is about 6.5 ("Good").
            val sigma = if (referenceRanges.size == 2) {
                (referenceRanges[0] + referenceRanges[1]) / 2 * tolerance
            } else {
                referenceRanges[0] * tolerance
            }

            // A single-target reference stores 0 as its upper bound, which matches what the row
            // displays.
            val upper = if (referenceRanges.size == 2) referenceRanges[1] else 0f
            val score = gaussian(value, referenceRanges, sigma)

            // The comparisons are strict, so a score of exactly 8.0 is labelled "Good" and not
            // "Excellent".
            val tipText = when {
                score > 8f -> "Excellent"
                score > 6f -> "Good"
                score > 4f -> "Average"
                else -> "Below average"
            }

            return ScoredFeature(
                label = label,
                value = "%.2f (Score: %.1f)\nTip: $tipText".format(value, score),
                score = score,
                category = category,
                idealReferenceLower = referenceRanges[0],
                idealReferenceUpper = upper
            )
        }
        /**
         * Landmarks 234 and 454 define faceWidth, which is reused below as the denominator of
         * several ratios and of the orientation test.
         */
        val faceWidth = distance(234, 454)
        val widthToHeight = faceWidth / distance(13, 10)
        val eyeLAr = distance(159, 145) / distance(33, 133)
        val eyeRAr = distance(386, 374) / distance(362, 263)
        val jawSymmetry = distance(152, 234) / distance(152, 454)
        val noseToFace = distance(129, 358) / faceWidth
        val upperLipHeight = distance(15, 17)
        val lowerLipHeight = distance(11, 14)
        val lipHeightRatio = upperLipHeight / lowerLipHeight
        val noseTip = lms[1]
        val faceLeft = lms[234]
        val faceRight = lms[454]
        val midX = (faceLeft.x() + faceRight.x()) / 2
        /**
         * The nose tip's horizontal distance from the midpoint of 234 and 454, as a fraction of
         * faceWidth; for example, an offset of 0.05 on a width of 0.1 gives 0.5, which counts as a
         * side profile.
         */
        val noseOffset = (noseTip.x() - midX).absoluteValue / faceWidth


        val faceOrientation = if (noseOffset > 0.45) {
            "Side Profile"
        } else {
            "Front Profile"
        }

        /**
         * This row has score 0, which keeps it out of the overall average; toChartData also skips
         * it by label.
         */
        features += ScoredFeature("Profile Type", faceOrientation, 0f, "General", 0f, 0f)

        if (faceOrientation == "Front Profile") {
            features += rate(
                "Face Width-Height",
                widthToHeight,
                refs["widthToHeight"]!!,
                tolerances["widthToHeight"]!!,
                "Proportions"
            )
            features += rate(
                "Left Eye Aspect Ratio",
                eyeLAr,
                refs["eyeAspectRatio"]!!,
                tolerances["eyeAspectRatio"]!!,
                "Eyes"
            )
            features += rate(
                "Right Eye Aspect Ratio",
                eyeRAr,
                refs["eyeAspectRatio"]!!,
                tolerances["eyeAspectRatio"]!!,
                "Eyes"
            )
            features += rate(
                "Jaw Symmetry",
                jawSymmetry,
                refs["jawSymmetry"]!!,
                tolerances["jawSymmetry"]!!,
                "Jaw"
            )
            features += rate(
                "Nose Width to Face Ratio",
                noseToFace,
                refs["noseToFaceRatio"]!!,
                tolerances["noseToFaceRatio"]!!,
                "Nose"
            )
            // Uses a fixed target of 1.6 and a tolerance of 0.1 (sigma 0.16) instead of the
            // profile tables, so the gender choice does not change this score.
            features += rate("Lip Height Ratio", lipHeightRatio, floatArrayOf(1.6f), 0.1f, "Lips")
            val interpupillaryRatio = distance(145, 374) / faceWidth
            features += rate(
                "Interpupillary Distance Ratio",
                interpupillaryRatio,
                refs["interpupillaryRatio"]!!,
                tolerances["interpupillaryRatio"]!!,
                "Eyes"
            )
            val eyeBrowDistanceRatio =
                distance(70, 300) / faceWidth // left eyebrow to right eyebrow
            features += rate(
                "Brow Width to Face Width Ratio",
                eyeBrowDistanceRatio,
                refs["browWidthRatio"]!!,
                tolerances["browWidthRatio"]!!,
                "Brow"
            )
            val chinToPhiltrumRatio =
                distance(17, 152) / distance(94, 0)
            features += rate(
                "Chin to Philtrum Ratio",
                chinToPhiltrumRatio,
                refs["philtrumLength"]!!,
                tolerances["philtrumLength"]!!,
                "Lips"
            )
            val upperThird = distance(10, 70)
            val middleThird = distance(70, 197)
            val lowerThird = distance(197, 152)
            // Equals 1 when the middle third matches the mean of the three thirds; for example,
            // thirds of 1.2, 1.0 and 0.8 give 3.0 / 3.0 = 1.
            val thirdsRatio = (upperThird + middleThird + lowerThird) / (3 * middleThird)
            features += rate(
                "Facial Thirds Ratio",
                thirdsRatio,
                refs["thirdsRatio"]!!,
                tolerances["thirdsRatio"]!!,
                "Proportions"
            )
        }
        if (faceOrientation == "Side Profile") {
            // A nose tip left of the midpoint selects one landmark triple for the angle, and any
            // other position selects the other triple.
            if (noseTip.x() < midX) {
                val gonialAngle = angle(389, 288, 152)
                features += rate(
                    "Gonial Angle",
                    gonialAngle,
                    refs["gonialAngle"]!!,
                    tolerances["gonialAngle"]!!,
                    "Jaw"
                )
            } else {
                val gonialAngle = angle(162, 58, 152)
                features += rate(
                    "Gonial Angle",
                    gonialAngle,
                    refs["gonialAngle"]!!,
                    tolerances["gonialAngle"]!!,
                    "Jaw"
                )
            }
            val facialConvexityAngle = angle(151, 4, 199) //forehead chin and nose
            features += rate(
                "Facial Convexity",
                facialConvexityAngle,
                refs["convexityAngle"]!!,
                tolerances["convexityAngle"]!!,
                "Profile"
            )
            val nasolabialAngle = angle(0, 2, 1)
            features += rate(
                "Nasolabial Angle",
                nasolabialAngle,
                refs["nasolabialAngle"]!!,
                tolerances["nasolabialAngle"]!!,
                "Profile"
            )
            if (noseTip.x() < midX) {
                val mandibularPlaneAngle = angle(257, 323, 175)
                features += rate(
                    "Mandibular Plane Angle",
                    mandibularPlaneAngle,
                    refs["mandibularAngle"]!!,
                    tolerances["mandibularAngle"]!!,
                    "Jaw"
                )
            } else {
                val mandibularPlaneAngle = angle(27, 93, 172)
                features += rate(
                    "Mandibular Plane Angle",
                    mandibularPlaneAngle,
                    refs["mandibularAngle"]!!,
                    tolerances["mandibularAngle"]!!,
                    "Jaw"
                )
            }
            val chinProjectionRatio =
                distance(152, 1) / distance(10, 1) //chin to nose tip vs forehead to nose tip
            // Fixed target of 1.1 with tolerance 0.1, independent of the gender tables.
            features += rate("Chin Projection Ratio", chinProjectionRatio, floatArrayOf(1.1f), 0.1f, "Chin")
            val foreheadNoseAngle = angle(9, 8, 4)
            features += rate("Forehead-Nose Angle", foreheadNoseAngle, floatArrayOf(135f), 0.1f, "Forehead")
            // Takes its reference from the profile table but uses a fixed tolerance of 0.1 rather
            // than the tolerance map.
            val subnasaleAngle = angle(2, 1, 197)
            features += rate(
                "Subnasale Angle",
                subnasaleAngle,
                refs["subnasaleAngle"]!!, 0.1f,
                "Nose"
            )
        }
        /**
         * The filter drops the Profile Type row and any feature whose score is 0 or NaN, because
         * NaN > 0 is false; an empty list averages to NaN.
         */
        val overallScore = features
            .filter { it.score > 0f }
            .map { it.score }
            .average()
            .toFloat()

        /**
         * These thresholds are inclusive, unlike the strict ones in rate, so an average of exactly
         * 8.0 reads "Excellent symmetry".
         */
        val summaryText = buildString {
            append("%.1f / 10\n".format(overallScore))
            append(
                when {
                    overallScore >= 8f -> "Excellent symmetry"
                    overallScore >= 6f -> "Good balance"
                    overallScore >= 4f -> "Average proportions"
                    else -> "Noticeable asymmetry"
                }
            )
        }
        /**
         * Appended after the average is taken, so the summary never counts toward its own score.
         */
        features += ScoredFeature("Beauty Score", summaryText, overallScore, "Summary", 0f, 0f)
        return features
    }

    /**
     * A linked map keeps the feature order. If a label repeats, it keeps its first position but
     * takes the last score. The "Beauty Score" row is included like any other feature.
     */
    fun toChartData(features: List<ScoredFeature>): LinkedHashMap<String, Float> {
        val result = linkedMapOf<String, Float>()
        features.forEach {
            if (it.label != "Profile Type") {
                result[it.label] = it.score
            }
        }
        return result
    }
}
