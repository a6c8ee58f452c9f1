/*
 * Makes the copies of nodes and edges when a graph is copied.
 */
package app.model;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.Map;

public interface CopyFactory {
    Edge recordStep(Graph scope, Node from, Node to, Edge original);

    Node recordNode(Graph scope, Node original);

    Graph getContext();

    void transfer(Graph from, Graph to, Map nodeMap, Map stepMap);

    void transferSimple(Graph from, Graph to);
}
