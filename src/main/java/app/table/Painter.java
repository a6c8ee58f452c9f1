/*
 * Gives an item's primary and secondary shapes and paints them.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Shape;

interface Painter {
    Shape getPrimary(PaintItem item);

    Shape getSecondary(PaintItem item);

    void paintPrimary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4);

    void paintSecondary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4);
}
