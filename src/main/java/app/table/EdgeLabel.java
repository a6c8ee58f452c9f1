/*
 * A label on an edge realizer. Its box comes from its model and parameter on the edge's current
 * layout, sized as the content plus the insets, so the label follows the edge's ends.
 */
package app.table;

import app.geom.OrientedBox;
import app.graph.Edge;
import app.layout.EdgeLabelLayout;
import app.layout.EdgeLabelModel;
import app.layout.PreferredPlacement;
import java.awt.Insets;

class EdgeLabel implements EdgeLabelLayout {
    Settings realizer;
    private byte mode;
    /**
     * Zero insets by default, so the box size equals the content size until setInsets is called.
     */
    private Insets insets = new Insets(0, 0, 0, 0);
    private double width;
    private double height;
    private EdgeLabelModel model;
    private Object parameter;
    private PreferredPlacement placement;

    Settings getRealizer() {
        return realizer;
    }

    Edge getEdge() {
        return realizer.getEdge();
    }

    void setMode(byte mode) {
        this.mode = mode;
    }

    void setInsets(Insets insets) {
        this.insets = insets;
    }

    void setContentSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    void setModel(EdgeLabelModel model, Object parameter) {
        this.model = model;
        this.parameter = parameter;
    }

    /**
     * Keeps the current model; the parameter must be the kind that model reads, such as the
     * double[] that BasicEdgeLabelModel casts to.
     */
    void setModelParameter(Object parameter) {
        this.parameter = parameter;
    }

    void setPreferredPlacement(PreferredPlacement placement) {
        this.placement = placement;
    }

    /**
     * The size is the content plus the insets, e.g. content 30x12 with insets of 2 on every side
     * gives 34x16. The line runs between the edge's current absolute end points, so the box is
     * recomputed on every call. The model must already be set.
     */
    OrientedBox getBox() {
        return model.getLabelBox(parameter, width + insets.left + insets.right, height + insets.top + insets.bottom,
                realizer.getResolver().getEdgeLayout(getEdge()));
    }

    /**
     * The edge line and both end nodes' bounds are read from the realizer's resolver at call time.
     * Nothing is stored, so pass the result to setModelParameter to keep it.
     */
    Object createParameterFor(OrientedBox box) {
        ItemResolver resolver = realizer.getResolver();
        Edge edge = getEdge();
        return model.createModelParameter(box, resolver.getEdgeLayout(edge), resolver.nodeLayoutOf(edge.source()), resolver.nodeLayoutOf(edge.target()));
    }

    /**
     * The copy belongs to the given owner. It refers to the same insets, model, parameter and
     * placement objects as this label; it does not duplicate them.
     */
    EdgeLabel createCopy(Settings owner) {
        EdgeLabel copy = new EdgeLabel();
        copy.realizer = owner;
        copy.mode = mode;
        copy.insets = insets;
        copy.setContentSize(width, height);
        copy.setModel(model, parameter);
        copy.placement = placement;
        return copy;
    }
}
