package picker;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

/**
 * Told what a gallery, documents or camera pick returned.
 */
public interface PickerCallback {
    /**
     * files is never null.
     */
    void onImagesPicked(@NonNull ArrayList<File> files);

    /** source: 1 gallery, 2 documents, 3 camera. */
    void onCanceled(int source);
}
