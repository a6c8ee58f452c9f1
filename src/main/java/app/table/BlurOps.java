/*
 * The blur levels: level i is a box blur of radius i, [0] its horizontal pass and [1] its vertical
 * one. Level 0 changes nothing.
 */
package app.table;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.Arrays;

final class BlurOps {
    static final ConvolveOp[][] LEVELS = new ConvolveOp[5][2];

    static {
        for (int i = 0; i < LEVELS.length; i++) {
            float[] weights = new float[2 * i + 1];
            Arrays.fill(weights, 1f / weights.length);
            LEVELS[i][0] = new ConvolveOp(new Kernel(weights.length, 1, weights), ConvolveOp.EDGE_NO_OP, null);
            LEVELS[i][1] = new ConvolveOp(new Kernel(1, weights.length, weights), ConvolveOp.EDGE_NO_OP, null);
        }
    }

    private BlurOps() {
    }
}
