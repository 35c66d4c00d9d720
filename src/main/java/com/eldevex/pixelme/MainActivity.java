/*
 * Loads a picture the user picks, optionally passes it through a crop app chosen from a dialog,
 * and shows it beside a copy filtered by a RenderScript kernel. The button starts the pick, and
 * onActivityResult sends a picked URI to crop. crop either offers the installed crop apps or
 * decodes the file directly, and either way the bitmap reaches setInput. setInput binds new input
 * and output allocations to the script. filter then runs again on every seek bar change, pushes
 * both radii and redraws the output.
 */
package com.eldevex.pixelme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    /**
     * Request codes that onActivityResult uses to tell a returned pick from a returned crop.
     */
    private static final int PICK = 1;
    private static final int CROP = 2;

    private RenderScript rs;
    private ScriptC_mono script;
    private ImageView displayin;
    private ImageView displayout;
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private Bitmap bitmapOut;
    /**
     * Null until setInput runs, which filter takes as meaning no image yet; after each kernel run
     * its pixels are copied into bitmapOut, which displayout shows.
     */
    private Allocation allocationOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        displayin = findViewById(R.id.displayin);
        displayout = findViewById(R.id.displayout);
        seekBar1 = findViewById(R.id.seekBar1);
        seekBar2 = findViewById(R.id.seekBar2);
        rs = RenderScript.create(this);
        script = new ScriptC_mono(rs);
        // The bars start at the script's initial radii, and the listener is attached only
        // afterwards, so these calls do not trigger filter.
        seekBar1.setProgress((int) script.get_radius());
        seekBar2.setProgress((int) script.get_smallerRadius());
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            // Both bars share this listener, and every change, including one made in code, reruns
            // the whole filter.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                filter();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBar1.setOnSeekBarChangeListener(listener);
        seekBar2.setOnSeekBarChangeListener(listener);
        findViewById(R.id.bt1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result leaves the current image untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PICK && data.getData() != null) {
            crop(data.getData());
        } else if (requestCode == CROP && data.getParcelableExtra("data") != null) {
            setInput(data.getParcelableExtra("data"));
        }
    }

    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("return-data", true);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // With no app answering the crop action, the picked picture is decoded as it is.
        if (list.isEmpty()) {
            load(uri);
            return;
        }
        final List<CropOption> options = new ArrayList<CropOption>();
        for (ResolveInfo info : list) {
            CropOption option = new CropOption();
            option.title = packageManager.getApplicationLabel(info.activityInfo.applicationInfo);
            option.icon = packageManager.getApplicationIcon(info.activityInfo.applicationInfo);
            // Each option gets its own copy of the crop intent pinned to one app's activity, so
            // choosing a row starts exactly that app.
            option.appIntent = new Intent(intent);
            option.appIntent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            options.add(option);
        }
        ArrayAdapter<CropOption> adapter = new ArrayAdapter<CropOption>(this, android.R.layout.select_dialog_item, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // select_dialog_item gives a TextView row; its text and left icon are set from the
                // option instead of from the option's toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(options.get(position).title);
                view.setCompoundDrawablesWithIntrinsicBounds(options.get(position).icon, null, null, null);
                return view;
            }
        };
        new AlertDialog.Builder(this).setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(options.get(which).appIntent, CROP);
            }
        }).show();
    }

    private void load(Uri uri) {
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            // Content that BitmapFactory cannot decode yields null and is ignored, like an
            // unreadable stream.
            if (bitmap != null) {
                setInput(bitmap);
            }
        } catch (IOException e) {
            // An unreadable pick changes nothing.
        }
    }

    private void setInput(Bitmap bitmap) {
        // The ARGB_8888 copy gives the allocation one 32-bit pixel layout whatever the source
        // format, such as the RGB_565 picture in the test.
        Bitmap bitmapIn = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmapOut = Bitmap.createBitmap(bitmapIn.getWidth(), bitmapIn.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation allocationIn = Allocation.createFromBitmap(rs, bitmapIn);
        // Same type as the input, so same size and element, which keeps it matching bitmapOut for
        // copyTo.
        allocationOut = Allocation.createTyped(rs, allocationIn.getType());
        // All script globals are set here, before filter first invokes the kernel, and each new
        // picture replaces them.
        script.bind_gPixels(allocationIn);
        script.set_gIn(allocationIn);
        script.set_gOut(allocationOut);
        script.set_gScript(script);
        displayin.setImageBitmap(bitmapIn);
        displayout.setImageBitmap(bitmapOut);
        filter();
    }

    private void filter() {
        script.set_radius(seekBar1.getProgress());
        script.set_smallerRadius(seekBar2.getProgress());
        // The radii are stored even before an image exists, so the first setInput filters with the
        // current bar positions.
        if (allocationOut == null) {
            return;
        }
        script.invoke_filter();
        allocationOut.copyTo(bitmapOut);
        displayout.invalidate();
    }
}
