/*
 * Copies image bytes into app-owned files: a picked content Uri into a new temporary file in the
 * cache, or a list of files into a pictures subfolder named in default preferences. Both go
 * through copy, which streams in 8 KB chunks.
 */
package picker;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Copies picked images into files of the app's own.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static File fileFromUri(Context context, Uri uri) throws IOException {
        // A null suffix makes createTempFile use .tmp; each call gets a unique name with the
        // picked_ prefix.
        File file = File.createTempFile("picked_", null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            copy(in, file);
        }
        return file;
    }

    public static void copyFiles(Context context, List<File> files) throws IOException {
        String folder = PreferenceManager.getDefaultSharedPreferences(context).getString("pl.aprilapps.folder_name", "");
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                // The copy keeps the source's file name, so an existing file of that name in the
                // folder is overwritten.
                copy(in, new File(dir, file.getName()));
            }
        }
    }

    private static void copy(InputStream in, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
