/*
 * Passes 2 to Star1ClickListener, so a click sets MainActivity.counter to 2 and fills the first
 * two stars.
 */
package ui;

import databinding.ReviewDialogBinding;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Review sheet's star 2: rates 2.
 */
public final class Star2ClickListener extends Star1ClickListener {
    public Star2ClickListener(MainActivity activity, ReviewDialogBinding binding) {
        super(activity, binding, 2);
    }
}
