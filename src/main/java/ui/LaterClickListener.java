package ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Review sheet's Later: closes the sheet, which comes back on a later start.
 */
public final class LaterClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final BottomSheetDialog dialog;

    public LaterClickListener(MainActivity activity, BottomSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike Submit, writes no preference.
        dialog.dismiss();
    }
}
