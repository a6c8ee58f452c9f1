/*
 * Turns an edge label's box into the model parameter that places it on its edge, and back.
 */
package app.layout;

import app.geom.OrientedBox;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public interface EdgeLabelModel {
    Object createModelParameter(OrientedBox labelBox, Line2D edge, Rectangle2D source, Rectangle2D target);

    OrientedBox getLabelBox(Object parameter, double width, double height, Line2D edge);
}
