/*
 * Tests the gallery path of MainActivity under Robolectric. The tests tap the gallery control or
 * feed it a permission result, then answer the picker intent with an image served from the shadow
 * content resolver. They then check the square crop that follows and the JPEG that EditActivity
 * saves. The pick helper must run after the picker intent has started, because it answers the
 * intent that AppHost.next returns. The other tests cover the camera-result rule of ImagePicker
 * and the rationale dialog shown before a permission request.
 */
package com.valtevan.prank.photo.image.editor.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import picker.ImagePicker;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private static final Uri PHOTO = Uri.parse("content://media/picked/1");

    private static void pick(MainActivity main, Uri uri, int width, int height) {
        byte[] image = AppHost.image(width, height, Bitmap.CompressFormat.PNG);
        // The bytes are registered under PHOTO whatever uri is passed, so only a pick of PHOTO can
        // be read. The supplier builds a fresh stream on each open, so every read starts at byte
        // zero.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(image));
        // Answers the intent AppHost.next returns, which is the picker just started, as if the
        // user had chosen uri.
        shadowOf(main).receiveResult(AppHost.next(main), Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pickedPhotoIsCroppedSquareShownAndSaved() throws Exception {
        MainActivity main = AppHost.launch().get();
        main.findViewById(R.id.ivgallery).performClick();
        Intent picker = AppHost.next(main);
        // ACTION_PICK_IMAGES is the system photo picker's action.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // A canceled pick with no data must start no further activity.
        assertNull(AppHost.next(main));

        main.findViewById(R.id.ivgallery).performClick();
        // A square cut of 1600 by 1200 has a 1200 side. The asserted 1080 shows the crop is also
        // scaled down, by 0.9 here.
        pick(main, PHOTO, 1600, 1200);
        Intent edit = AppHost.cropAndReturn(main);
        Bitmap cropped = BitmapFactory.decodeFile(edit.getData().getPath());
        assertEquals(1080, cropped.getWidth());
        assertEquals(1080, cropped.getHeight());

        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        editor.findViewById(R.id.save).performClick();
        // One tap of save must leave exactly one file in the creations folder.
        File[] saved = EditActivity.creationsDir(editor).listFiles();
        assertEquals(1, saved.length);
        // Every JPEG file starts with the bytes FF D8, so the saved file is checked as a JPEG
        // whatever format the crop used.
        byte[] jpegStart = {(byte) 0xFF, (byte) 0xD8};
        assertArrayEquals(jpegStart, Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 2));
    }

    @Test
    public void grantedPermissionOpensTheDocumentsPickWhenNoGalleryDoesWhichReachesTheCrop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppConfig.pickerMode = 1;
        // Request code 102 with grant result 0, which is PackageManager.PERMISSION_GRANTED.
        // pickerMode is set first because it decides which pick starts.
        main.onRequestPermissionsResult(102, new String[]{"p"}, new int[]{0});
        assertEquals(2924, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        // 300 by 400 gives a 300 square. That is already under the 1080 cap, so its size is kept.
        pick(main, PHOTO, 300, 400);
        Bitmap cropped = BitmapFactory.decodeFile(AppHost.cropAndReturn(main).getData().getPath());
        assertEquals(300, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void cameraResultIsOneWithoutDataOrClipData() {
        assertTrue(ImagePicker.isCameraResult(null));
        // Only a result with neither a data Uri nor ClipData counts as from the camera; a null
        // intent counts too.
        assertTrue(ImagePicker.isCameraResult(new Intent()));
        assertFalse(ImagePicker.isCameraResult(new Intent().setData(PHOTO)));
        Intent clip = new Intent();
        // ClipData alone, as a multi-select pick returns, is enough to make it a pick.
        clip.setClipData(ClipData.newRawUri("", PHOTO));
        assertFalse(ImagePicker.isCameraResult(clip));
    }

    @Test
    public void permissionIsExplainedFirstWhereAndroidAsks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String permission = "android.permission.READ_MEDIA_IMAGES";
        // Makes the shadow package manager report that a rationale should be shown for this
        // permission.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        main.requestPermission(permission, "why");
        // Nothing is requested yet, because the explaining dialog comes first.
        assertNull(shadowOf(main).getLastRequestedPermission());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posted, which makes the request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(102, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
