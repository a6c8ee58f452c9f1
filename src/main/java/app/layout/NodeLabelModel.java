/*
 * Turns a node label's box into the model parameter that places it on its node.
 */
package app.layout;

import app.geom.OrientedBox;
import java.awt.geom.Rectangle2D;

public interface NodeLabelModel {
    Object createModelParameter(OrientedBox labelBox, Rectangle2D node);
}
