/*
 * A list of edges.
 */
package app.graph;

import java.util.ArrayList;

public class EdgeList extends ArrayList {
    public EdgeList() {
    }

    public EdgeList(Edge edge) {
        add(edge);
    }

    /**
     * Each call snapshots the list as it stands, so edges added afterwards are not walked by an
     * existing cursor.
     */
    public EdgeCursor edges() {
        return new EdgeCursor(this);
    }
}
