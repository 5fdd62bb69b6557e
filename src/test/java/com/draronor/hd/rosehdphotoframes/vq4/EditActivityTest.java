/*
 * Robolectric tests with native graphics that drive an EditActivity the way a user would. Helpers
 * tap buttons or grid items and then idle the main looper, so that fragment transactions and click
 * handlers have run before anything is checked. Images are compared by bitmap content or by pixel.
 * The tests cover: the initial screen, a photo passed in the intent, frame and sticker picks,
 * Back, a picker hosted by an unsuitable activity, the filter highlight, and saving with and
 * without an album folder.
 */
package com.draronor.hd.rosehdphotoframes.vq4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.draronor.hd.rosehdphotoframes.vq4.activities.EditActivity;
import com.draronor.hd.rosehdphotoframes.vq4.fragments.FrameFragment;
import com.draronor.hd.rosehdphotoframes.vq4.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with its own freshly
     * set-up activity.
     */
    private final EditActivity activity = Robolectric.setupActivity(EditActivity.class);

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void tap(int id) {
        view(id).performClick();
        // Runs whatever the click posted to the main thread, such as committed fragment
        // transactions, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pick(int position) {
        GridView grid = (GridView) view(R.id.gridview);
        // getChildAt indexes only the laid-out children, so the position must be on screen; the
        // position also serves as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return activity.getActionBar().getTitle().toString();
    }

    /**
     * Compares whole bitmaps with the drawable of resId; a drawable that is not a BitmapDrawable
     * makes the cast throw.
     */
    private boolean shows(View image, int resId) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) activity.getDrawable(resId)).getBitmap());
    }

    // Glide decodes off the main thread, then cross-fades from the placeholder to the centre-cropped image
    private boolean loads(View image, int resId) throws InterruptedException {
        // Polls up to 100 times at 100 ms, so about ten seconds in all. If no TransitionDrawable
        // has appeared by then, the cast below throws.
        for (int i = 0; i < 100 && !(((ImageView) image).getDrawable() instanceof TransitionDrawable); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) ((ImageView) image).getDrawable()).getDrawable(1)).getBitmap();
        // Only the top-left pixel is compared, because centre-cropping changes the bitmap's size.
        return shown.getPixel(0, 0) == ((BitmapDrawable) activity.getDrawable(resId)).getBitmap().getPixel(0, 0);
    }

    private int background(int id) {
        return ((ColorDrawable) view(id).getBackground()).getColor();
    }

    /**
     * Reads the photo's current matrix; with no filter set, the call on the null filter throws, so
     * call this only after a gray or sepia tap.
     */
    private float[] photoFilter() {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) view(R.id.photo)).getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void startShowsEditor() {
        assertEquals("Photo Editor", title());
        assertTrue(shows(view(R.id.photo), R.drawable.apps_logo));
        for (int id : new int[]{R.id.normal, R.id.gray, R.id.sepia, R.id.frames, R.id.stickers, R.id.save}) {
            // isShown needs the view and all its ancestors to be visible.
            assertTrue(view(id).isShown());
        }
    }

    @Test
    public void startShowsPhotoOfIntent() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A one-pixel red PNG is passed as the intent's data, so onCreate takes the URI
            // branch.
            Bitmap.createBitmap(new int[]{Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, Uri.fromFile(file));
        View photo = Robolectric.buildActivity(EditActivity.class, intent).setup().get().findViewById(R.id.photo);
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) photo).getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void pickedFrameLiesOverPhotoAndPickerCloses() throws Exception {
        tap(R.id.frames);
        assertEquals("Frames", title());
        GridView grid = (GridView) view(R.id.gridview);
        assertEquals(16, grid.getAdapter().getCount());
        // Waits for Glide to fill the third cell before picking it, so the pick happens on a
        // loaded item.
        assertTrue(loads(grid.getChildAt(2), R.drawable.image3));
        pick(2);
        assertTrue(shows(view(R.id.frame), R.drawable.image3));
        // A missing grid means the picker fragment has been removed again.
        assertNull(view(R.id.gridview));
        assertEquals("Photo Editor", title());
    }

    @Test
    public void backClosesPickerAndEachStickerPickAddsOne() {
        tap(R.id.stickers);
        assertEquals("Stickers", title());
        activity.onBackPressed();
        assertNull(view(R.id.gridview));
        assertEquals("Photo Editor", title());

        ViewGroup editArea = (ViewGroup) view(R.id.editArea);
        // The edit area already holds the photo and frame views, so new stickers are appended
        // after that count; positions 0 and 4 are expected to give s1 and s5.
        int before = editArea.getChildCount();
        tap(R.id.stickers);
        pick(0);
        tap(R.id.stickers);
        pick(4);
        assertEquals(before + 2, editArea.getChildCount());
        assertTrue(shows(editArea.getChildAt(before), R.drawable.s1));
        assertTrue(shows(editArea.getChildAt(before + 1), R.drawable.s5));
    }

    @Test
    public void pickerHostMustBeDataPassListener() {
        Activity host = Robolectric.setupActivity(Activity.class);
        try {
            // commitNow attaches the fragment synchronously, so a ClassCastException from
            // attaching reaches this catch; if attaching succeeds, the AssertionError is not
            // caught and the test fails.
            host.getFragmentManager().beginTransaction().add(new FrameFragment(), null).commitNow();
            throw new AssertionError("attached");
        } catch (ClassCastException e) {
            assertTrue(e.getMessage().endsWith("must implement onDataPass"));
        }
    }

    @Test
    public void filterTapFiltersPhotoAndMovesHighlight() {
        tap(R.id.gray);
        float[] gray = photoFilter();
        // Gray must differ from the identity matrix, and sepia must differ from gray.
        assertFalse(Arrays.equals(new ColorMatrix().getArray(), gray));
        assertEquals(activity.getColor(R.color.menuBgColor), background(R.id.gray));
        tap(R.id.sepia);
        assertFalse(Arrays.equals(gray, photoFilter()));
        // The highlight moves: the old filter view goes back to transparent while the new one
        // takes menuBgColor.
        assertEquals(activity.getColor(R.color.transparent), background(R.id.gray));
        assertEquals(activity.getColor(R.color.menuBgColor), background(R.id.sepia));
        tap(R.id.normal);
        assertNull(((ImageView) view(R.id.photo)).getColorFilter());
    }

    @Test
    public void saveWritesJpegIntoAlbum() throws Exception {
        tap(R.id.save);
        File[] saved = new File(Environment.getExternalStorageDirectory(), EditActivity.ALBUM).listFiles();
        assertEquals(1, saved.length);
        // JPEG files begin with the marker byte 0xFF, so this checks that the saved file is a JPEG
        // rather than just that a file exists.
        assertEquals((byte) 0xFF, Files.readAllBytes(saved[0].toPath())[0]);
        assertEquals("Saved to " + saved[0], ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveTellsUserWhenAlbumCannotBeMade() throws Exception {
        // A plain file at the Pictures path blocks creating the album directory beneath it, which
        // makes createImageFile return null.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES).createNewFile();
        tap(R.id.save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not saved"));
        assertNull(FileUtils.createImageFile(EditActivity.ALBUM));
    }
}
