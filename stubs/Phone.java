/*
 * Runs MainActivity under Robolectric and saves the drawn window as a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;
import android.view.View;

import com.eldevex.pixelme.MainActivity;
import com.eldevex.pixelme.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone: starts MainActivity under Robolectric, answers a pick with -Dimage=FILE
 * when given, and saves the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
    @Test
    public void start() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String image = System.getProperty("image");
        if (image != null) {
            activity.findViewById(R.id.bt1).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(new File(image))));
            shadowOf(Looper.getMainLooper()).idle();
        }
        View view = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Stand-in for the RenderScript driver: reads the script's raw resource and loads no kernel. */
    @Implements(ScriptC.class)
    public static class ShadowScriptC {
        @Implementation
        protected static long internalCreate(RenderScript rs, Resources resources, int resourceID)
                throws IOException {
            try (InputStream in = resources.openRawResource(resourceID)) {
                in.readAllBytes();
            }
            // Returns a fixed handle after only reading the raw resource, unlike Android's
            // ScriptC, which creates a native script from those bytes.
            return 1;
        }
    }
}
