package ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.valtevan.prank.photo.image.editor.android.R;

/**
 * Home screen's Pro card: opens the store page of the app's ad-free Pro version.
 */
public final class PremiumClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PremiumClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Opens the store app through the market Uri.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.pro_market_url))));
        } catch (ActivityNotFoundException e) {
            // No store app: the store's web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.pro_web_url))));
        }
    }
}
