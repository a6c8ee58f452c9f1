/*
 * An image's scale along each axis; 1 is its natural size.
 */
package app.model;

public class SizeValue {
    private final double width;
    private final double height;

    public SizeValue(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
