/*
 * The centre of a PaintSource's current bounds, read anew on every call.
 */
package app.table;

import app.motion.PointSource;

class PaintSourceOrigin implements PointSource {
    private final PaintSource source;

    PaintSourceOrigin(PaintSource source) {
        this.source = source;
    }

    public double getX() {
        return source.getBounds().getCenterX();
    }

    public double getY() {
        return source.getBounds().getCenterY();
    }
}
