/*
 * An image's offset from where its source sits.
 */
package app.model;

public class PointValue {
    private final double x;
    private final double y;

    public PointValue(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
