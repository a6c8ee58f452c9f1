/*
 * A PaintSource over a plain Paintable: it forwards bounds and painting and has no overlay.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class PaintableSource implements PaintSource {
    private final Paintable paintable;

    PaintableSource(Paintable paintable) {
        this.paintable = paintable;
    }

    public Rectangle getBounds() {
        return paintable.getBounds();
    }

    public void paint(Graphics2D graphics) {
        paintable.paint(graphics);
    }

    public void paintOverlay(Graphics2D graphics) {
    }
}
