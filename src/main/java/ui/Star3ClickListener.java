/*
 * Passes 3 to Star1ClickListener, so a click sets MainActivity.counter to 3 and fills the first
 * three stars.
 */
package ui;

import databinding.ReviewDialogBinding;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Review sheet's star 3: rates 3.
 */
public final class Star3ClickListener extends Star1ClickListener {
    public Star3ClickListener(MainActivity activity, ReviewDialogBinding binding) {
        super(activity, binding, 3);
    }
}
