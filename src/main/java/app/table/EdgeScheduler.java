/*
 * Depth-first traversal along outgoing edges. Each node on the stack feeds the pending edges
 * through a PendingEdgeIterator; a pending edge becomes a tree edge, its target is marked visited
 * and pushed.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import java.util.BitSet;
import java.util.LinkedList;

class EdgeScheduler {
    final LinkedList pending = new LinkedList();
    final BitSet visited = new BitSet();

    void schedule(Edge edge) {
        pending.add(edge);
    }

    /**
     * The tree edges from start. An iterator that is done is popped; it may have scheduled an edge
     * on its last step, so the pending edge is taken after the pop.
     */
    EdgeList traverse(Node start) {
        EdgeList tree = new EdgeList();
        LinkedList stack = new LinkedList();
        visited.set(start.index());
        stack.addFirst(new PendingEdgeIterator(this, start));
        while (!stack.isEmpty()) {
            if (((IterationStep) stack.getFirst()).hasNext()) {
                stack.removeFirst();
            }
            if (!pending.isEmpty()) {
                Edge edge = (Edge) pending.removeFirst();
                visited.set(edge.target().index());
                tree.add(edge);
                stack.addFirst(new PendingEdgeIterator(this, edge.target()));
            }
        }
        return tree;
    }
}
