/*
 * Plain holder that pairs a display title and icon with the Intent that launches that choice.
 */
package com.eldevex.pixelme;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
    public CharSequence title;
    public Drawable icon;
    public Intent appIntent;
}
