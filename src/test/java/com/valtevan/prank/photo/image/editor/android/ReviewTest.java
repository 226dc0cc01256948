/*
 * Tests the rating bottom sheet that MainActivity posts two seconds after launch. The
 * sheetAfterTwoSeconds helper moves Robolectric's main-looper clock on by two seconds so the
 * delayed post runs, then takes the latest dialog. The tests check the star fill, Later and
 * Submit, and that after a rating of four a new launch brings no new sheet. reviewManager is
 * replaced before submitting so the launch of the Play review flow can be seen.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private static BottomSheetDialog sheetAfterTwoSeconds() {
        // idleFor runs every task due within the next two seconds of the fake clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sheetComesAfterTwoSecondsAndFillsTheTappedStars() throws Exception {
        MainActivity main = AppHost.launch().get();
        BottomSheetDialog sheet = sheetAfterTwoSeconds();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.star3).performClick();
        int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = sheet.findViewById(stars[i]);
            // getCreatedFromResId tells which drawable each star got. Tapping the third fills
            // stars one to three and leaves four and five empty.
            assertEquals(i < 3 ? R.drawable.star_filled : R.drawable.star_empty, shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        sheet.findViewById(R.id.later).performClick();
        assertFalse(sheet.isShowing());
        // Later closes the sheet without writing the IS_REAL_RATED key.
        assertFalse(main.prefs.contains("IS_REAL_RATED"));
    }

    @Test
    public void submitWantsAStarThenStopsThePromptAndOpensPlayReviewForFourOrMore() throws Exception {
        MainActivity main = AppHost.launch().get();
        BottomSheetDialog sheet = sheetAfterTwoSeconds();
        sheet.findViewById(R.id.submit).performClick();
        assertTrue(sheet.isShowing());
        // Submit with no star chosen keeps the sheet open and shows the choose_rating toast.
        assertEquals(main.getString(R.string.choose_rating), ShadowToast.getTextOfLatestToast());

        boolean[] launched = {false};
        // FakeReviewManager from Play Core's testing package, subclassed only to record that the
        // flow was launched. It must be set before the submit that uses it.
        main.reviewManager = new FakeReviewManager(main) {
            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
                launched[0] = true;
                return super.launchReviewFlow(activity, info);
            }
        };
        sheet.findViewById(R.id.star4).performClick();
        sheet.findViewById(R.id.submit).performClick();
        // Runs what the submit posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertTrue(launched[0]);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The latest dialog is still the old sheet, so the new launch showed none.
        assertSame(sheet, sheetAfterTwoSeconds());
    }
}
