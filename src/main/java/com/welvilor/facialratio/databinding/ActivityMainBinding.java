/*
 * Gives typed access to the main screen, which shows a title, instructions, an image and an upload
 * icon, with a gender toggle, a horizontal bar chart inside a container, an ad view and an about
 * button. Calling inflate creates the hierarchy, and bind then resolves eight child views by id in
 * a fixed order, failing with the id of the first one it cannot find. The root ScrollView is not
 * looked up; bind uses the root view itself for that field. The binding is built once and its
 * fields never change afterward.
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

    /**
     * This is the same ScrollView object as rootView, since bind passes the root for both.
     * Scrolling or changing one therefore affects the other.
     */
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
     * Private and exposed only through getRoot, which is the view to pass when setting the
     * screen's content.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView uploadIcon;

    /**
     * The first and sixth parameters receive the same view from bind. The constructor stores them
     * separately, and nothing checks that they match.
     */
    private ActivityMainBinding(@NonNull ScrollView scrollView, @NonNull Button button, @NonNull AdView adView, @NonNull HorizontalBarChartView horizontalBarChartView, @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollView2, @NonNull ToggleButton toggleButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView2) {
        this.rootView = scrollView;
        this.aboutButton = button;
        this.adView = adView;
        this.barChart = horizontalBarChartView;
        this.chartContainer = linearLayout;
        this.chartScrollView = scrollView2;
        this.genderToggle = toggleButton;
        this.imageView = imageView;
        this.instructionsText = textView;
        this.mainTitle = textView2;
        this.uploadIcon = imageView2;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // The lookup order is aboutButton, adView, barChart, chartContainer, genderToggle,
        // imageView, instructionsText, mainTitle, uploadIcon. Each nested check runs only if every
        // earlier view was found.
        int viewId = R.id.aboutButton;
        Button button = (Button) ViewBindings.findChildViewById(view, viewId);
        if (button != null) {
            viewId = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(view, viewId);
            if (adView != null) {
                viewId = R.id.barChart;
                // The cast requires the barChart id to belong to a HorizontalBarChartView; any
                // other view type under that id throws ClassCastException instead of the
                // missing-view message.
                HorizontalBarChartView horizontalBarChartView = (HorizontalBarChartView) ViewBindings.findChildViewById(view, viewId);
                if (horizontalBarChartView != null) {
                    viewId = R.id.chartContainer;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (linearLayout != null) {
                        // The root view itself is the chart scroll view
                        ScrollView scrollView = (ScrollView) view;
                        // chartScrollView needs no lookup, so a layout can never fail with its id;
                        // only the eight child ids can appear in the exception.
                        viewId = R.id.genderToggle;
                        ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, viewId);
                        if (toggleButton != null) {
                            viewId = R.id.imageView;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (imageView != null) {
                                viewId = R.id.instructionsText;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView != null) {
                                    viewId = R.id.mainTitle;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                    if (textView2 != null) {
                                        viewId = R.id.uploadIcon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (imageView2 != null) {
                                            // Reaching here means all eight lookups returned
                                            // non-null, so every @NonNull field is backed. The
                                            // root is passed twice, once as rootView and once as
                                            // chartScrollView.
                                            return new ActivityMainBinding(scrollView, button, adView, horizontalBarChartView, linearLayout, scrollView, toggleButton, imageView, textView, textView2, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId still holds the id that failed. For example, a layout that has the first four
        // views but no genderToggle stops there with viewId equal to R.id.genderToggle. The
        // message then carries that resource's full name, and the later ids are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated unattached, so the returned view is the ScrollView root
        // that bind casts. The optional parent still supplies its layout parameters.
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, or this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ScrollView getRoot() {
        // The same instance is stored in chartScrollView.
        return this.rootView;
    }
}
