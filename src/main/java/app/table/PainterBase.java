/*
 * Base of the painters that build an item's outlines and paint them.
 */
package app.table;

import app.shape.Outline;
import java.awt.Graphics2D;
import java.awt.Shape;

abstract class PainterBase {
    Outline toOutline(PaintItem item, Shape shape) {
        return new Outline(shape);
    }

    public abstract Outline buildPrimary(PaintItem item);

    public abstract Outline buildSecondary(PaintItem item);

    public abstract void paintPrimary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4);

    public abstract void paintSecondary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4);
}
