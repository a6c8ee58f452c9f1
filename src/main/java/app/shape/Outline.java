/*
 * A path that holds the outline of a painted item.
 */
package app.shape;

import java.awt.Shape;

public class Outline extends java.awt.geom.Path2D.Double {
    public Outline(Shape shape) {
        super(shape);
    }
}
