// Stand-in for androidx.viewbinding (not served here; it comes with Android's Gradle plugin). The
// binding classes in src/main/java implement ViewBinding and look up their views through
// ViewBindings.findChildViewById.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

interface ViewBinding {
    val root: View
}

object ViewBindings {
    /** The view with that id below rootView, or null. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
