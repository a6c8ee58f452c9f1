/*
 * Tracks inter-edges: edges whose visible ends stand in for other, real ends. Each inter-edge has
 * its real source, its real target and a data map of its own.
 */
package app.table.hierarchy;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.HashMap;
import java.util.Map;

public class NestingManager {
    private final Graph graph;
    private final Map realSources = new HashMap();
    private final Map realTargets = new HashMap();
    private final Map data = new HashMap();

    public NestingManager(Graph graph) {
        this.graph = graph;
    }

    public void convertToInterEdge(Edge edge, Node realSource, Node realTarget) {
        realSources.put(edge, realSource);
        realTargets.put(edge, realTarget);
        data.put(edge, new HashMap());
    }

    public boolean isInterEdge(Edge edge) {
        return data.containsKey(edge);
    }

    public Node getRealSource(Edge edge) {
        return (Node) realSources.get(edge);
    }

    public Node getRealTarget(Edge edge) {
        return (Node) realTargets.get(edge);
    }

    public Map getInterEdgeData(Edge edge) {
        return (Map) data.get(edge);
    }

    /**
     * Records the real ends and relinks the visible edge: an end whose real node changed now ends
     * at that node, and the other end stays where it is.
     */
    public void setRealEnds(Edge edge, Node realSource, Node realTarget) {
        Node source = realSource != getRealSource(edge) ? realSource : edge.source();
        Node target = realTarget != getRealTarget(edge) ? realTarget : edge.target();
        realSources.put(edge, realSource);
        realTargets.put(edge, realTarget);
        graph.changeEdge(edge, source, target);
    }
}
