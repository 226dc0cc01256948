/*
 * Tests the home screen's ad setup and the expiry rule of the app-open ad. The native ad's "Test
 * Ad" headline and the loaded interstitial come from the ad library's test classes. The ads-off
 * test sets the static flags of SplashActivity before building MainActivity, because it reads them
 * when it is set up.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valtevan.prank.photo.image.editor.android.other.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensHomeScreenWithItsAds() throws Exception {
        MainActivity main = AppHost.launch().get();
        assertEquals("Gallery", ((TextView) main.findViewById(R.id.ivgallery)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.premiumcard).getVisibility());
        TemplateView ad = main.findViewById(R.id.ad_template_view);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // "Test Ad" is the headline every native ad gets here, and the template shows it in its
        // first child.
        assertEquals("Test Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        assertNotNull(MainActivity.interstitialAd);
    }

    @Test
    public void adsOffHideProCardAndAdAndLoadNoInterstitial() {
        SplashActivity.adsEnabled = false;
        SplashActivity.remoteConfigReady = true;
        // Cleared first, so the null check proves this launch loaded no interstitial.
        MainActivity.interstitialAd = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.premiumcard).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_template_view).getVisibility());
        assertNull(MainActivity.interstitialAd);
    }

    @Test
    public void loadedAdIsUsedForFourHoursAtMost() {
        // AppOpenAdManager is an inner class, so it needs the MyApplication instance to build.
        MyApplication.AppOpenAdManager manager = MyApplication.getInstance().new AppOpenAdManager();
        assertFalse(manager.isAdAvailable());
        manager.ad = new AppOpenAd() {
        };
        // An ad with its load time untouched still counts as not available.
        assertFalse(manager.isAdAvailable());

        // 4 × 60 × 60 × 1000 = 14,400,000 ms.
        long fourHours = 4 * 60 * 60 * 1000L;
        manager.loadTime = new Date().getTime() - fourHours + 60_000;
        // One minute inside the four hours, so the ad is usable. One millisecond past them, below,
        // it is not.
        assertTrue(manager.isAdAvailable());
        manager.loadTime = new Date().getTime() - fourHours - 1;
        assertFalse(manager.isAdAvailable());
    }
}
