/*
 * A label's box in graph coordinates; its anchor is the top-left corner.
 */
package app.geom;

public class OrientedBox extends java.awt.geom.Rectangle2D.Double {
    public OrientedBox(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public Location getAnchor() {
        return new Location(x, y);
    }
}
