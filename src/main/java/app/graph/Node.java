/*
 * A node of a Graph, numbered by creation order.
 */
package app.graph;

public class Node {
    private final Graph graph;
    private final int index;

    Node(Graph graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    /**
     * The adjacent edges, incoming and outgoing.
     */
    public EdgeCursor edges() {
        return graph.edgesAt(this);
    }

    public Cursor cursor() {
        return edges();
    }
}
