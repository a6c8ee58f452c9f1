/*
 * A directed graph. Nodes are never removed, so a node's index is its creation order; edges keep
 * their creation order too, and changeEdge relinks an edge's ends in place.
 */
package app.graph;

import java.util.ArrayList;
import java.util.List;

public class Graph {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();

    public Node createNode() {
        Node node = new Node(this, nodes.size());
        nodes.add(node);
        return node;
    }

    public Edge createEdge(Node source, Node target) {
        Edge edge = new Edge(this);
        changeEdge(edge, source, target);
        edges.add(edge);
        return edge;
    }

    public Node firstNode() {
        return nodes.isEmpty() ? null : (Node) nodes.get(0);
    }

    public Node lastNode() {
        return nodes.isEmpty() ? null : (Node) nodes.get(nodes.size() - 1);
    }

    public void changeEdge(Edge edge, Node source, Node target) {
        edge.source = source;
        edge.target = target;
    }

    public EdgeCursor edges() {
        return new EdgeCursor(edges);
    }

    /**
     * The edges that start or end at node, in creation order; a self-loop is listed once.
     */
    EdgeCursor edgesAt(Node node) {
        List adjacent = new ArrayList();
        for (int i = 0; i < edges.size(); i++) {
            Edge edge = (Edge) edges.get(i);
            if (edge.source == node || edge.target == node) {
                adjacent.add(edge);
            }
        }
        return new EdgeCursor(adjacent);
    }
}
