/*
 * The graph of realizers: each node has its Scene and each edge its Settings, bound when they are
 * created. It also holds extra paintable items, paints edges, nodes and items in that order, and
 * keeps the hierarchy of inter-edges and the update nesting.
 */
package app.table;

import app.geom.Geometry;
import app.geom.Location;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.layout.LabelHost;
import app.table.hierarchy.NestingManager;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ItemResolver extends app.graph.Graph implements LabelHost, ItemSink, Paintable {
    private final Map nodeRealizers = new LinkedHashMap();
    private final Map edgeRealizers = new LinkedHashMap();
    private final Map backups = new HashMap();
    private final List items = new ArrayList();
    private NestingManager hierarchy;
    private int updateDepth;

    Node createNode(Scene realizer) {
        Node node = createNode();
        realizer.bind(this, node);
        nodeRealizers.put(node, realizer);
        return node;
    }

    Edge createEdge(Node source, Node target, Settings realizer) {
        Edge edge = createEdge(source, target);
        realizer.bind(this, edge);
        edgeRealizers.put(edge, realizer);
        return edge;
    }

    Scene getNodeRealizer(Node node) {
        return (Scene) nodeRealizers.get(node);
    }

    Settings getEdgeRealizer(Edge edge) {
        return (Settings) edgeRealizers.get(edge);
    }

    /**
     * The realizer of a Node or an Edge.
     */
    Paintable resolve(Object element) {
        return element instanceof Node ? (Paintable) getNodeRealizer((Node) element) : getEdgeRealizer((Edge) element);
    }

    public void addItem(Paintable item) {
        items.add(item);
    }

    public void removeItem(Paintable item) {
        items.remove(item);
    }

    private List paintables() {
        List all = new ArrayList(edgeRealizers.values());
        all.addAll(nodeRealizers.values());
        all.addAll(items);
        return all;
    }

    public void paint(Graphics2D graphics) {
        for (Iterator it = paintables().iterator(); it.hasNext();) {
            ((Paintable) it.next()).paint(graphics);
        }
    }

    public Rectangle getBounds() {
        Rectangle bounds = new Rectangle(0, 0, -1, -1);
        for (Iterator it = paintables().iterator(); it.hasNext();) {
            Geometry.union(bounds, ((Paintable) it.next()).getBounds(), bounds);
        }
        return bounds;
    }

    NestingManager getHierarchy() {
        return hierarchy;
    }

    void setHierarchy(NestingManager hierarchy) {
        this.hierarchy = hierarchy;
    }

    void beginUpdate() {
        updateDepth++;
    }

    void endUpdate() {
        updateDepth--;
    }

    /**
     * Keeps a copy of each edge's realizer as it is now.
     */
    void backupRealizers(EdgeCursor edges) {
        for (; edges.ok(); edges.next()) {
            backups.put(edges.edge(), getEdgeRealizer(edges.edge()).createCopy());
        }
    }

    /**
     * Gives the edge a new source port at that absolute point; ports are shared by copies, so
     * one is never changed in place.
     */
    void setSourcePoint(Edge edge, Location point) {
        Scene node = getNodeRealizer(edge.source());
        getEdgeRealizer(edge).setSourcePort(new Port(point.getX() - node.getCenterX(), point.getY() - node.getCenterY()));
    }

    void setTargetPoint(Edge edge, Location point) {
        Scene node = getNodeRealizer(edge.target());
        getEdgeRealizer(edge).setTargetPort(new Port(point.getX() - node.getCenterX(), point.getY() - node.getCenterY()));
    }

    Location getSourcePointAbs(Edge edge) {
        Scene node = getNodeRealizer(edge.source());
        Port port = getEdgeRealizer(edge).getSourcePort();
        return new Location(port.getX(node), port.getY(node));
    }

    Location getTargetPointAbs(Edge edge) {
        Scene node = getNodeRealizer(edge.target());
        Port port = getEdgeRealizer(edge).getTargetPort();
        return new Location(port.getX(node), port.getY(node));
    }

    Rectangle2D nodeLayoutOf(Node node) {
        return new BoundsAdapter(getNodeRealizer(node));
    }

    Line2D getEdgeLayout(Edge edge) {
        return new Line2D.Double(getSourcePointAbs(edge), getTargetPointAbs(edge));
    }

    app.layout.LabelProvider getLabelProvider() {
        return new NodeEdgeLabelFactory(this, null);
    }
}
