/*
 * Holds a star count fixed at construction; a click stores it in MainActivity.counter, which
 * SubmitClickListener reads, and redraws the five stars so the first count of them are filled.
 * Subclasses pass their own count through the protected constructor.
 */
package ui;

import android.view.View;
import android.widget.ImageView;

import databinding.ReviewDialogBinding;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.valtevan.prank.photo.image.editor.android.R;

/**
 * Review sheet's first star: rates 1 and shows that many stars filled. Star2ClickListener to
 * Star5ClickListener do the same with their own count.
 */
public class Star1ClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final ReviewDialogBinding binding;
    private final int stars;

    public Star1ClickListener(MainActivity activity, ReviewDialogBinding binding) {
        this(activity, binding, 1);
    }

    protected Star1ClickListener(MainActivity activity, ReviewDialogBinding binding, int stars) {
        this.activity = activity;
        this.binding = binding;
        this.stars = stars;
    }

    @Override
    public final void onClick(View view) {
        activity.counter = stars;
        ImageView[] views = {binding.star1, binding.star2, binding.star3, binding.star4, binding.star5};
        // For stars = 3, indexes 0 to 2 get star_filled and 3 and 4 get star_empty; a later click
        // with a lower count empties the rest again.
        for (int i = 0; i < views.length; i++) {
            views[i].setImageResource(i < stars ? R.drawable.star_filled : R.drawable.star_empty);
        }
    }
}
