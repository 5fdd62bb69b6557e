/*
 * Shows a photo in an editor and lets the user change it, then saves the result as a picture.
 * onCreate loads the photo from the launching intent's data URI, or an app drawable when there is
 * none, and adds the filter strip fragment. The frame and sticker buttons push a picker fragment
 * onto the back stack, and the picker reports the user's choice through onItemPicked.
 * onFilterSelected sets a colour matrix on the photo. save draws the whole edit area (photo, frame
 * overlay and stickers) into a bitmap and writes it as a JPEG into the album folder.
 */
package com.draronor.hd.rosehdphotoframes.vq4.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.draronor.hd.rosehdphotoframes.vq4.R;
import com.draronor.hd.rosehdphotoframes.vq4.fragments.FilterFragment;
import com.draronor.hd.rosehdphotoframes.vq4.fragments.FrameFragment;
import com.draronor.hd.rosehdphotoframes.vq4.fragments.StickerFragment;
import com.draronor.hd.rosehdphotoframes.vq4.listeners.DataPassListener;
import com.draronor.hd.rosehdphotoframes.vq4.listeners.FilterSelectListener;
import com.draronor.hd.rosehdphotoframes.vq4.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The editor: the photo with its filter, frame and stickers, the filter strip, and the buttons that
 * open the pickers and save the picture.
 */
public class EditActivity extends Activity implements DataPassListener, FilterSelectListener {
    /** Album folder under external storage that Save writes into. */
    public static final String ALBUM = Environment.DIRECTORY_PICTURES + "/Photo Editor";
    /**
     * Static, so it holds the bar of whichever EditActivity ran onCreate last; open relies on
     * onCreate having set it first.
     */
    public static ActionBar actionBar;

    /**
     * Holds the photo, the frame overlay and every added sticker; save renders exactly what is
     * drawn here.
     */
    private FrameLayout editArea;
    private ImageView photo;
    private ImageView frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        actionBar = getActionBar();
        actionBar.setTitle("Photo Editor");

        editArea = findViewById(R.id.editArea);
        photo = findViewById(R.id.photo);
        frame = findViewById(R.id.frame);
        Uri uri = getIntent().getData();
        if (uri != null) {
            photo.setImageURI(uri);
        } else {
            photo.setImageResource(R.drawable.apps_logo);
        }
        // On recreation the fragment manager restores the existing filter fragment, so adding
        // another here would stack a second strip.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.filters, new FilterFragment()).commit();
        }
    }

    public void openFrames(View view) {
        open(new FrameFragment(), "Frames");
    }

    public void openStickers(View view) {
        open(new StickerFragment(), "Stickers");
    }

    /**
     * Putting the picker on the back stack is what lets onBackPressed pop it again.
     */
    private void open(Fragment picker, String title) {
        getFragmentManager().beginTransaction().add(R.id.main, picker).addToBackStack(null).commit();
        actionBar.setTitle(title);
    }

    // Back closes an open picker first; Android's Activity does this too, but Robolectric's only finishes
    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when no picker is open, and only then does Back
        // reach the default handling.
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /**
     * Any id other than "Frame" or "Sticker" is ignored. Each sticker pick adds a new view, so
     * picks accumulate, and later stickers draw above earlier ones.
     */
    @Override
    public void onItemPicked(int resId, String id) {
        if ("Frame".equals(id)) {
            frame.setImageResource(resId);
        } else if ("Sticker".equals(id)) {
            ImageView sticker = new ImageView(this);
            sticker.setImageResource(resId);
            editArea.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    /**
     * Every id starts from full desaturation; sepia then scales the grey channels, so a grey level
     * of 200 becomes red 200, green 170, blue 130. Normal drops the filter; gray and any
     * unrecognised id get plain grey.
     */
    @Override
    public void onFilterSelected(int id) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        if (id == R.id.sepia) {
            ColorMatrix tint = new ColorMatrix();
            tint.setScale(1f, 0.85f, 0.65f, 1f);
            matrix.postConcat(tint);
        }
        photo.setColorFilter(id == R.id.normal ? null : new ColorMatrixColorFilter(matrix));
    }

    public void save(View view) {
        String message = "Not saved: the album folder can't be made";
        // A null file means the album folder could not be created, and the default message is
        // kept.
        File file = FileUtils.createImageFile(ALBUM);
        if (file != null) {
            // The bitmap takes the edit area's current on-screen size, so the saved picture
            // matches what is shown.
            Bitmap bitmap = Bitmap.createBitmap(editArea.getWidth(), editArea.getHeight(), Bitmap.Config.ARGB_8888);
            editArea.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                message = "Saved to " + file;
            } catch (IOException e) {
                message = "Not saved: " + e.getMessage();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
