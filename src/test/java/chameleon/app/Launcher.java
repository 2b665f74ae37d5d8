/*
 * Starts the app under Robolectric, draws the window's decor view into an ARGB bitmap, saves it as
 * a PNG and prints the shown fragment and every visible text. Native graphics mode is needed so
 * that drawing produces real pixels. The output path comes from the screen.png system property and
 * falls back to target/screen.png.
 */
package chameleon.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as Android's launcher would (README: "Start the app"), writes
 * a PNG of the screen to target/screen.png and prints what the screen shows. Not part of the test
 * run; start it with `mvn -B test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws IOException {
        FragmentActivity activity = AppRobot.start();
        View screen = activity.getWindow().getDecorView();
        // After start the decor view is already laid out, so its width and height set the image
        // size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Made absolute so the printed path shows where the file landed, whatever the working
        // directory.
        File png = new File(System.getProperty("screen.png", "target/screen.png")).getAbsoluteFile();
        // mkdirs means the default target folder does not have to exist yet.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Started " + activity.getClass().getName() + " showing "
                + AppRobot.current(activity).getClass().getSimpleName());
        System.out.println("Texts on screen:" + texts);
        System.out.println("Screen written to " + png);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Hidden and gone views are skipped together with all their children, so only texts a user
        // could see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so the printed list has no blank entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
