/*
 * Runs ImagePicker's pick-then-crop flow end to end on a Robolectric activity. open starts the
 * picker for a result, the test answers it with a file URI, then builds the crop activity from the
 * crop intent that was started and passes its result code and data back. The callback records
 * either the returned path or "error". The tests check the saved image's format and size, that
 * failures reach OnError, and that no fragment stays attached. One test recreates the activity
 * between the pick and its result, to show the flow survives a configuration change.
 */
package com.ralbero.helper.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** ImagePicker as the game calls it: pick, crop, hand back the file. */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    /**
     * The controller is kept so the activity can be recreated, as a turn of the screen does.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final ShadowActivity game = shadowOf(activity);
    private final List<String> heard = new ArrayList<>();

    private Intent open() {
        ImagePicker.openImagePicker(activity, true, new AndroidImagePickerCallback() {
            @Override
            public void OnImageCallback(String imagePath) {
                heard.add(imagePath);
            }

            @Override
            public void OnError() {
                heard.add("error");
            }
        });
        // Idling first lets the picker start before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return game.getNextStartedActivityForResult().intent;
    }

    /** The player picks the file in the system picker, turning the screen first when asked; the crop step runs on it. */
    private void pickAndCrop(File picked, boolean turnTheScreen) {
        Intent pick = open();
        // After recreate, the result goes to the new activity, so the shadow must come from it;
        // the callback given to open must still be reached.
        ShadowActivity game = turnTheScreen ? shadowOf(controller.recreate().get()) : this.game;
        game.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = game.getNextStartedActivityForResult().intent;
        // The crop activity only goes through create, and its result code and intent are fed back
        // as the crop step's result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).create().get();
        game.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPickedImageEndsAsASquarePngOfAtMost500() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.png");
        // A 1200 by 800 image: cropping it to a square and capping it at 500 should give 500 by
        // 500.
        ImageIO.write(new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB), "png", picked);

        pickAndCrop(picked, false);

        assertEquals(1, heard.size());
        BufferedImage result = ImageIO.read(new File(heard.get(0)));
        // Bytes 1 to 3 of a PNG file spell PNG, so this checks the written format, not only the
        // file name.
        assertEquals("PNG", new String(Files.readAllBytes(Paths.get(heard.get(0))), 1, 3, StandardCharsets.US_ASCII));
        assertEquals(500, result.getWidth());
        assertEquals(500, result.getHeight());
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aCropThatFailsEndsInOnError() {
        // This file is never written, so the crop step has nothing to read and fails.
        File picked = new File(activity.getCacheDir(), "deleted.png");

        pickAndCrop(picked, false);

        assertEquals(List.of("error"), heard);
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aTurnOfTheScreenWhilePickingLosesNeitherThePickNorTheCallback() throws Exception {
        File picked = new File(activity.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", picked);

        pickAndCrop(picked, true);

        assertEquals(1, heard.size());
        // The message shows the path if the file is missing.
        assertTrue(heard.get(0), new File(heard.get(0)).isFile());
    }

    @Test
    public void aCancelledPickEndsInOnError() {
        // Cancelling the picker skips the crop step and reports an error.
        game.receiveResult(open(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("error"), heard);
        assertTrue(activity.getFragmentManager().getFragments().isEmpty());
    }
}
