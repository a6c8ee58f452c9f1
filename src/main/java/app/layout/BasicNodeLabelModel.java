/*
 * Places a node label by its anchor's offset from the node's top-left corner, given as a Location.
 */
package app.layout;

import app.geom.Location;
import app.geom.OrientedBox;
import java.awt.geom.Rectangle2D;

public class BasicNodeLabelModel implements NodeLabelModel {
    public Object createModelParameter(OrientedBox labelBox, Rectangle2D node) {
        return new Location(labelBox.getX() - node.getX(), labelBox.getY() - node.getY());
    }
}
