/*
 * Lists the files in EditActivity.creationsDir, sorts them newest first by modification time, and
 * binds each to a square, centre-cropped thumbnail sized to a third of the screen width. Each file
 * is decoded again every time a cell is bound.
 */
package com.valtevan.prank.photo.image.editor.android;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * My Creations: the images that EditActivity saved, newest first, as thumbnails in a grid.
 */
public class MyCreationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        File[] saved = EditActivity.creationsDir(this).listFiles();
        // listFiles gives null when the folder does not exist yet, as before the first save; an
        // empty list then lets the grid show its empty view.
        List<File> creations = saved == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved));
        // Compares b to a, so larger lastModified values come first.
        Collections.sort(creations, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // One third of the screen width: a 1080 px wide screen gives 360 px cells.
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = findViewById(R.id.grid);
        grid.setEmptyView(findViewById(R.id.empty));
        grid.setAdapter(new ArrayAdapter<File>(this, 0, creations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell already has its size and scale type; only a new one needs them
                // set.
                ImageView thumbnail = (ImageView) convertView;
                if (thumbnail == null) {
                    thumbnail = new ImageView(MyCreationActivity.this);
                    thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // Half of each side is enough for a third of the screen's width.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 2;
                thumbnail.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), options));
                return thumbnail;
            }
        });
    }
}
