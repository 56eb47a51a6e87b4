/*
 * Runs the app's main screen: a picked photo is decoded, shown, and passed to a MediaPipe face
 * landmarker, and the scored features are drawn on a horizontal bar chart. Data flows from the
 * picker callback into analyzeFace, through FacialAnalysisProcessor scoring, and into the chart. A
 * tap on the chart maps its height back to an entry of filteredFeatures and opens
 * FeatureDetailActivity with that feature's values as extras. The gender toggle writes the
 * processor's shared profile field and, once a face has been found, rescores the last result.
 * Interstitial ads are loaded in onCreate and again on each chart tap that hits a bar, all sharing
 * mInterstitialAd.
 */
package com.welvilor.facialratio

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.db.williamchart.view.HorizontalBarChartView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.tasks.vision.core.ImageProcessingOptions
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker

import kotlin.random.Random

class MainActivity : AppCompatActivity() {

    private lateinit var faceLandmarker: FaceLandmarker
    private lateinit var imagePreview: ImageView
    private lateinit var barChart: HorizontalBarChartView
    /**
     * Full scoring output, including the "Profile Type" entry; a non-empty list is what lets chart
     * taps be handled.
     */
    private var scoredFeatures: List<FacialAnalysisProcessor.ScoredFeature> = emptyList()
    /**
     * Same list without "Profile Type"; chart taps are mapped to indices in this list.
     */
    private var filteredFeatures: List<FacialAnalysisProcessor.ScoredFeature> = emptyList()
    /**
     * Null until an interstitial load succeeds; both load callbacks write it, and the show checks
     * read whatever an earlier load stored.
     */
    var mInterstitialAd: InterstitialAd? = null

    // Spacing between chart bars (in dp) used in click detection
    private val chartBarSpacingDp = 16f

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private val imagePicker: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let {
            val inputStream = contentResolver.openInputStream(it)
            // openInputStream can return null, and decodeStream returns null for a file that is not
            // an image. In either case the preview, chart and analysis are all left unchanged.
            inputStream?.use { stream ->
                val bitmap = BitmapFactory.decodeStream(stream) ?: return@use
                imagePreview.setImageBitmap(bitmap)
                imagePreview.visibility = View.VISIBLE

                val instructionsText = findViewById<TextView>(R.id.instructionsText)

                // Look up the chart and make it visible
                barChart = findViewById(R.id.barChart)
                barChart.visibility = View.VISIBLE


                instructionsText.text =
                    "\uD83D\uDCCA Scores are rated out of 10. 10 = closest to reference aesthetic ratio." +
                            "Tap on feature's text on the bar chart for more details on each measured feature."

                // Runs after the preview and chart are made visible, so a photo without a face
                // still shows the image.
                analyzeFace(bitmap)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        imagePreview = findViewById(R.id.imageView)
        barChart = findViewById(R.id.barChart)
        barChart.labelsSize = 24f

        // Load the interstitial ad.
        var adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000001",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(ContentValues.TAG, adError.toString())
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(ContentValues.TAG, "Ad was loaded.")
                    mInterstitialAd = interstitialAd

                }
            })

        val adView = findViewById<AdView>(R.id.adView)
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("AdView", "Ad failed to load: ${adError.message}")
            }

            override fun onAdLoaded() {
                Log.d("AdView", "Ad successfully loaded")
            }
        }
        MobileAds.initialize(this)

        adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)


        // Created before the upload icon gets its listener, and the picker is only launched from
        // there, so analyzeFace never runs before faceLandmarker is set.
        faceLandmarker = FacialAnalysisProcessor.initializeFaceLandmarker(this)

        val uploadIcon: ImageView = findViewById(R.id.uploadIcon)
        uploadIcon.setOnClickListener {
            imagePicker.launch("image/*")
        }

        val aboutButton = findViewById<Button>(R.id.aboutButton)
        aboutButton.setOnClickListener {
            val intent = Intent(this, AboutActivity::class.java)
            startActivity(intent)
        }

        setupChartClickListener()
    }

    /**
     * Scores one bitmap: syncs the gender profile from the toggle, detects landmarks, sets the
     * title from the "Profile Type" entry, charts the scores and rebinds the toggle so later
     * switches rescore this same result.
     */
    private fun analyzeFace(bitmap: Bitmap) {

        val genderToggle = findViewById<ToggleButton>(R.id.genderToggle)
        // The toggle may have been switched before the first photo, when no listener was set yet.
        FacialAnalysisProcessor.selectedGenderProfile =
            if (genderToggle.isChecked) FacialAnalysisProcessor.GenderProfile.FEMALE else FacialAnalysisProcessor.GenderProfile.MALE
        // Store the selected gender profile when the toggle changes
        genderToggle.setOnCheckedChangeListener { _, isFemale ->
            FacialAnalysisProcessor.selectedGenderProfile =
                if (isFemale) FacialAnalysisProcessor.GenderProfile.FEMALE else FacialAnalysisProcessor.GenderProfile.MALE
        }


        val mpImage = BitmapImageBuilder(bitmap).build()
        // detect returns the result directly, using a builder with no settings, so no rotation or
        // region of interest is applied.
        val result = faceLandmarker.detect(mpImage, ImageProcessingOptions.builder().build())

        // With no face, only a toast is shown: the previous chart and feature lists stay, while
        // the toggle keeps the listener set above, which only updates the profile and no longer
        // rescores.
        if (result.faceLandmarks().isNotEmpty()) {
            scoredFeatures = FacialAnalysisProcessor.calculateScoredFeatures(result)

            // Extract Profile Type for the title. Filter out Profile Type
            val profileType = scoredFeatures.find { it.label == "Profile Type" }
            filteredFeatures = scoredFeatures.filterNot { it.label == "Profile Type" }

            var isSideProfile = false

            // Update title text on MainActivity
            profileType?.let {
                // Any value containing "Side" in any case selects the side title; a missing entry
                // or any other value gives the front title.
                isSideProfile = it.value.contains("Side", ignoreCase = true)
            }

            val titleText = findViewById<TextView>(R.id.mainTitle)

            if (isSideProfile) {
                titleText.text = "Side Profile Analysis"
            } else {
                titleText.text = "Front Profile Analysis"
            }

            // Built from the full scoredFeatures list, not the filtered one.
            val chartData = FacialAnalysisProcessor.toChartData(scoredFeatures)

            // Generate a random magic number from 1 until 2 (exclusive)
            val magicNumber = Random.nextInt(1, 2)

            // Only show an interstitial ad if the magic number is exactly 1.
            if (mInterstitialAd != null) {
                // nextInt(1, 2) can only return 1, so here the ad is shown whenever one has been
                // loaded.
                if (magicNumber == 1) {
                    mInterstitialAd?.show(this@MainActivity)
                }
            } else {
                Log.d(
                    "TAG",
                    "The interstitial ad wasn't ready yet. or magic number not met."
                )
            }

            barChart.isClickable = true
            barChart.isFocusable = true
            barChart.show(chartData)

            // Replaces the listener set at the top of this method; the lambda captures this
            // detection result, so each new photo rebinds it to its own result.
            genderToggle.setOnCheckedChangeListener { _, isFemale ->
                FacialAnalysisProcessor.selectedGenderProfile =
                    if (isFemale) FacialAnalysisProcessor.GenderProfile.FEMALE else FacialAnalysisProcessor.GenderProfile.MALE

                 // Re-calculate so that each feature is evaluated with the correct ideal.
                scoredFeatures = FacialAnalysisProcessor.calculateScoredFeatures(result)

                // Filter out Profile Type from only the remaining features
                filteredFeatures = scoredFeatures.filterNot { it.label == "Profile Type" }

                //display ratings from all calculated scored features.
                val chartData =
                    FacialAnalysisProcessor.toChartData(scoredFeatures)

                barChart.show(chartData)
            }
        } else {
            Toast.makeText(this, "No face detected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps a finger lift on the chart to one bar by splitting the view height into equal bands
     * separated by fixed gaps.
     */
    private fun setupChartClickListener() {
        // Returns true for every event, so the chart view's own touch handling never runs.
        barChart.setOnTouchListener { _, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP && scoredFeatures.isNotEmpty()) {
                val totalHeight = barChart.height.toFloat()
                val count = filteredFeatures.size
                // Converts the dp gap to pixels; with density 2 the 16 dp gap is 32 px.
                val spacingPx = chartBarSpacingDp * barChart.context.resources.displayMetrics.density
                // No room left for bars once spacing is subtracted
                if (totalHeight - (spacingPx * count.toFloat()) <= 0f) return@setOnTouchListener true
                // Example: height 1000 px, 32 px spacing, 5 features gives (1000 - 160) / 5 = 168
                // px per band. With height 100 px, density 3 and 3 features, 144 px of spacing
                // exceeds the height, so the guard above returns first.
                val itemHeight = (totalHeight - (spacingPx * count.toFloat())) / count.toFloat()

                var currentY = 0f
                var clickedIndex = -1

                for (i in 0 until count) {
                    // Bands start at 0, 200, 400 and so on in the example; y = 250 falls in
                    // 200..368, giving index 1. The range is closed, so a y exactly on a boundary
                    // belongs to the earlier band.
                    if (event.y in currentY..(currentY + itemHeight)) {
                        clickedIndex = i
                        break
                    }
                    currentY += itemHeight + spacingPx
                }

                // Stays -1 when the touch lands in a gap, such as y = 180 in the example, or below
                // the last band, and then nothing happens.
                if (clickedIndex in 0 until filteredFeatures.size) {
                    // Indices count from the top, so the top band maps to the last feature; index
                    // 1 of 5 selects filteredFeatures[3].
                    val clickedFeature = filteredFeatures[count - 1 - clickedIndex]

                    val activityIntent = Intent(this, FeatureDetailActivity::class.java).apply {
                        putExtra("feature_label", clickedFeature.label)
                        putExtra("feature_value", clickedFeature.value)
                        putExtra("feature_score", clickedFeature.score)
                        putExtra(
                            "feature_category", clickedFeature.category
                        )
                        putExtra(
                            "feature_ideal_lower", clickedFeature.idealReferenceLower
                        )
                        putExtra(
                            "feature_ideal_upper", clickedFeature.idealReferenceUpper
                        )
                    }

                    Toast.makeText(this, "Selected ${clickedFeature.label}", Toast.LENGTH_SHORT).show()

                    // Visual feedback: temporarily change the background color
                    barChart.setBackgroundColor(Color.rgb(0, 128, 128)) // Choose a color for feedback

                    // Restores a transparent background 200 ms later, so the teal flash is brief.
                    barChart.postDelayed({
                        barChart.setBackgroundColor(
                            getColor(
                                android.R.color.transparent
                            )
                        )
                    }, 200) // 200 milliseconds delay

                    // Generate a random magic number between 1 and 3
                    val magicNumber = Random.nextInt(1, 4)

                    // Use the magic number as a condition to decide whether to show the ad.
                    // For instance, this code block will execute if magicNumber is 1.

                    val adRequest = AdRequest.Builder().build()

                    // The load completes later through its callback, so its ad only becomes
                    // available to later taps or analyses, not to the check below.
                    InterstitialAd.load(
                        this,
                        "ca-app-pub-0000000000000000/0000000002",
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Log.d(ContentValues.TAG, adError.toString())
                                mInterstitialAd = null
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                Log.d(ContentValues.TAG, "Ad was loaded.")
                                mInterstitialAd = interstitialAd
                            }
                        })


                    // magicNumber is 1, 2 or 3, so when an ad from an earlier load is present it
                    // is shown on about one tap in three.
                    if (mInterstitialAd != null) {
                        if (magicNumber == 1) {
                            mInterstitialAd?.show(this@MainActivity)
                        }
                    } else {
                        Log.d(
                            "TAG",
                            "The interstitial ad wasn't ready yet. or magic number not met."
                        )
                    }

                    // The detail screen is started after any ad show call, whether or not an ad
                    // was shown.
                    startActivity(activityIntent)
                }
                true
            } else {
                // Down and move events are consumed too, so only the lift is acted on.
                true // Consume other touch events
            }
        }
    }

}
