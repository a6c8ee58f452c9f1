/*
 * Rectangle2D view whose position and size are read from the scene on every call, so it follows
 * the scene without copying. setRect is ignored, and isEmpty is false even when the scene has zero
 * size.
 */
package app.table;

import java.awt.geom.Rectangle2D;

final class BoundsAdapter extends Rectangle2D {
    private final Scene scene;

    protected BoundsAdapter(Scene scene) {
        this.scene = scene;
    }

    public Rectangle2D createIntersection(Rectangle2D rect) {
        return null;
    }

    public Rectangle2D createUnion(Rectangle2D rect) {
        return null;
    }

    public int outcode(double x, double y) {
        return 0;
    }

    public void setRect(double x, double y, double w, double h) {
    }

    public double getHeight() {
        return scene.getHeight();
    }

    public double getWidth() {
        return scene.getWidth();
    }

    public double getX() {
        return scene.getX();
    }

    public double getY() {
        return scene.getY();
    }

    public boolean isEmpty() {
        return false;
    }
}
