/*
 * Shows a PaintSource placed anew: scaled about the centre of its bounds, then shifted.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

class ImageView implements Paintable {
    private final PaintSource painter;
    private double dx;
    private double dy;
    /**
     * A scale of 1 shows the source at its natural size until setPlacement is called.
     */
    private double scaleX = 1;
    private double scaleY = 1;

    ImageView(PaintSource painter) {
        this.painter = painter;
    }

    static PaintSource getPainter(ImageView view) {
        return view.painter;
    }

    void setPlacement(double dx, double dy, double scaleX, double scaleY) {
        this.dx = dx;
        this.dy = dy;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /**
     * Scales about the centre of the source's bounds, then shifts by dx, dy. For bounds 0,0,100,50
     * with scaleX 2 and dx 10, the centre x is 50. Left edge 0 maps to (0-50)*2+50+10 = -40, and
     * right edge 100 maps to 160.
     */
    private AffineTransform placement() {
        Rectangle bounds = painter.getBounds();
        AffineTransform transform = AffineTransform.getTranslateInstance(bounds.getCenterX() + dx, bounds.getCenterY() + dy);
        transform.scale(scaleX, scaleY);
        transform.translate(-bounds.getCenterX(), -bounds.getCenterY());
        return transform;
    }

    /**
     * The integer rectangle enclosing the transformed bounds, read from the painter on each call.
     */
    public Rectangle getBounds() {
        return placement().createTransformedShape(painter.getBounds()).getBounds();
    }

    public void paint(Graphics2D graphics) {
        AffineTransform old = graphics.getTransform();
        // The placement is combined with the caller's transform rather than replacing it. The old
        // transform is restored afterwards, so painters drawn later are unaffected.
        graphics.transform(placement());
        painter.paint(graphics);
        graphics.setTransform(old);
    }
}
