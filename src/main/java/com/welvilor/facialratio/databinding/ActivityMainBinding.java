/*
 * Gives typed access to the main screen's views: the about button, ad view, horizontal bar chart
 * and its container, gender toggle, image and upload icon, and two text views. bind resolves nine
 * children by id in a fixed nested order and builds the binding only if every one is found. The
 * scroll view root is not looked up but taken from the view passed in, so one object serves as
 * both the root and chartScrollView. The inflate methods produce that root from the layout and
 * hand it to bind.
 */
package com.welvilor.facialratio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.db.williamchart.view.HorizontalBarChartView;
import com.google.android.gms.ads.AdView;
import com.welvilor.facialratio.R;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final Button aboutButton;

    @NonNull
    public final AdView adView;

    @NonNull
    public final HorizontalBarChartView barChart;

    @NonNull
    public final LinearLayout chartContainer;

    @NonNull
    public final ScrollView chartScrollView;

    @NonNull
    public final ToggleButton genderToggle;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView instructionsText;

    @NonNull
    public final TextView mainTitle;

    /**
     * Private, so callers reach the root through getRoot; it refers to the same ScrollView as the
     * public chartScrollView field.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView uploadIcon;

    private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull Button aboutButton, @NonNull AdView adView, @NonNull HorizontalBarChartView barChart, @NonNull LinearLayout chartContainer, @NonNull ScrollView chartScrollView, @NonNull ToggleButton genderToggle, @NonNull ImageView imageView, @NonNull TextView instructionsText, @NonNull TextView mainTitle, @NonNull ImageView uploadIcon) {
        this.rootView = rootView;
        this.aboutButton = aboutButton;
        this.adView = adView;
        this.barChart = barChart;
        this.chartContainer = chartContainer;
        this.chartScrollView = chartScrollView;
        this.genderToggle = genderToggle;
        this.imageView = imageView;
        this.instructionsText = instructionsText;
        this.mainTitle = mainTitle;
        this.uploadIcon = uploadIcon;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // Each found view opens the next nested check, and the first null drops straight to the
        // throw with viewId naming that view; if barChart is missing, the message reports barChart
        // and the later six lookups never run.
        int viewId = R.id.aboutButton;
        Button aboutButton = (Button) ViewBindings.findChildViewById(view, viewId);
        if (aboutButton != null) {
            viewId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(view, viewId);
            if (adView != null) {
                viewId = R.id.barChart;
                HorizontalBarChartView barChart = (HorizontalBarChartView) ViewBindings.findChildViewById(view, viewId);
                if (barChart != null) {
                    viewId = R.id.chartContainer;
                    LinearLayout chartContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (chartContainer != null) {
                        // The root view itself is the chart scroll view
                        ScrollView chartScrollView = (ScrollView) view;
                        // The cast above cannot return null, so it has no check of its own; a root
                        // that is not a ScrollView fails with ClassCastException instead of the
                        // missing-view message.
                        viewId = R.id.genderToggle;
                        ToggleButton genderToggle = (ToggleButton) ViewBindings.findChildViewById(view, viewId);
                        if (genderToggle != null) {
                            viewId = R.id.imageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (imageView != null) {
                                viewId = R.id.instructionsText;
                                TextView instructionsText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (instructionsText != null) {
                                    viewId = R.id.mainTitle;
                                    TextView mainTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (mainTitle != null) {
                                        viewId = R.id.uploadIcon;
                                        ImageView uploadIcon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (uploadIcon != null) {
                                            // chartScrollView fills two constructor slots, the
                                            // private root and the public field. The argument
                                            // order must match the constructor's parameter list,
                                            // since several parameters share a type and a swap
                                            // would still compile.
                                            return new ActivityMainBinding(chartScrollView, aboutButton, adView, barChart, chartContainer, chartScrollView, genderToggle, imageView, instructionsText, mainTitle, uploadIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name for the message; this
        // line is reached only after a lookup has failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root itself,
        // which bind needs, since with true it would return viewGroup. The manual addView below
        // keeps the attach option and needs viewGroup non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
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
