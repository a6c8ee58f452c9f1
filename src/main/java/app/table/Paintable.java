/*
 * Something that paints itself and knows where; empty bounds have width and height -1.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Paintable {
    Rectangle getBounds();

    void paint(Graphics2D graphics);
}
