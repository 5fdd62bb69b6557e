/*
 * Runs the app rather than checking it. It sets up an EditActivity in Robolectric with native
 * graphics, prints the action bar title and the text of every visible TextView, then draws the
 * window's decor view into a bitmap and writes it as a PNG. The output path is relative to the
 * working directory, so a target folder must already exist there.
 */
package com.draronor.hd.rosehdphotoframes.vq4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draronor.hd.rosehdphotoframes.vq4.activities.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric: prints the editor's title and the words on its screen, and writes
 * a picture of the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        EditActivity activity = Robolectric.setupActivity(EditActivity.class);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        printWords(screen);
        // After setup the decor view has been laid out, so it has a size; drawing it captures the
        // action bar together with the content.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }

    /**
     * Walks the views depth-first in child order. A TextView inside a hidden group fails isShown,
     * because isShown also checks every ancestor.
     */
    private static void printWords(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
