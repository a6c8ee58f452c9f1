/*
 * A point in graph coordinates.
 */
package app.geom;

public class Location extends java.awt.geom.Point2D.Double {
    public Location(double x, double y) {
        super(x, y);
    }
}
