/*
 * Places an edge label relative to its edge's line: the parameter is double[] {t, dx, dy}, where t
 * is the anchor's projection on the line, clamped to 0..1, and dx, dy the anchor less the line's
 * point at t. A box turned into a parameter and back is the same box.
 */
package app.layout;

import app.geom.Location;
import app.geom.Geometry;
import app.geom.OrientedBox;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class BasicEdgeLabelModel implements EdgeLabelModel {
    public Object createModelParameter(OrientedBox labelBox, Line2D edge, Rectangle2D source, Rectangle2D target) {
        Location point = Geometry.closestPointOnSegment(labelBox.getX(), labelBox.getY(), edge.getX1(), edge.getY1(), edge.getX2(), edge.getY2());
        double length = edge.getP1().distance(edge.getP2());
        double t = length == 0 ? 0 : point.distance(edge.getP1()) / length;
        return new double[] {t, labelBox.getX() - point.getX(), labelBox.getY() - point.getY()};
    }

    public OrientedBox getLabelBox(Object parameter, double width, double height, Line2D edge) {
        double[] values = (double[]) parameter;
        double x = edge.getX1() + values[0] * (edge.getX2() - edge.getX1());
        double y = edge.getY1() + values[0] * (edge.getY2() - edge.getY1());
        return new OrientedBox(x + values[1], y + values[2], width, height);
    }
}
