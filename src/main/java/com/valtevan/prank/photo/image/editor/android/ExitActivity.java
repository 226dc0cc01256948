package com.valtevan.prank.photo.image.editor.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asked on Back from the home screen: Yes closes the app, No goes back to the home screen.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // finishAffinity also finishes the home screen below this one in the task.
        findViewById(R.id.yes).setOnClickListener(view -> finishAffinity());
        // Only this screen closes, uncovering the home screen.
        findViewById(R.id.no).setOnClickListener(view -> finish());
    }
}
