package com.valtevan.prank.photo.image.editor.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): runs the app under Robolectric, its host here, and prints each visible text
 * of the home screen with the id of its view or of a parent.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Sets up androidx.startup's provider so its initializers run before the activity
        // launches.
        Robolectric.setupContentProvider(InitializationProvider.class);
        print(AppHost.launch().get().getWindow().getDecorView(), "");
    }

    /**
     * The name is the id of the nearest view that has one, carried down to texts without an id.
     */
    private static void print(View view, String name) {
        if (view.getId() != View.NO_ID) {
            name = view.getResources().getResourceEntryName(view.getId());
        }
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        } else if (view instanceof TextView) {
            System.out.println(name + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), name);
            }
        }
    }
}
