/*
 * Passes 4 to Star1ClickListener, so a click sets MainActivity.counter to 4 and fills the first
 * four stars.
 */
package ui;

import databinding.ReviewDialogBinding;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Review sheet's star 4: rates 4.
 */
public final class Star4ClickListener extends Star1ClickListener {
    public Star4ClickListener(MainActivity activity, ReviewDialogBinding binding) {
        super(activity, binding, 4);
    }
}
