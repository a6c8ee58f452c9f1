/*
 * The preview of an inter-edge route: it remembers the graph, the edge under the pointer and the
 * point, and paints and measures that edge through its router. With no edge it paints nothing and
 * its bounds are empty.
 */
package app.table;

import app.geom.Location;
import app.graph.Edge;
import java.awt.Graphics2D;
import java.awt.Rectangle;

class InterEdgePreview implements Paintable {
    private final InterEdgeRouter router;
    private ItemResolver graph;
    private Edge edge;
    private Location location;

    InterEdgePreview(InterEdgeRouter router, EmptyMarker marker) {
        this.router = router;
    }

    void update(ItemResolver graph, Edge edge, Location location) {
        this.graph = graph;
        this.edge = edge;
        this.location = location;
    }

    public void paint(Graphics2D graphics) {
        if (edge != null) {
            router.paintInterEdge(graphics, graph.getEdgeRealizer(edge), location);
        }
    }

    public Rectangle getBounds() {
        return edge == null ? new Rectangle(0, 0, -1, -1) : router.computeEdgeBounds(graph.getEdgeRealizer(edge), location);
    }
}
