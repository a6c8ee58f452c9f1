/*
 * Adapts a Painter to PainterBase. Outlines are built by passing the item and the painter's
 * primary or secondary result to the inherited toOutline. Paint calls go to the painter with their
 * arguments unchanged.
 */
package app.table;

import java.awt.Graphics2D;

class PainterAdapter extends PainterBase {
    private final Painter painter;

    PainterAdapter(Painter painter) {
        this.painter = painter;
    }

    public app.shape.Outline buildPrimary(PaintItem item) {
        return toOutline(item, painter.getPrimary(item));
    }

    public app.shape.Outline buildSecondary(PaintItem item) {
        return toOutline(item, painter.getSecondary(item));
    }

    public void paintPrimary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4) {
        painter.paintPrimary(item, graphics, x1, x2, x3, x4);
    }

    public void paintSecondary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4) {
        painter.paintSecondary(item, graphics, x1, x2, x3, x4);
    }
}
