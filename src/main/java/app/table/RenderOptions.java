/*
 * A view's settings over a graph: whether it prefers antialiasing, its own rendering hints, and
 * hit tests at a point.
 */
package app.table;

import java.awt.RenderingHints;

class RenderOptions {
    private final ItemResolver graph;
    private final boolean antialiasing;
    private final RenderingHints renderingHints = new RenderingHints(null);

    RenderOptions(ItemResolver graph, boolean antialiasing) {
        this.graph = graph;
        this.antialiasing = antialiasing;
    }

    ItemResolver getGraph() {
        return graph;
    }

    boolean prefersAntialiasing() {
        return antialiasing;
    }

    RenderingHints getRenderingHints() {
        return renderingHints;
    }

    /**
     * A negative radius means 3.
     */
    HitInfo hitTest(double x, double y, int radius, boolean firstOnly) {
        return new HitInfo(graph, x, y, radius < 0 ? 3 : radius, firstOnly);
    }
}
