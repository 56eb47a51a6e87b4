/*
 * Gives typed access to the views of the feature detail screen: an ad view, a text view and a
 * button under a scroll view root. The inflate methods build the tree and delegate to bind, which
 * checks all three children in that order. bind either returns a binding holding them or throws,
 * so a returned instance never has a missing field.
 */
package com.welvilor.facialratio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.welvilor.facialratio.R;

public final class ActivityFeatureDetailBinding implements ViewBinding {

    @NonNull
    public final AdView adView;

    @NonNull
    public final TextView detailTextView;

    @NonNull
    public final Button mainButton;

    /**
     * Private, so the root is reached only through getRoot; it is the view given to bind, cast to
     * ScrollView, and a layout with a different root type would fail that cast with
     * ClassCastException.
     */
    @NonNull
    private final ScrollView rootView;

    private ActivityFeatureDetailBinding(@NonNull ScrollView rootView, @NonNull AdView adView, @NonNull TextView detailTextView, @NonNull Button mainButton) {
        this.rootView = rootView;
        this.adView = adView;
        this.detailTextView = detailTextView;
        this.mainButton = mainButton;
    }

    @NonNull
    public static ActivityFeatureDetailBinding bind(@NonNull View view) {
        int viewId = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(view, viewId);
        if (adView != null) {
            viewId = R.id.detailTextView;
            TextView detailTextView = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (detailTextView != null) {
                viewId = R.id.mainButton;
                Button mainButton = (Button) ViewBindings.findChildViewById(view, viewId);
                if (mainButton != null) {
                    return new ActivityFeatureDetailBinding((ScrollView) view, adView, detailTextView, mainButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityFeatureDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and no attaching, the returned root stands alone, and the caller must
        // place getRoot into a view hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityFeatureDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_feature_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }
}
