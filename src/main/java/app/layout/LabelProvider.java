/*
 * Lets a layout engine attach, detach and create the labels of a LabelHost's nodes and edges.
 */
package app.layout;

import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.Node;

public interface LabelProvider {
    LabelHost getOwner();

    void addNodeLabel(Node node, NodeLabelLayout label);

    void removeNodeLabel(Node node, NodeLabelLayout label);

    NodeLabelLayout createDefaultNodeLabel(Node node, OrientedBox box);

    NodeLabelLayout createNodeLabel(Node node, OrientedBox box, NodeLabelModel model);

    void addEdgeLabel(Edge edge, EdgeLabelLayout label);

    void removeEdgeLabel(Edge edge, EdgeLabelLayout label);

    EdgeLabelLayout createDefaultEdgeLabel(Edge edge, OrientedBox box);

    EdgeLabelLayout createEdgeLabel(Edge edge, OrientedBox box, EdgeLabelModel model, PreferredPlacement placement);
}
