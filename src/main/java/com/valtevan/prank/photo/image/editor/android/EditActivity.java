/*
 * Decodes the image at the Uri in its starting intent into a Bitmap, shows it, and on Save writes
 * that Bitmap as a JPEG into the folder that creationsDir names. MyCreationActivity lists the same
 * folder through creationsDir, so the two screens agree on where creations live.
 */
package com.valtevan.prank.photo.image.editor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Editor: shows the image that it is started with and saves it as a new JPEG into My Creations.
 */
public class EditActivity extends AppCompatActivity {
    private Bitmap image;

    /**
     * A MyCreation folder under the app's own external pictures directory; each call builds the
     * File afresh, and save creates the folder on demand.
     */
    public static File creationsDir(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCreation");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // try-with-resources closes the stream; on a read failure the screen shows the error and
        // finishes, returning before the preview or any listener is set.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            image = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.preview)).setImageBitmap(image);
        findViewById(R.id.save).setOnClickListener(view -> save());
    }

    private void save() {
        File dir = creationsDir(this);
        dir.mkdirs();
        // Named from the millisecond clock and written at JPEG quality 95 of 100.
        try (OutputStream out = new FileOutputStream(new File(dir, "creation_" + System.currentTimeMillis() + ".jpg"))) {
            image.compress(Bitmap.CompressFormat.JPEG, 95, out);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
