/*
 * A Cursor over edges.
 */
package app.graph;

import java.util.Collection;

/**
 * Nothing is added to Cursor except the typed edge accessor below.
 */
public class EdgeCursor extends Cursor {
    public EdgeCursor(Collection edges) {
        super(edges);
    }

    /**
     * Casts the current item to Edge; it is valid only while ok() is true.
     */
    public Edge edge() {
        return (Edge) current();
    }
}
