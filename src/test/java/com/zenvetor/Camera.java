package com.zenvetor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenvetor.ui.base.MizfApplication;

import org.robolectric.Shadows;

import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;

/** The device camera, as a user taking a photo with it: answers the capture intent that a screen sent. */
public class Camera {

    /** Camera and storage allowed, as a user grants them; and FileProvider's static root cache cleared, since each Robolectric test gets new app folders. */
    public static void allow() {
        Shadows.shadowOf(MizfApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void takePhoto(Activity from) {
        Intent capture = Screens.nextStarted(from, 5000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        try (OutputStream out = MizfApplication.getInstance().getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** The camera app closes as if done but saved no photo. */
    public static void nothingSaved(Activity from) {
        Intent capture = Screens.nextStarted(from, 5000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Shadows.shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** A photo through ScanCameraActivity, which the screen opened; its result goes back to the screen. */
    public static void scan(Activity from) {
        Intent scanIntent = Screens.nextStarted(from, 5000);
        Activity scan = Screens.start(scanIntent);
        takePhoto(scan);
        Shadows.shadowOf(from).receiveResult(scanIntent, Shadows.shadowOf(scan).getResultCode(), Shadows.shadowOf(scan).getResultIntent());
    }
}
