/*
 * A FrameLayout holding one TextView, added in the constructor, into which setNativeAd writes the
 * ad's headline.
 */
package com.valtevan.prank.photo.image.editor.android.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The home screen's native-ad view: shows the ad's headline.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;

    /**
     * The two-argument constructor is the one used when the view is inflated from a layout.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
