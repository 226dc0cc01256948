package viewutil;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the views of an inflated layout, as generated view bindings do.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChild(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
