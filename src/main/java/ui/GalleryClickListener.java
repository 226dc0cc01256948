/*
 * Sets AppConfig.pickerMode to 1 so a later granted permission opens the gallery, then on Android
 * 13 (API 33) and later launches MainActivity's resultLauncher with an image-only photo-picker
 * request instead of asking.
 */
package ui;

import android.os.Build;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import config.AppConfig;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Home screen's Gallery control: the photo picker on Android 13 and later, the permission dialog
 * and the gallery pick below.
 */
public final class GalleryClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public GalleryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.pickerMode = 1;
        // The system photo picker needs no storage permission, so only older versions go through
        // the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.resultLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            activity.showPermissionDialog();
        }
    }
}
