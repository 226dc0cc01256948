package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replacement for uCrop's crop screen (not served here): cuts the centred region of the asked
 * aspect ratio, scales it down to the max size and writes it in the asked format, at once.
 */
public class UCropActivity extends Activity {
    /**
     * Unlike uCrop's screen, nobody chooses the region here; the result is set before the screen
     * is ever shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        Uri output = request.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(request.getParcelable(UCrop.EXTRA_INPUT_URI))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Without an aspect ratio the whole image is kept.
            float ratio = request.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, width) / request.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, height);
            int cropWidth = Math.min(width, Math.round(height * ratio));
            int cropHeight = Math.min(height, Math.round(cropWidth / ratio));
            float scale = Math.min(1f, Math.min((float) request.getInt(UCrop.EXTRA_MAX_SIZE_X, cropWidth) / cropWidth,
                    (float) request.getInt(UCrop.EXTRA_MAX_SIZE_Y, cropHeight) / cropHeight));
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight, matrix, true);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.valueOf(request.getString(UCrop.EXTRA_COMPRESSION_FORMAT, "JPEG")), 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            // A source that is not an image decodes to null, and fails here too.
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
