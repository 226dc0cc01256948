/*
 * Passes 5 to Star1ClickListener, so a click sets MainActivity.counter to 5 and fills all five
 * stars.
 */
package ui;

import databinding.ReviewDialogBinding;

import com.valtevan.prank.photo.image.editor.android.MainActivity;

/**
 * Review sheet's star 5: rates 5.
 */
public final class Star5ClickListener extends Star1ClickListener {
    public Star5ClickListener(MainActivity activity, ReviewDialogBinding binding) {
        super(activity, binding, 5);
    }
}
