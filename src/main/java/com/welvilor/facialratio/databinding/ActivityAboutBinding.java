/*
 * Gives typed access to the views of the about screen layout. Either inflate method builds the
 * tree from the layout and passes its root to bind. bind looks up a text view and two buttons by
 * id and keeps them, with the root, in one immutable instance whose getRoot returns that root for
 * the host to display.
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

public final class ActivityAboutBinding implements ViewBinding {

    @NonNull
    public final TextView aboutText;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button legalButton;

    @NonNull
    private final LinearLayout rootView;

    private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutText, @NonNull Button backButton, @NonNull Button legalButton) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.backButton = backButton;
        this.legalButton = legalButton;
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so when a lookup returns null it still holds
        // that id and the exception names the first missing view; if aboutText is found but
        // backButton is not, the message names backButton and legalButton is never searched.
        int viewId = R.id.aboutText;
        TextView aboutText = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (aboutText != null) {
            viewId = R.id.backButton;
            Button backButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (backButton != null) {
                viewId = R.id.legalButton;
                Button legalButton = (Button) ViewBindings.findChildViewById(view, viewId);
                if (legalButton != null) {
                    return new ActivityAboutBinding((LinearLayout) view, aboutText, backButton, legalButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than the parent; attaching, when asked, is done by hand below, which needs viewGroup to
        // be non-null.
        View root = layoutInflater.inflate(R.layout.activity_about, viewGroup, false);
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
