/*
 * Static geometry helpers: the union of rectangles that leaves empty ones out, and the point of a
 * segment nearest to a given point.
 */
package app.geom;

import java.awt.geom.Rectangle2D;

public final class Geometry {
    private Geometry() {
    }

    /**
     * Writes the union of a and b into dest, which may be a or b itself. A rectangle with negative
     * width or height is empty and left out.
     */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dest) {
        if (b.getWidth() < 0 || b.getHeight() < 0) {
            dest.setRect(a);
        } else if (a.getWidth() < 0 || a.getHeight() < 0) {
            dest.setRect(b);
        } else {
            Rectangle2D.union(a, b, dest);
        }
    }

    public static Location closestPointOnSegment(double px, double py, double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        double lengthSq = dx * dx + dy * dy;
        double t = lengthSq == 0 ? 0 : ((px - x1) * dx + (py - y1) * dy) / lengthSq;
        t = Math.max(0, Math.min(1, t));
        return new Location(x1 + t * dx, y1 + t * dy);
    }
}
