/*
 * Gives typed access to the legal information screen's back button and text view under a linear
 * layout root. The constructor is private, so bind, called directly or through inflate, is the
 * only way to get an instance. bind throws NullPointerException rather than returning a partial
 * binding.
 */
package com.welvilor.facialratio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvilor.facialratio.R;

public final class ActivityLegalInfoBinding implements ViewBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView legalTextView;

    @NonNull
    private final LinearLayout rootView;

    private ActivityLegalInfoBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull TextView legalTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.legalTextView = legalTextView;
    }

    @NonNull
    public static ActivityLegalInfoBinding bind(@NonNull View view) {
        // Lookups run in field order, backButton then legalTextView; the id last assigned to
        // viewId is the one reported when a lookup comes back null.
        int viewId = R.id.backButton;
        Button backButton = (Button) ViewBindings.findChildViewById(view, viewId);
        if (backButton != null) {
            viewId = R.id.legalTextView;
            TextView legalTextView = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (legalTextView != null) {
                return new ActivityLegalInfoBinding((LinearLayout) view, backButton, legalTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityLegalInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLegalInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_legal_info, viewGroup, false);
        // The root is added to the parent before bind runs, but bind searches only below the root
        // it is given, so attaching does not change which views are found.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
