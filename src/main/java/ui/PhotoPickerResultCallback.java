package ui;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * The home screen's photo-picker result: sends the picked photo through the same square crop as
 * MainActivity's picker callback, whose result reaches onActivityResult with UCrop.REQUEST_CROP.
 */
public final class PhotoPickerResultCallback implements ActivityResultCallback<Uri> {
    private final MainActivity activity;

    public PhotoPickerResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        // A null Uri means the picker was closed without a pick.
        if (uri == null) {
            return;
        }
        // JPEG output, the same format as the camera path.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // The cropped file has a fixed name in the cache, so each crop replaces the last; a 1200 ×
        // 1600 photo comes out 1080 × 1080.
        UCrop.of(uri, Uri.fromFile(new File(activity.getCacheDir(), "CropImage.jpg"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(1080, 1080).withOptions(options).start(activity);
    }
}
