/*
 * Holds the review sheet's root, Later and Submit controls and five star images, set once by the
 * constructor and read by the sheet's click listeners.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The review sheet's views (layout activity_review_dialog), found once and held for its listeners.
 */
public final class ReviewDialogBinding {
    public final LinearLayout root;
    public final TextView later;
    /**
     * star1 to star5 are kept in order; Star1ClickListener fills the first N of them for a rating
     * of N.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final TextView submit;

    public ReviewDialogBinding(LinearLayout root, TextView later, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, TextView submit) {
        this.root = root;
        this.later = later;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.submit = submit;
    }
}
