/*
 * Builds a VIEW intent from the privacy_url string resource and starts it from the home screen,
 * letting the system choose the app that opens it.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.valtevan.prank.photo.image.editor.android.R;

/**
 * Home screen's Privacy control: opens the privacy policy.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PrivacyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
