/*
 * A fixed bend point of an edge realizer.
 */
package app.table;

import app.geom.Location;
import app.graph.Edge;

class Bend {
    /**
     * The bend reaches its edge only through this realizer, so getEdge follows whatever edge the
     * realizer reports.
     */
    private final Settings realizer;
    private final double x;
    private final double y;

    Bend(Settings realizer, double x, double y) {
        this.realizer = realizer;
        this.x = x;
        this.y = y;
    }

    Edge getEdge() {
        return realizer.getEdge();
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }

    /**
     * Returns a new Location on each call, so changing it does not move the bend.
     */
    Location getLocation() {
        return new Location(x, y);
    }
}
