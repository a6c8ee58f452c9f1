/*
 * What the graph's edges have at a point, by kind: the first bend within the radius, the first port
 * whose end point is within it, the first edge label whose box contains the point and the first
 * edge whose realizer contains it. With firstOnly only the first of these kinds that hits is kept.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;

class HitInfo {
    private Bend hitBend;
    private Port hitPort;
    private EdgeLabel hitEdgeLabel;
    private Edge hitEdge;

    HitInfo(ItemResolver graph, double x, double y, int radius, boolean firstOnly) {
        for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
            Edge edge = edges.edge();
            Settings realizer = graph.getEdgeRealizer(edge);
            for (BendCursor bends = realizer.bends(); hitBend == null && bends.ok(); bends.next()) {
                if (bends.bend().getLocation().distance(x, y) <= radius) {
                    hitBend = bends.bend();
                }
            }
            if (hitPort == null && graph.getSourcePointAbs(edge).distance(x, y) <= radius) {
                hitPort = realizer.getSourcePort();
            } else if (hitPort == null && graph.getTargetPointAbs(edge).distance(x, y) <= radius) {
                hitPort = realizer.getTargetPort();
            }
            for (int i = 0; hitEdgeLabel == null && i < realizer.labelCount(); i++) {
                if (realizer.getLabel(i).getBox().contains(x, y)) {
                    hitEdgeLabel = realizer.getLabel(i);
                }
            }
            if (hitEdge == null && realizer.contains(x, y)) {
                hitEdge = edge;
            }
        }
        if (firstOnly && hitBend != null) {
            hitPort = null;
        }
        if (firstOnly && (hitBend != null || hitPort != null)) {
            hitEdgeLabel = null;
        }
        if (firstOnly && (hitBend != null || hitPort != null || hitEdgeLabel != null)) {
            hitEdge = null;
        }
    }

    boolean hitsEdge() {
        return hitEdge != null;
    }

    Edge getHitEdge() {
        return hitEdge;
    }

    boolean hitsEdgeLabel() {
        return hitEdgeLabel != null;
    }

    EdgeLabel getHitEdgeLabel() {
        return hitEdgeLabel;
    }

    boolean hitsBend() {
        return hitBend != null;
    }

    Bend getHitBend() {
        return hitBend;
    }

    boolean hitsPort() {
        return hitPort != null;
    }

    Port getHitPort() {
        return hitPort;
    }
}
