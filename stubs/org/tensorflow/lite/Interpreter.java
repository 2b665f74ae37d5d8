package org.tensorflow.lite;

import java.nio.ByteBuffer;

/**
 * Stand-in for TensorFlow Lite's Interpreter, whose real library is native and Android-only. It
 * does not read the model: run maps each row of inputs to its row of outputs as the tanh of a
 * fixed mix of all the inputs, so different noise gives a different palette.
 */
public final class Interpreter {

    public Interpreter(ByteBuffer model) {
    }

    // input and output are float[batch][n] and float[batch][m]; output is filled in place.
    public void run(Object input, Object output) {
        // Only float[][] input and output work here, and other types throw ClassCastException,
        // whereas TensorFlow Lite accepts any arrays or buffers that match the model's tensors.
        final float[][] in = (float[][]) input;
        final float[][] out = (float[][]) output;
        for (int b = 0; b < out.length; b++) {
            final int n = in[b].length;
            for (int j = 0; j < out[b].length; j++) {
                double sum = 0;
                for (int i = 0; i < n; i++) {
                    sum += in[b][i] * Math.sin(1.7 * (i + 1) + 0.9 * (j + 1) * (i + 2));
                }
                out[b][j] = (float) Math.tanh(sum / Math.sqrt(n));
            }
        }
    }
}
