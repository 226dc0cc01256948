/*
 * Tests the home screen's links, its My Creations screen and its back button. The click helper
 * launches a fresh MainActivity for each call, taps one view and returns the intent AppHost.next
 * gives, so tests share no activity state. The interstitial is a static field of MainActivity, so
 * the test replaces it with a counter before any tap.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {
    private static Intent click(int id) throws Exception {
        MainActivity main = AppHost.launch().get();
        main.findViewById(id).performClick();
        return AppHost.next(main);
    }

    @Test
    public void privacyAndProOpenThePolicyAndTheProAppsStorePage() throws Exception {
        Intent privacy = click(R.id.tvprivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.com/privacy-policy", privacy.getDataString());
        Intent pro = click(R.id.ivproapp);
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        assertEquals("market://details?id=com.valtevan.prank.photo.image.editor.android.pro", pro.getDataString());
    }

    @Test
    public void myCreationsShowsALoadedInterstitialOnceAndListsTheSavedImagesNewestFirst() throws Exception {
        MainActivity main = AppHost.launch().get();
        int[] shown = {0};
        // Only counts show calls. Being static, this is the ad MainActivity reads on each tap.
        MainActivity.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0]++;
            }
        };
        main.findViewById(R.id.ivmycreation).performClick();
        GridView grid = Robolectric.buildActivity(MyCreationActivity.class, AppHost.next(main)).setup().get().findViewById(R.id.grid);
        // With no saved files the grid shows its empty view.
        assertEquals(View.VISIBLE, grid.getEmptyView().getVisibility());

        File dir = EditActivity.creationsDir(main);
        // The folder may not exist yet, so it is created before files are written into it.
        dir.mkdirs();
        File newer = new File(dir, "a.jpg");
        File older = new File(dir, "b.jpg");
        for (File file : new File[]{newer, older}) {
            Files.write(file.toPath(), AppHost.image(10, 10, Bitmap.CompressFormat.JPEG));
        }
        // 1,000,000 ms after the epoch is far earlier than the write time of a.jpg, so a.jpg must
        // sort first.
        older.setLastModified(1_000_000L);
        main.findViewById(R.id.ivmycreation).performClick();
        grid = Robolectric.buildActivity(MyCreationActivity.class, AppHost.next(main)).setup().get().findViewById(R.id.grid);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(View.GONE, grid.getEmptyView().getVisibility());
        // Two taps but one show, so only one tap of the two displays the ad.
        assertEquals(1, shown[0]);
    }

    @Test
    public void backAsksToExitYesClosesTheAppNoGoesBack() throws Exception {
        MainActivity main = AppHost.launch().get();
        main.onBackPressed();
        Intent exit = AppHost.next(main);
        // Both exit screens are built from the same intent, so each tap is checked on its own
        // instance.
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());
        // No closes only the exit screen, not the home screen below it.
        assertFalse(main.isFinishing());
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
    }
}
