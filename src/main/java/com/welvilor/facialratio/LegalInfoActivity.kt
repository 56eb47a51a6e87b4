/*
 * Shows a fixed legal and privacy notice. It inflates the view binding, wires a back button to the
 * previous screen, and fills the text view with a multi-line disclaimer.
 */
package com.welvilor.facialratio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.welvilor.facialratio.databinding.ActivityLegalInfoBinding

class LegalInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLegalInfoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLegalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            super.onBackPressed() // Returns to the previous screen
        }

        // trimIndent removes the eight-space indent shared by every non-blank line, along with the
        // blank first line and the whitespace-only last line, so each heading starts flush left.
        binding.legalTextView.text = """
        Disclaimer:
        This app is for educational and entertainment purposes only. The facial analysis and aesthetic metrics are based on generalized ratios and do not define beauty or worth. No data is collected or shared without user consent.

        Privacy:
        No facial data is stored or sent to external servers. All processing happens locally on your device.

        Monetization:
        This app may include advertisements for monetization.

        By using this app, you agree to these terms.
    """.trimIndent()
    }
}
