package com.valtevan.prank.photo.image.editor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;

/**
 * The host's part for the tests and the start: starts the app from its launcher activity as
 * Android does, and runs the activities that it starts.
 */
final class AppHost {
    private AppHost() {
    }

    static ActivityController<MainActivity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so the tests start from whatever activity is declared as the
        // launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcherClass, launcher).create();
        // The intent that the launcher activity started, used below to start MainActivity.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // It finished in onCreate, so Android destroys it and runs what it posted before going on.
        splash.destroy();
        // Runs the tasks posted while the launcher activity was alive.
        shadowOf(Looper.getMainLooper()).idle();
        // setup takes MainActivity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** What the activity started last, or null; forgets all that it started. */
    static Intent next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Cleared so that a later call sees only activities started after this one.
        shadowOf(activity).clearNextStartedActivities();
        return started;
    }

    /** Runs the crop that the activity started and returns what the activity starts next. */
    static Intent cropAndReturn(Activity activity) {
        Intent request = next(activity);
        // Runs the crop in its own activity, fed the request that the activity made.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request).setup().get();
        // Hands the crop's result back as onActivityResult, as Android would.
        shadowOf(activity).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return next(activity);
    }

    static byte[] image(int width, int height, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank image of the given size; quality 100.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(format, 100, out);
        return out.toByteArray();
    }
}
