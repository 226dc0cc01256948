/*
 * Runs a camera pick end to end on the home screen: the camera control opens a dialog whose OK
 * asks for READ_MEDIA_IMAGES, a granted result starts the capture, and the test plays the camera
 * by writing a 1200 by 1600 JPEG into the file path that ImagePicker stored. The returned photo
 * goes through the crop to EditActivity as a 1080 square, and both camera preference keys are
 * cleared.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final String LAST_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    @Test
    public void capturedPhotoIsCroppedSquareAndShown() throws Exception {
        MainActivity main = AppHost.launch().get();
        main.findViewById(R.id.ivcamera).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonOk).performClick();
        String permission = shadowOf(main).getLastRequestedPermission().requestedPermissions[0];
        assertEquals("android.permission.READ_MEDIA_IMAGES", permission);

        // 102 is BaseActivity's PERMISSION_REQUEST, and 0 is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(102, new String[]{permission}, new int[]{0});
        Intent capture = AppHost.next(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("content", ((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        Files.write(new File(prefs.getString(LAST_PHOTO, null)).toPath(), AppHost.image(1200, 1600, Bitmap.CompressFormat.JPEG));

        // A null intent is what ImagePicker.isCameraResult takes as a camera result.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = AppHost.cropAndReturn(main);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Bitmap cropped = BitmapFactory.decodeFile(edit.getData().getPath());
        assertEquals(1080, cropped.getWidth());
        assertEquals(1080, cropped.getHeight());
        assertNull(prefs.getString(LAST_PHOTO, null));
        assertNull(prefs.getString("pl.aprilapps.easyphotopicker.photo_uri", null));
    }

    @Test
    public void captureWithoutItsSavedFileOpensNothing() throws Exception {
        MainActivity main = AppHost.launch().get();
        // 9068 is the camera request code; with no last_photo path stored, a successful result
        // starts nothing.
        main.onActivityResult(9068, Activity.RESULT_OK, null);
        assertNull(AppHost.next(main));
    }
}
