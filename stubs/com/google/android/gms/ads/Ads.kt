// Stand-in for the Google Mobile Ads SDK, which no registry here serves; an ad service is not
// rebuilt. Only the members that the app calls. Every load fails with a LoadAdError, as with no ad
// service, and nothing is ever shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

data class LoadAdError(val message: String)

internal val noAdService = LoadAdError("No ad service in this build")

/** Reports on the main thread, later, as the real SDK does. */
internal fun reportLater(report: () -> Unit) {
    Handler(Looper.getMainLooper()).post(report)
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

object MobileAds {
    fun initialize(context: Context) {}
}

/** A plain View that the layouts can hold; it stays empty. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        reportLater { adListener?.onAdFailedToLoad(noAdService) }
    }
}
