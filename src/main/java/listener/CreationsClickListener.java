package listener;

import android.content.Intent;
import android.view.View;

import com.valtevan.prank.photo.image.editor.android.MainActivity;
import com.valtevan.prank.photo.image.editor.android.MyCreationActivity;

/**
 * Opens My Creations, showing a loaded interstitial ad on the way.
 */
public final class CreationsClickListener implements View.OnClickListener {
    /**
     * Also the place where the interstitial is shown.
     */
    private final MainActivity activity;
    /** Where the screen is opened from; the home screen passes 1. */
    private final int source;

    public CreationsClickListener(MainActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        // The ad is static, shared by all users of MainActivity.
        if (MainActivity.interstitialAd != null) {
            MainActivity.interstitialAd.show(activity);
            // Cleared so that each loaded interstitial is shown once.
            MainActivity.interstitialAd = null;
        }
        // Started whether or not an ad was shown.
        activity.startActivity(new Intent(activity, MyCreationActivity.class));
    }
}
