/*
 * Shows a fixed About screen. It inflates its view binding, fills the text view with a description
 * of the app, and wires two buttons: one opens LegalInfoActivity on top of this screen and the
 * other goes back.
 */
package com.welvilor.facialratio

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvilor.facialratio.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any view is touched; being lateinit, reading it earlier would
     * throw.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // trimIndent strips the indent shared by every non-blank line and drops the blank first
        // and last lines, so the text starts flush left.
        binding.aboutText.text = """
            AI Face Analyzer: Beauty Scan
            Version 1.0.9

            This app uses facial landmark detection to calculate aesthetic ratios and facial features. 
            It aims to provide informative insights and is not a judgment of beauty or identity.

            For side profile analysis photos the subject needs to be at least a 45 degree angle from the camera.

            Some ratios may be miscalculated due to lens distortion in photographs,
            angles of subject,
            distance of subject in photograph,
            and AI model interpolations of data.

            This app uses the MediaPipe library for facial landmark detection.
            MediaPipe is licensed under the Apache License 2.0.
            This app uses the WilliamChart library for displaying results. 
            WilliamChart is licensed under the Apache License 2.0.
        """.trimIndent()

        // LegalInfoActivity has its own back button, which brings the user back here.
        binding.legalButton.setOnClickListener {
            startActivity(Intent(this, LegalInfoActivity::class.java))
        }
        binding.backButton.setOnClickListener {
            super.onBackPressed() // Returns to the previous screen
        }
    }
}
