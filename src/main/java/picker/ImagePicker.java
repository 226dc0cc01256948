/*
 * Launches image picks with fixed request codes, 4972 for the gallery and 9068 for the camera, and
 * records their state in default shared preferences for the result handler. For the camera it
 * makes a cache file, exposes it through a FileProvider content Uri, and stores both its path and
 * Uri; resetState removes only the source key.
 */
package picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Starts the gallery, documents and camera picks that MainActivity.onActivityResult reads, keeping
 * their state in default preferences.
 */
public final class ImagePicker {
    private static final String KEY_SOURCE = "pl.aprilapps.easyphotopicker.source";

    private ImagePicker() {
    }

    public static void openGallery(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4972);
    }

    public static void openCamera(Activity activity) throws IOException {
        File file = File.createTempFile("photo_", ".jpg", activity.getCacheDir());
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // fails.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pl.aprilapps.easyphotopicker.last_photo", file.getAbsolutePath())
                .putString("pl.aprilapps.easyphotopicker.photo_uri", uri.toString()).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Each app that can handle the capture is given access to the content Uri, since the
        // camera app writes the photo through it.
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
            // Read and write: the mode that onActivityResult revokes.
            activity.grantUriPermission(info.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, 9068);
    }

    /** Remembers that a documents pick (request code 2924) is under way. */
    public static void prepareDocumentPick(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(KEY_SOURCE, 2).apply();
    }

    public static void resetState(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_SOURCE).apply();
    }

    public static boolean isCameraResult(Intent intent) {
        // A capture that writes to EXTRA_OUTPUT can return no intent, or one with neither data nor
        // clip data; a null intent gives true.
        return intent == null || (intent.getData() == null && intent.getClipData() == null);
    }
}
