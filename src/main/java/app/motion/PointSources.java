/*
 * Factories for PointSource.
 */
package app.motion;

public final class PointSources {
    private PointSources() {
    }

    /**
     * The coordinates are captured once when the source is made, so every getX and getY call
     * returns these same values.
     */
    public static PointSource fixed(final double x, final double y) {
        return new PointSource() {
            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }
        };
    }
}
