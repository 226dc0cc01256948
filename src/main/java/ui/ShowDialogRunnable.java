package ui;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Shows the review sheet unless it is showing already or the home screen is closing.
 */
public final class ShowDialogRunnable implements Runnable {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public ShowDialogRunnable(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // isShowing stops a second show when the task runs twice; showing on a finishing activity
        // would fail on its closing window.
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
