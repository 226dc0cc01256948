/*
 * Home screen that gets an image from the gallery, a document picker or the camera, crops it and
 * hands the crop to EditActivity. The permission result opens a picker according to
 * AppConfig.pickerMode. Picker results come back to onActivityResult, which matches the request
 * code, reads the paths the picker library stored in the default SharedPreferences and passes the
 * files to a callback that launches uCrop. uCrop's result returns to the same method and starts
 * EditActivity. onCreate also sets up ads gated by SplashActivity's static flags and, after two
 * seconds, may show a star-rating bottom sheet controlled by two keys in the "MyPref" preferences.
 */
package com.valtevan.prank.photo.image.editor.android;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import config.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.valtevan.prank.photo.image.editor.android.other.TemplateView;
import com.yalantis.ucrop.UCrop;

import databinding.ReviewDialogBinding;

import listener.CreationsClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import ui.BaseActivity;
import ui.GalleryClickListener;
import ui.CameraClickListener;
import ui.InterstitialLoadCallback;
import ui.LaterClickListener;
import ui.PhotoPickerResultCallback;
import ui.PremiumClickListener;
import ui.PrivacyClickListener;
import ui.ShowDialogRunnable;
import ui.Star1ClickListener;
import ui.Star2ClickListener;
import ui.Star3ClickListener;
import ui.Star4ClickListener;
import ui.Star5ClickListener;
import ui.SubmitClickListener;

public class MainActivity extends BaseActivity {
    /**
     * Read from "IS_REAL_RATED" (default true) in onCreate; being static, the delayed review check
     * sees its value when the runnable fires, not when it was posted.
     */
    public static boolean isRated = true;
    public static InterstitialAd interstitialAd;
    public MaterialCardView premiumCard;
    public SharedPreferences prefs;
    public ReviewManager reviewManager;
    public ActivityResultLauncher<PickVisualMediaRequest> resultLauncher;
    public int counter = 0;
    public TemplateView adTemplateView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // uCrop's other result codes reach only its error check at the end, while picker results
        // of any code go on to the picker handling.
        if (resultCode == RESULT_OK || requestCode != UCrop.REQUEST_CROP) {
            // uCrop's output goes straight to EditActivity, and a null output is dropped without
            // any message.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri output = UCrop.getOutput(intent);
                if (output != null) {
                    Intent editIntent = new Intent(this, EditActivity.class);
                    editIntent.setData(output);
                    startActivity(editIntent);
                    return;
                }
                return;
            }
            // Bridges picker outcomes to cropping: picked files go to uCrop, and a canceled camera
            // capture deletes the file it had reserved.
            picker.PickerCallback callback = new picker.PickerCallback() {
                public final void onCanceled(int source) {
                    // Camera capture was canceled: delete the unused photo file
                    if (source == 3) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);

                        // Get last photo

                        String string = defaultSharedPreferences.getString("pl.aprilapps.easyphotopicker.last_photo", null);

                        // The stored path is only a candidate: a missing key or a file that no
                        // longer exists leaves nothing to delete.
                        File file;
                        if (string != null) {
                            file = new File(string);
                            if (!file.exists()) {
                                file = null;
                            }
                        } else {
                            file = null;
                        }

                        if (file != null) {
                            file.delete();
                        }
                    }
                }

                public final void onImagesPicked(@NonNull ArrayList<File> files) {
                    // Only the first file is cropped, to a 1:1 square of at most 1080x1080 written
                    // as JPEG to CropImage.jpg in the cache directory; the same output name is
                    // used every time, and an empty list throws IndexOutOfBoundsException.
                    UCrop crop = UCrop.of(Uri.fromFile(files.get(0)), Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"))).withAspectRatio(1.0f, 1.0f).withMaxResultSize(1080, 1080);
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    // Starting from this activity sends the crop result back to onActivityResult
                    // with UCrop.REQUEST_CROP, where the first branch opens EditActivity.
                    crop.withOptions(options).start(MainActivity.this);
                }
            };
            // Only codes sharing a bit with 876 go on; for example 2924 & 876 = 876, which is
            // greater than zero.
            if ((requestCode & 876) > 0) {
                // Clearing bit 32768 makes a code with that bit set match the same type, e.g.
                // 35692 becomes 2924.
                int requestType = requestCode & (~32768);
                // Four request types are handled, and each picks a cancel source below: 2924 gives
                // source 2, 4972 gives source 1, and 9068 or 17260 give source 3.
                if (requestType == 4972 || requestType == 9068 || requestType == 17260 || requestType == 2924) {
                    // Any other result code reaches the cancel branch after this block.
                    if (resultCode == RESULT_OK) {
                        // Routing on success: 2924 without a camera result goes to the single-URI
                        // branch at the end, 4972 without a camera result goes to the ClipData
                        // branch, 17260 reads the stored video path, and 9068 or any camera result
                        // reads the stored photo path.
                        if (requestType != 2924 || picker.ImagePicker.isCameraResult(intent)) {
                            if (requestType != 4972 || picker.ImagePicker.isCameraResult(intent)) {
                                File capturedFile = null;
                                if (requestType == 17260) {
                                    try {
                                        // The stored URI's permission is revoked before the file
                                        // is read back from the stored path.
                                        String videoUri = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.video_uri", null);
                                        if (!TextUtils.isEmpty(videoUri)) {
                                            revokeUriPermission(Uri.parse(videoUri), 3);
                                        }
                                        String lastVideoPath = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_video", null);
                                        if (lastVideoPath != null) {
                                            capturedFile = new File(lastVideoPath);
                                        }
                                        ArrayList<File> files = new ArrayList<>();
                                        files.add(capturedFile);
                                        // A missing stored path is only printed, not thrown, so
                                        // the callback is skipped and no crop starts, though the
                                        // stored keys are still cleared below.
                                        if (capturedFile == null) {
                                            IllegalStateException error = new IllegalStateException("Unable to get the video returned from camera");
                                            picker.ImagePicker.resetState(this);
                                            error.printStackTrace();
                                        } else {
                                            // Copying is opt-in through a preference key that
                                            // onDestroy removes.
                                            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
                                                ArrayList<File> copyList = new ArrayList<>();
                                                copyList.add(capturedFile);
                                                picker.FileUtils.copyFiles(this, copyList);
                                            }
                                            // resetState runs before the callback here and on
                                            // every other success and failure path.
                                            picker.ImagePicker.resetState(this);
                                            callback.onImagesPicked(files);
                                        }
                                        // Both video keys are removed after success or a missing
                                        // path so the next capture does not find them; an
                                        // exception returns before this line.
                                        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("pl.aprilapps.easyphotopicker.last_video").remove("pl.aprilapps.easyphotopicker.video_uri").apply();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        picker.ImagePicker.resetState(this);
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                // Same steps as the video branch but with the photo keys; 9068
                                // always lands here, and 2924 or 4972 land here when
                                // isCameraResult reports a camera result.
                                if (requestType == 9068 || picker.ImagePicker.isCameraResult(intent)) {
                                    try {
                                        String photoUri = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.photo_uri", null);
                                        if (!TextUtils.isEmpty(photoUri)) {
                                            revokeUriPermission(Uri.parse(photoUri), 3);
                                        }
                                        // This is the same last_photo key that onCanceled reads to
                                        // delete an unused capture.
                                        String lastPhotoPath = PreferenceManager.getDefaultSharedPreferences(this).getString("pl.aprilapps.easyphotopicker.last_photo", null);
                                        if (lastPhotoPath != null) {
                                            capturedFile = new File(lastPhotoPath);
                                        }
                                        ArrayList<File> files = new ArrayList<>();
                                        files.add(capturedFile);
                                        if (capturedFile == null) {
                                            IllegalStateException error = new IllegalStateException("Unable to get the picture returned from camera");
                                            picker.ImagePicker.resetState(this);
                                            error.printStackTrace();
                                        } else {
                                            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_taken_photos", false)) {
                                                ArrayList<File> copyList = new ArrayList<>();
                                                copyList.add(capturedFile);
                                                picker.FileUtils.copyFiles(this, copyList);
                                            }
                                            picker.ImagePicker.resetState(this);
                                            callback.onImagesPicked(files);
                                        }
                                        // Removing the photo keys here means a later cancel finds
                                        // no path and deletes nothing.
                                        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("pl.aprilapps.easyphotopicker.last_photo").remove("pl.aprilapps.easyphotopicker.photo_uri").apply();
                                        return;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        picker.ImagePicker.resetState(this);
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                            } else {
                                // With ClipData each item's URI is resolved to a File; without it,
                                // the single getData() URI is used. Zero ClipData items give an
                                // empty list, which makes onImagesPicked throw into this catch.
                                try {
                                    ArrayList<File> pickedFiles = new ArrayList<>();
                                    ClipData clipData = intent.getClipData();
                                    if (clipData == null) {
                                        pickedFiles.add(picker.FileUtils.fileFromUri(this, intent.getData()));
                                    } else {
                                        for (int index = 0; index < clipData.getItemCount(); index++) {
                                            pickedFiles.add(picker.FileUtils.fileFromUri(this, clipData.getItemAt(index).getUri()));
                                        }
                                    }
                                    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {
                                        picker.FileUtils.copyFiles(this, pickedFiles);
                                    }
                                    picker.ImagePicker.resetState(this);
                                    callback.onImagesPicked(pickedFiles);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    picker.ImagePicker.resetState(this);
                                    e.printStackTrace();
                                    return;
                                }
                            }
                        }
                        try {
                            // Reached by 2924 without a camera result: the single data URI becomes
                            // a file. Here the callback runs before the optional copy, unlike the
                            // other branches where copying comes first.
                            File pickedFile = picker.FileUtils.fileFromUri(this, intent.getData());
                            ArrayList<File> files = new ArrayList<>();
                            files.add(pickedFile);
                            picker.ImagePicker.resetState(this);
                            callback.onImagesPicked(files);
                            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {
                                ArrayList<File> copyList = new ArrayList<>();
                                copyList.add(pickedFile);
                                picker.FileUtils.copyFiles(this, copyList);
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            picker.ImagePicker.resetState(this);
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Reached for any non-OK result on a handled type; every path resets the
                    // picker, and only source 3 (9068 or 17260) makes the callback delete the
                    // reserved photo file.
                    if (requestType == 2924) {
                        picker.ImagePicker.resetState(this);
                        callback.onCanceled(2);
                    } else if (requestType == 4972) {
                        picker.ImagePicker.resetState(this);
                        callback.onCanceled(1);
                    } else {
                        picker.ImagePicker.resetState(this);
                        callback.onCanceled(3);
                    }
                }
            }
        }
        // requireNonNull throws if uCrop reported no error object.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = UCrop.getError(intent);
            Objects.requireNonNull(error);
            Log.i("Photos to Collage", error.getMessage());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Sets up ads, the review prompt, the photo picker launcher and the home buttons; the
        // review prompt runs two seconds later on the main thread's looper.
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);

        premiumCard = findViewById(R.id.premiumcard);
        adTemplateView = findViewById(R.id.ad_template_view);

        // Ensure ads are enabled and ready
        if (SplashActivity.adsEnabled && SplashActivity.remoteConfigReady) {
            // Create an ad request for the interstitial ad
            AdRequest adRequest = new AdRequest.Builder().build();
            String interstitialAdId = SplashActivity.interstitialAdId;
            // An empty ID skips the load; a null ID would throw a NullPointerException here.
            if (!interstitialAdId.isEmpty()) {
                InterstitialAd.load(this, interstitialAdId, adRequest, new InterstitialLoadCallback());
            }
            // --- Native Ad Handling ---
            int nativeAdVisibility = View.GONE; // Start with the native ad view gone
            if (SplashActivity.nativeAd != null) {
                // If a native ad has been successfully preloaded...
                adTemplateView.setNativeAd(SplashActivity.nativeAd);
                nativeAdVisibility = View.VISIBLE;
            }
            adTemplateView.setVisibility(nativeAdVisibility);
        }
        // --- Hide the premium card entirely if ads are disabled ---
        if (!SplashActivity.adsEnabled || !SplashActivity.remoteConfigReady) {
            premiumCard.setVisibility(View.GONE);
        }

        findViewById(R.id.ivproapp).setOnClickListener(new PremiumClickListener(this));

        // A private "MyPref" file, separate from the default preferences that the picker keys live
        // in.
        prefs = getSharedPreferences("MyPref", MODE_PRIVATE);

        // ---------- REVIEW ----------
        reviewManager = ReviewManagerFactory.create(this);
        // "dialog" is captured now, while isRated is re-read from the static field when the
        // runnable fires; both default to true, so a fresh install sees the prompt.
        boolean showDialog = prefs.getBoolean("dialog", true);
        isRated = prefs.getBoolean("IS_REAL_RATED", true);

        // Posted with a 2000 ms delay, by which time the activity may be finishing; the show check
        // below covers that case.
        new Handler().postDelayed(() -> {
            if (isRated && showDialog) {
                // open the dialog
                View dialogView = getLayoutInflater().inflate(R.layout.activity_review_dialog, null, false);
                // missingId always holds the ID being looked up, so when a lookup returns null the
                // exception names that view; e.g. a missing star3 reports star3.
                int missingId = R.id.image;
                ImageView imageView = ViewBindings.findChildViewById(dialogView, R.id.image);
                if (imageView != null) {
                    missingId = R.id.later;
                    TextView laterButton = ViewBindings.findChildViewById(dialogView, R.id.later);
                    if (laterButton != null) {
                        missingId = R.id.star1;
                        ImageView star1 = ViewBindings.findChildViewById(dialogView, R.id.star1);
                        if (star1 != null) {
                            missingId = R.id.star2;
                            ImageView star2 = ViewBindings.findChildViewById(dialogView, R.id.star2);
                            if (star2 != null) {
                                missingId = R.id.star3;
                                ImageView star3 = ViewBindings.findChildViewById(dialogView, R.id.star3);
                                if (star3 != null) {
                                    missingId = R.id.star4;
                                    ImageView star4 = ViewBindings.findChildViewById(dialogView, R.id.star4);
                                    if (star4 != null) {
                                        missingId = R.id.star5;
                                        ImageView star5 = ViewBindings.findChildViewById(dialogView, R.id.star5);
                                        if (star5 != null) {
                                            missingId = R.id.starLayout;
                                            if (ViewBindings.findChildViewById(dialogView, R.id.starLayout) != null) {
                                                missingId = R.id.submit;
                                                TextView submitButton = ViewBindings.findChildViewById(dialogView, R.id.submit);
                                                if (submitButton != null) {
                                                    // The binding wraps the inflated root, which must be
                                                    // a LinearLayout or the cast throws; each star
                                                    // listener receives it.
                                                    ReviewDialogBinding reviewDialogBinding = new ReviewDialogBinding((LinearLayout) dialogView, laterButton, star1, star2, star3, star4, star5, submitButton);
                                                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
                                                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    bottomSheetDialog.setContentView(dialogView);
                                                    // Not cancelable, so back presses and outside
                                                    // touches do not close the sheet.
                                                    bottomSheetDialog.setCancelable(false);
                                                    // requireNonNull throws if the dialog has no window;
                                                    // the transparent background is set on that window.
                                                    Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                    // Showing on a finishing or destroyed activity fails
                                                    // with a bad window token, so the show is skipped
                                                    // then, though the listeners below are still
                                                    // attached.
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        bottomSheetDialog.show();
                                                    }
                                                    star4.setOnClickListener(new Star4ClickListener(this, reviewDialogBinding));
                                                    star5.setOnClickListener(new Star5ClickListener(this, reviewDialogBinding));
                                                    star3.setOnClickListener(new Star3ClickListener(this, reviewDialogBinding));
                                                    star2.setOnClickListener(new Star2ClickListener(this, reviewDialogBinding));
                                                    star1.setOnClickListener(new Star1ClickListener(this, reviewDialogBinding));
                                                    submitButton.setOnClickListener(new SubmitClickListener(this, bottomSheetDialog));
                                                    laterButton.setOnClickListener(new LaterClickListener(this, bottomSheetDialog));
                                                    runOnUiThread(new ShowDialogRunnable(this, bottomSheetDialog));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the ID into
                // its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            }
        }, 2000);

        findViewById(R.id.ivgallery).setOnClickListener(new GalleryClickListener(this));

        // Registered during onCreate because registerForActivityResult throws once the activity is
        // started; results go to PhotoPickerResultCallback.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PhotoPickerResultCallback(this));

        findViewById(R.id.ivcamera).setOnClickListener(new CameraClickListener(this));
        findViewById(R.id.tvprivacy).setOnClickListener(new PrivacyClickListener(this));
        findViewById(R.id.ivmycreation).setOnClickListener(new CreationsClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Clears the picker's option keys from the default preferences so they do not carry into a
        // later launch; the per-capture photo and video keys are cleared in onActivityResult
        // instead.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("pl.aprilapps.folder_name").remove("pl.aprilapps.easyimage.allow_multiple").remove("pl.aprilapps.easyimage.copy_taken_photos").remove("pl.aprilapps.easyimage.copy_picked_images").apply();
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PERMISSION_REQUEST is handled here; any other code goes to super.
        if (requestCode == PERMISSION_REQUEST) {
            try {
                // Mode 1 opens the gallery, mode 2 opens the camera, and any other mode or a
                // denied permission does nothing.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    int mode = AppConfig.pickerMode;
                    if (mode == 1) {
                        // resolveActivity returns null when no installed app handles ACTION_PICK
                        // on the image store, which selects the document-pick fallback.
                        boolean canPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).resolveActivity(getPackageManager()) != null;
                        if (canPick) {
                            picker.ImagePicker.openGallery(this);
                        } else {
                            picker.ImagePicker.prepareDocumentPick(this);
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // prepareDocumentPick runs first, and the 2924 result later takes the
                            // single-URI branch in onActivityResult.
                            startActivityForResult(intent, 2924);
                        }
                    } else if (mode == 2) {
                        picker.ImagePicker.openCamera(this);
                    }
                }
                return;
            } catch (Exception e) {
                try {
                    int mode = AppConfig.pickerMode;
                    if (mode == 1) {
                        boolean canPick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).resolveActivity(getPackageManager()) != null;
                        if (canPick) {
                            picker.ImagePicker.openGallery(this);
                        } else {
                            picker.ImagePicker.prepareDocumentPick(this);
                            Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT);
                            intent2.setType("image/*");
                            startActivityForResult(intent2, 2924);
                        }
                    } else if (mode == 2) {
                        picker.ImagePicker.openCamera(this);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a non-cancelable explanation dialog; OK requests READ_MEDIA_IMAGES on Android 13
     * (TIRAMISU) and later or WRITE_EXTERNAL_STORAGE before, passing a rationale string, and posts
     * PermissionDelayRunnable after 2000 ms.
     */
    public final void showPermissionDialog() {
        Dialog dialog = new Dialog(this, R.style.s_permission);
        dialog.setContentView(R.layout.my_permission_dialog);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
                requestPermission(permission, getString(R.string.permission_write_storage_rationale));
                new Handler().postDelayed(new PermissionDelayRunnable(), 2000);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
