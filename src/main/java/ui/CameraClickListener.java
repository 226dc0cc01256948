package ui;

import android.view.View;

import config.AppConfig;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Home screen's Camera control: the permission dialog, whose granted result opens the camera.
 */
public final class CameraClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CameraClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set before the dialog so that the granted permission opens the camera, not the gallery.
        AppConfig.pickerMode = 2;
        activity.showPermissionDialog();
    }
}
