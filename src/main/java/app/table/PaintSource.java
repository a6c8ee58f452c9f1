/*
 * A Paintable that also paints an overlay above everything else.
 */
package app.table;

import java.awt.Graphics2D;

interface PaintSource extends Paintable {
    void paintOverlay(Graphics2D graphics);
}
