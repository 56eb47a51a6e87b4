// Stand-in for the Google Mobile Ads SDK's interstitial ads (not served here; an ad service is not
// rebuilt). Every load reports onAdFailedToLoad, so no InterstitialAd is ever made.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noAdService
import com.google.android.gms.ads.reportLater

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            reportLater { callback.onAdFailedToLoad(noAdService) }
        }
    }
}
