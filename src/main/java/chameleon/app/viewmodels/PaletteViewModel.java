/*
 * Memory-maps a TensorFlow Lite model from the app's assets and turns one run of it into a list of
 * colors. generatePalette feeds 100 Gaussian random inputs and reads 15 outputs, and toColors
 * turns them into five HSV colors after normalize scales each value. If the model fails to load,
 * interpreter stays null and the run is skipped. The zero-filled output then gives five identical
 * colors with hue 180, saturation 0.5 and value 0.5.
 */
package chameleon.app.viewmodels;

import android.app.Application;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.util.Log;

import kotlin.internal.ProgressionUtilKt;
import androidx.lifecycle.ViewModel;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;

import org.tensorflow.lite.Interpreter;

public final class PaletteViewModel extends ViewModel {
    /**
     * Null when the model asset could not be mapped; generatePalette then skips the run.
     */
    public Interpreter interpreter;
    public final Application application;

    public PaletteViewModel(Application application) {
        this.application = application;

        MappedByteBuffer buffer = null;
        // Both are closed once the model is mapped or has failed to load; the mapping stays valid.
        try (
            AssetFileDescriptor descriptor =
                    application.getAssets().openFd("model.tflite");

            FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());
        ) {
            // Maps only the asset's own byte range within the descriptor's file, starting at its
            // start offset and lasting its declared length.
            buffer = stream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY,
                    descriptor.getStartOffset(),
                    descriptor.getDeclaredLength()
            );
        } catch (Exception e) {
            Log.e("app_failures", "Failed to load model from assets:" + e.getMessage());
        }

        if (buffer != null) {
            interpreter = new Interpreter(buffer);
        }

        generatePalette();
    }

    /**
     * Maps -1..1 onto 0..1, so -1 gives 0, 0 gives 0.5 and 1 gives 1. Inputs outside -1..1 come
     * out outside 0..1.
     */
    public final float normalize(float value) {
        return (value + 1) / 2;
    }

    public final List<Integer> toColors(float[] outputValues) {
        List<Integer> colors = new ArrayList<Integer>();

        // Last start index of the HSV triples in 0..length-1 stepping by 3.
        int last = ProgressionUtilKt.getProgressionLastElement(0, outputValues.length - 1, 3);

        // For an empty array last is negative and no colors are produced. With 15 values last is
        // 12, so the loop starts at 0, 3, 6, 9 and 12 and gives five colors.
        if (last >= 0) {
            for (int i = 0; ; i += 3) {
                float[] components = new float[3];

                // Hue is scaled to 0..360 degrees, while saturation and value stay in 0..1. For
                // example, outputs 0, 1 and -1 give hue 180, saturation 1 and value 0, which is
                // black.
                components[0] = normalize(outputValues[i]) * 360;
                components[1] = normalize(outputValues[i + 1]);
                components[2] = normalize(outputValues[i + 2]);

                int color = Color.HSVToColor(components);
                colors.add(color);

                if (i == last) {
                    break;
                }
            }
        }

        return colors;
    }

    public final List<Integer> generatePalette() {
        List<Integer> colors;

        try {
            float[][] inputValues = new float[1][];
            for (int i = 0; i < 1; i++) {
                // A single batch row of 100 inputs and, below, of 15 outputs: the shapes passed to
                // the interpreter.
                inputValues[i] = new float[100];
            }

            Random random = new Random();
            for (int i = 0, l = inputValues[0].length; i < l; i++) {
                inputValues[0][i] = (float) random.nextGaussian();
            }

            float[][] outputValues = new float[1][];
            for (int i = 0; i < 1; i++) {
                outputValues[i] = new float[15];
            }

            if (interpreter != null) {
                interpreter.run(inputValues, outputValues);
            }

            colors = toColors(outputValues[0]);
        } catch (Exception e) {
            Log.d("app_failures", "Failed to create a color palette:" + e.getMessage());
            // On any failure the result is one color, -1, which as an ARGB int is opaque white.
            colors = CollectionsKt.listOf(-1);
        }

        return colors;
    }
}
