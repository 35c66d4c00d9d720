/*
 * Robolectric tests that drive MainActivity through the pick and crop round trips by feeding
 * results to the shadowed activity and checking which bitmap the input view shows. Before each
 * test, clickLoad presses the load button and keeps the pick intent it started, so the test can
 * answer it.
 */
package com.eldevex.pixelme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ImageView displayin;
    private Intent pick;

    @Before
    public void clickLoad() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        displayin = activity.findViewById(R.id.displayin);
        activity.findViewById(R.id.bt1).performClick();
        // This is the ACTION_GET_CONTENT intent; receiveResult needs it to route answers to the
        // PICK request.
        pick = shadowOf(activity).getNextStartedActivity();
    }

    private Bitmap shown() {
        // setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast recovers the ARGB_8888
        // copy that setInput displays.
        return ((BitmapDrawable) displayin.getDrawable()).getBitmap();
    }

    @Test
    public void pickedPictureIsTheInput() throws Exception {
        // A cancelled pick must not set any input.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(displayin.getDrawable());

        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No crop activity is registered here, so crop falls back to load, which decodes the 30 by
        // 20 file, and the shown copy keeps those dimensions.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(30, shown().getWidth());
        assertEquals(20, shown().getHeight());
    }

    @Test
    public void chosenCropAppCropsThePicture() {
        Uri uri = Uri.parse("content://pictures/1");
        for (String name : new String[] {"Cropper", "Editor"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "app." + name;
            info.activityInfo.name = name;
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.nonLocalizedLabel = name;
            // Both infos are registered for an intent with the same action, data and type as the
            // one crop queries, so the query finds two apps.
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*"), info);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second option, and getView must show its label and icon.
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Editor", row.getText().toString());
        assertNotNull(row.getCompoundDrawables()[0]);
        shadowOf(dialog).clickOnItem(1);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The chosen intent must be pinned to Editor's component and still carry the picked URI.
        assertEquals(new ComponentName("app.Editor", "Editor"), crop.getComponent());
        assertEquals(uri, crop.getData());

        // The cropper answers with an 8 by 5 bitmap in the data extra, which becomes the new
        // input.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888)));
        assertEquals(8, shown().getWidth());
    }
}
