/*
 * Shows details for one facial feature described by Intent extras: label, value text, score,
 * category and ideal bounds. The label is the key into two fixed maps, one of explanations and one
 * of improvement tips, and everything is assembled into one multi-line text for the detail view.
 * While the screen is created it also initializes the Google Mobile Ads SDK and loads a banner
 * into the adView, logging success or failure. A button goes back to the previous screen.
 */
package com.welvilor.facialratio

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd

class FeatureDetailActivity : AppCompatActivity() {

    private var mInterstitialAd: InterstitialAd? = null


    /**
     * Keys must match the feature_label extra exactly, including case, spaces and hyphens. A label
     * with no entry gets the generic sentence set further down.
     */
    private val explanations = mapOf(

        // Overall Ratios
        "Face Width-Height" to "Ratio of the distance between the left and right cheekbones divided by the distance from the upper lip to the mid-brow.",
        "Left Eye Aspect Ratio" to "Height of the left eye divided by its horizontal width. Affects eye openness.",
        "Right Eye Aspect Ratio" to "Height of the right eye divided by its horizontal width.",
        "Jaw Symmetry" to "Symmetry of the jawline — compares distance from chin to each jaw corner.",
        "Nose Width to Face Ratio" to "Width of the nose base compared to the overall width of the face.",
        "Lip Height Ratio" to "Ratio of distance of height of lower lip to height of upper lip",
        "Gonial Angle" to "Angle formed at the jaw corner (gonion) between the ramus and the jawline. Sharper angles often correlate with masculinity.",
        "Facial Convexity" to "Smoothness of the facial profile formed between forehead, nose, and chin. Flatter profiles are considered more aesthetic.",
        "Nasolabial Angle" to "Angle between nose base, upper lip, and nose tip. Affects the nose-to-lip harmony.",
        "Mandibular Plane Angle" to "Inclination of the jawline relative to the base of the skull. Lower angles create a sharper jawline.",
        "Chin Projection Ratio" to "Protrusion of the chin relative to the nose and forehead. Balanced projection is ideal.",
        "Forehead-Nose Angle" to "Connection between forehead and nose. Affects forehead sloping and nose prominence.",
        "Interpupillary Distance Ratio" to "Distance between the pupils relative to the full face width.",
        "Brow Width to Face Width Ratio" to "Proportional length of the brow compared to the width of the face.",
        "Eye-to-Brow Distance Ratio" to "Vertical distance between the eye center and brow center as a percentage of face height.",
        "Chin to Philtrum Ratio" to "Length of Chin to bottom lip divided by length between the nose base and the top lip (philtrum)",
        "Facial Thirds Ratio" to "The top, middle, and bottom thirds of the face should ideally be equal in length.",
        "Subnasale Angle" to "Angle between the columella (between nostrils) and the upper lip. Affects profile harmony.",
        "Neck Length to Face Height Ratio" to "Vertical length of the neck compared to the total height of the face."
    )

    /**
     * Keyed the same way as explanations, but the key sets are not identical: "Nose Projection
     * Ratio" appears only here and "Neck Length to Face Height Ratio" only in explanations. For
     * that reason each map is looked up with its own fallback.
     */
    private val improvementTips = mapOf(
        "Face Width-Height" to "Facial proportions can appear more balanced with proper hairstyle framing or posture awareness in photos.",
        "Left Eye Aspect Ratio" to "Eye openness can be enhanced through good sleep, reduced screen time, and relaxed facial expressions.",
        "Right Eye Aspect Ratio" to "Eye openness can be enhanced through good sleep, reduced screen time, and relaxed facial expressions.",
        "Nose Width to Face Ratio" to "Subtle contouring or nasal breathing practices can refine how your nose appears in photos.",
        "Lip Height Ratio" to "Hydration, gentle exfoliation, and lip exercises can improve lip tone and fullness.",
        "Jaw Symmetry" to "Chewing evenly and practicing posture can support facial muscle symmetry over time.",
        "Gonial Angle" to "Facial toning exercises and posture awareness may help define the lower jawline.",
        "Facial Convexity" to "Improved tongue posture and head alignment can affect the appearance of your facial profile.",
        "Nasolabial Angle" to "Maintaining a relaxed jaw and neutral expression can affect this angle's visibility.",
        "Mandibular Plane Angle" to "Consistent posture and muscle tone in the neck may influence this angle visually.",
        "Chin Projection Ratio" to "Chin balance in appearance can be improved with posture, grooming, or photographic angles.",
        "Forehead-Nose Angle" to "Forehead proportion can be complemented by hair styling and eyebrow grooming.",
        "Interpupillary Distance Ratio" to "Camera angles and lighting can affect perceived eye spacing. Balanced eye exercises may help.",
        "Brow Width to Face Width Ratio" to "Brow grooming and shaping can visually balance their proportion.",
        "Eye-to-Brow Distance Ratio" to "Relaxed facial posture and brow care can affect this perceived distance.",
        "Chin to Philtrum Ratio" to "Lip posture and upper lip hydration can improve appearance here.",
        "Facial Thirds Ratio" to "Hairstyle and grooming can emphasize facial balance across thirds.",
        "Nose Projection Ratio" to "Photo angle and lighting can reduce strong nose projection in side profiles.",
        "Subnasale Angle" to "Relaxed facial posture and jaw alignment affect this angle."
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_detail)

        // The ?. call skips this when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each missing extra falls back to a placeholder so the text still renders. A missing
        // score becomes 0f and is shown as "0.00 / 10".
        val label = intent.getStringExtra("feature_label") ?: "Unknown"
        val valueStr = intent.getStringExtra("feature_value") ?: "N/A"
        val score = intent.getFloatExtra("feature_score", 0f)
        val category = intent.getStringExtra("feature_category") ?: "N/A"
        // Missing bounds default to 0f, so an absent upper bound is treated like an upper bound of
        // 0 and only the lower one is shown.
        val ideal = formatFloats(
            intent.getFloatExtra("feature_ideal_lower", 0f),
            intent.getFloatExtra("feature_ideal_upper", 0f)
        )


        val adView: AdView = findViewById(R.id.adView)

        // Set before loadAd so that both the loaded and the failed callbacks for this request
        // reach the listener.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Confirms the ad has loaded.
                Log.d("AdView", "Ad successfully loaded")
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                // Log the error to see why the ad failed to load.
                Log.e("AdView", "Ad failed to load: ${adError.message}")
            }
        }

        // Called on every onCreate of this activity, before the banner request below is built and
        // sent.
        MobileAds.initialize(this)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)


        val detailView = findViewById<TextView>(R.id.detailTextView)

        // These are what the user sees:
        val explanation = explanations[label] ?: "This feature is calculated based on facial landmark distances."
        // An empty string marks a label with no tip. The branch below checks the map again instead
        // of this value, but both tests agree because the fallback is empty.
        val improve = improvementTips[label] ?: ""

        val button = findViewById<Button>(R.id.mainButton)
        // Runs the activity's inherited back handling, which normally finishes this screen and
        // returns to the one that started it.
        button.setOnClickListener {
            super.onBackPressed()
        }


        // The improvement tip section is shown only when a tip exists
        if (!improvementTips[label].isNullOrEmpty()){
            // Each line is trimmed on its own: a value may hold a line break (the tip tier, or the
            // summary text), which would leave trimIndent no common indent. "%.2f"
            // rounds the score to two places, e.g. 7.456 becomes "7.46", and it uses the default
            // locale's decimal separator.
            detailView.text = """
            🔵 Feature: $label
            📂 Category: $category
            
            📈 Your Value:
            $valueStr
            
            ⭐ Beauty Score:
            ${"%.2f".format(score)} / 10
        
            🎯 Reference Target:
            $ideal
        
            How it's calculated:
            $explanation
        
            Improvement Tip:
            $improve
                    """.lines().joinToString("\n") { it.trim() }.trim()
        } else {
            // The same text as the branch above without the tip section. The per-line trim turns
            // the indented blank lines into empty lines, and the final trim removes the leading
            // newline and the trailing whitespace-only line.
            detailView.text = """
            🔵 Feature: $label
            📂 Category: $category
            
            📈 Your Value:
            $valueStr
            
            ⭐ Beauty Score:
            ${"%.2f".format(score)} / 10
        
            🎯 Reference Target:
            $ideal
        
            How it's calculated:
            $explanation
                    """.lines().joinToString("\n") { it.trim() }.trim()

        }
    }

    /**
     * An upper of exactly 0f means a single target value. For example, lower 0.8 with upper 1.2
     * gives "0.8, 1.2", lower 0.8 with upper 0 gives "0.8", and both missing gives "0.0", since
     * Float's string form keeps one decimal for whole numbers.
     */
    private fun formatFloats(lower: Float, upper: Float): String {
        return if (upper == 0f) "$lower" else "$lower, $upper"
    }
}
