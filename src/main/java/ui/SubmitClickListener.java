/*
 * Checks MainActivity.counter, the rating the star listeners set, and with no rating shows a hint
 * and keeps the sheet open. Otherwise it stores IS_REAL_RATED as false in the activity's
 * preferences, closes the sheet, and either starts Play's in-app review or shows a thanks toast.
 */
package ui;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewManager;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.valtevan.prank.photo.image.editor.android.R;

/**
 * Review sheet's Submit: needs a rating, then stops the prompt; 4 or 5 stars go on to Play's
 * in-app review, fewer are thanked.
 */
public final class SubmitClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public SubmitClickListener(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (activity.counter == 0) {
            Toast.makeText(activity, R.string.choose_rating, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.prefs.edit().putBoolean("IS_REAL_RATED", false).apply();
        dialog.dismiss();
        // A rating of 4 or 5 goes to the review flow; 1 to 3 get the toast.
        if (activity.counter >= 4) {
            ReviewManager manager = activity.reviewManager;
            manager.requestReviewFlow().addOnCompleteListener(task -> {
                // The flow is requested asynchronously and launched only when the request
                // succeeded; a failed request shows nothing.
                if (task.isSuccessful()) {
                    manager.launchReviewFlow(activity, task.getResult());
                }
            });
        } else {
            Toast.makeText(activity, R.string.thanks_feedback, Toast.LENGTH_SHORT).show();
        }
    }
}
