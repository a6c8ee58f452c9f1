/*
 * A directed edge of a Graph; its ends change only through Graph.changeEdge.
 */
package app.graph;

public class Edge {
    private final Graph graph;
    Node source;
    Node target;

    Edge(Graph graph) {
        this.graph = graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    public Graph getGraph() {
        return graph;
    }
}
