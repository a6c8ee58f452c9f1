/*
 * InterEdgeRouter splits an edge over a node, through the graph of realizers it works on.
 * A sits at (0,0) and B at (400,0), both 20 by 20, so a straight edge runs along y = 10.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.Location;
import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.layout.LabelProvider;
import app.table.hierarchy.NestingManager;
import java.awt.image.BufferedImage;
import org.junit.Test;

/**
 * Checks that InterEdgeRouter splits an edge of an ItemResolver graph by inserting a node: the
 * original edge is cut short to end at that node, and a new edge runs on from it. Each test builds
 * its edge with the edge helper and splits it with splitAt or a direct routeInterEdge call. It
 * then inspects the halves through lastEdge and bendXs. Nodes a and b are recreated for each test
 * instance. lastEdge assumes the split appends the new edge after every existing edge.
 */
public class InterEdgeRouterTest {
    private final ItemResolver graph = new ItemResolver();
    private final Node a = graph.createNode(new Scene(0, 0, 20, 20));
    private final Node b = graph.createNode(new Scene(400, 0, 20, 20));
    private final InterEdgeRouter router = new InterEdgeRouter();

    /**
     * Creates an edge from a to b and adds one bend per x value, all at y 10, so the bends lie on
     * the straight line between the node centres. Bends keep array order, so ascending values give
     * a route running left to right.
     */
    private Edge edge(Settings realizer, double[] bendXs) {
        Edge edge = graph.createEdge(a, b, realizer);
        for (int i = 0; i < bendXs.length; i++) {
            realizer.addBend(bendXs[i], 10);
        }
        return edge;
    }

    /** Splits the edge over a new 20 by 20 node centred on (x, 10) and returns that node. */
    private Node splitAt(Edge edge, double x) {
        // The box is shifted by half its width so that x becomes its centre; for x 200 the box
        // spans 190 to 210.
        Node node = graph.createNode(new Scene(x - 10, 0, 20, 20));
        // The split point is passed apart from the node, so a test can place the node off the line
        // and check what happens when the point lies outside it.
        router.routeInterEdge(graph, edge, new Location(x, 10), node);
        return node;
    }

    /**
     * Moves a cursor to the end of the graph's edge list; the tests treat that edge as the one the
     * most recent split added.
     */
    private Edge lastEdge() {
        EdgeCursor edges = graph.edges();
        edges.toLast();
        return edges.edge();
    }

    /**
     * Writes each bend's x truncated to int and followed by a space, so bends at 80 and 160 give
     * "80 160 " and an edge without bends gives an empty string.
     */
    private String bendXs(Edge edge) {
        StringBuffer xs = new StringBuffer();
        for (BendCursor bends = graph.getEdgeRealizer(edge).bends(); bends.ok(); bends.next()) {
            xs.append((int) bends.bend().getX()).append(' ');
        }
        return xs.toString();
    }

    @Test
    public void splitsAPlainEdgeAndDividesItsBendsAtTheNearestSegment() {
        // The split at 200 falls on the segment from the bend at 160 to the bend at 240, so the
        // two bends before it stay on the original edge and the two after it move to the new one.
        Edge edge = edge(new PolylineRealizer(), new double[] {80, 160, 240, 320});
        Node c = splitAt(edge, 200);
        Edge rest = lastEdge();
        assertSame(a, edge.source());
        assertSame(c, edge.target());
        assertSame(c, rest.source());
        assertSame(b, rest.target());
        assertEquals("80 160 ", bendXs(edge));
        assertEquals("240 320 ", bendXs(rest));
        // Both halves end exactly at the split point rather than at the border of c's box.
        assertEquals(new Location(200, 10), graph.getTargetPointAbs(edge));
        assertEquals(new Location(200, 10), graph.getSourcePointAbs(rest));

        // At 45 the split lies before the first bend at 80, so no bend stays on the original and
        // all four move to the new edge.
        Edge first = edge(new PolylineRealizer(), new double[] {80, 160, 240, 320});
        splitAt(first, 45);
        assertEquals("", bendXs(first));
        assertEquals("80 160 240 320 ", bendXs(lastEdge()));
        // At 365 the split lies past the last bend at 320, so every bend stays on the original and
        // the new edge has none.
        Edge last = edge(new PolylineRealizer(), new double[] {80, 160, 240, 320});
        splitAt(last, 365);
        assertEquals("80 160 240 320 ", bendXs(last));
        assertEquals("", bendXs(lastEdge()));
    }

    @Test
    public void endsAtTheNodeCentreWhenTheBendPointIsOutsideAndClearsTheMovedNodePorts() {
        Settings realizer = new Settings();
        Edge edge = graph.createEdge(a, b, realizer);
        // Ports on both ends show which half keeps which port after the split.
        NodePort sourcePort = new NodePort(0, 0, 5, 5);
        NodePort targetPort = new NodePort(400, 0, 5, 5);
        NodePort.setSourcePortOf(sourcePort, realizer);
        NodePort.setTargetPortOf(targetPort, realizer);
        // c's box spans 200 to 220 in x and 100 to 120 in y, so the split point (200, 10) lies
        // outside it.
        Node c = graph.createNode(new Scene(200, 100, 20, 20));
        router.routeInterEdge(graph, edge, new Location(200, 10), c);
        Settings rest = graph.getEdgeRealizer(lastEdge());
        // Because the split point is outside c, both halves end at c's centre, (210, 110), instead
        // of at the point.
        assertEquals(new Location(210, 110), graph.getTargetPointAbs(edge));
        assertEquals(new Location(210, 110), graph.getSourcePointAbs(lastEdge()));
        // Each outer port stays with the half still attached to its node, while the ports on c's
        // side are left empty.
        assertSame(sourcePort, NodePort.getSourcePortOf(realizer));
        assertNull(NodePort.getTargetPortOf(realizer));
        assertNull(NodePort.getSourcePortOf(rest));
        assertSame(targetPort, NodePort.getTargetPortOf(rest));
    }

    @Test
    public void eachLabelStaysOnThePartCloserToIt() {
        Edge edge = edge(new PolylineRealizer(), new double[0]);
        LabelProvider labels = graph.getLabelProvider();
        // The anchors at x 110 and x 310 lie on opposite sides of the split at 200, so each label
        // has a clear nearest half.
        OrientedBox nearA = new OrientedBox(110, 20, 10, 4);
        OrientedBox nearB = new OrientedBox(310, 20, 10, 4);
        labels.addEdgeLabel(edge, labels.createDefaultEdgeLabel(edge, nearA));
        labels.addEdgeLabel(edge, labels.createDefaultEdgeLabel(edge, nearB));
        splitAt(edge, 200);
        Settings first = graph.getEdgeRealizer(edge);
        Settings rest = graph.getEdgeRealizer(lastEdge());
        assertEquals(1, first.labelCount());
        assertEquals(1, rest.labelCount());
        // The moved labels keep their x positions, checked to within 1e-9.
        assertEquals(nearA.getAnchor().getX(), first.getLabel(0).getBox().getX(), 1e-9);
        assertEquals(nearB.getAnchor().getX(), rest.getLabel(0).getBox().getX(), 1e-9);
    }

    @Test
    public void splitsInterEdgesAtTheirRealEnds() {
        NestingManager hierarchy = new NestingManager(graph);
        graph.setHierarchy(hierarchy);
        // inner lies below the edge line and serves only as a real end for the inter edges built
        // below.
        Node inner = graph.createNode(new Scene(0, 100, 20, 20));

        Edge realTarget = edge(new Settings(), new double[0]);
        // After the split the original keeps a and ends at c, which also becomes its real target,
        // while the new edge carries on from c to b.
        hierarchy.convertToInterEdge(realTarget, inner, b);
        Node c = splitAt(realTarget, 200);
        assertSame(a, realTarget.source());
        assertSame(c, realTarget.target());
        assertSame(c, hierarchy.getRealTarget(realTarget));
        assertSame(c, lastEdge().source());
        assertSame(b, lastEdge().target());

        Edge realSource = edge(new Settings(), new double[0]);
        // With inner in the other position, the split keeps the original edge on b's side, now
        // starting at c, and the new edge runs from a to c.
        hierarchy.convertToInterEdge(realSource, a, inner);
        c = splitAt(realSource, 200);
        assertSame(c, realSource.source());
        assertSame(b, realSource.target());
        assertSame(a, lastEdge().source());
        assertSame(c, lastEdge().target());

        Edge neither = edge(new Settings(), new double[0]);
        hierarchy.convertToInterEdge(neither, inner, inner);
        // Data stored under the target port key shows whether inter edge data moves with the
        // split.
        hierarchy.getInterEdgeData(neither).put("HierarchyManager.InterEdgeData.TARGET_PORT", "port");
        // When inner is both real ends, the new edge takes over the inter edge role with inner as
        // its real target. The stored data moves with it, so the original's data map ends up
        // empty.
        c = splitAt(neither, 200);
        Edge added = lastEdge();
        assertSame(c, neither.target());
        assertTrue(hierarchy.isInterEdge(added));
        assertSame(inner, hierarchy.getRealTarget(added));
        assertEquals("port", hierarchy.getInterEdgeData(added).get("HierarchyManager.InterEdgeData.TARGET_PORT"));
        assertTrue(hierarchy.getInterEdgeData(neither).isEmpty());
    }

    @Test
    public void findsTheEdgeOnlyAwayFromItsEndsAndPreviewsIt() {
        Edge edge = edge(new Settings(), new double[0]);
        RenderOptions options = new RenderOptions(graph, false);
        // x 10 and x 410 are the node centres, where no edge is reported even though the line
        // passes through them.
        assertSame(edge, router.findEdgeAt(options, new Location(200, 10)));
        assertNull(router.findEdgeAt(options, new Location(10, 10)));
        assertNull(router.findEdgeAt(options, new Location(410, 10)));
        // Once a source port is set, x 12 inside a's box is found on the edge.
        NodePort.setSourcePortOf(new NodePort(0, 0, 5, 5), graph.getEdgeRealizer(edge));
        assertSame(edge, router.findEdgeAt(options, new Location(12, 10)));

        InterEdgePreview preview = router.newInterEdgeData();
        // A point 90 units off the edge leaves the preview empty, with width -1; a point on it
        // gives bounds that cover both nodes, 0 to 420 by 0 to 20.
        router.applyEdgeRoute(options, 200, 100, preview);
        assertEquals(-1, preview.getBounds().width);
        router.applyEdgeRoute(options, 200, 10, preview);
        assertEquals(new java.awt.Rectangle(0, 0, 420, 20), preview.getBounds());
        BufferedImage image = new BufferedImage(420, 20, BufferedImage.TYPE_INT_ARGB);
        preview.paint(image.createGraphics());
        // The preview paints opaque black on the edge line at the split point.
        assertEquals(0xff000000, image.getRGB(200, 10));
    }

    @Test
    public void trimsBendsInsideTheNodeOnlyForPolylineStyles() {
        // Registers a polyline style so that a GenericRealizer named "polyline" resolves to it.
        GenericRealizer.getFactory().register("polyline", new PolylineStyle());
        router.setActive(true);
        // The bends at 195 and 205 fall inside the inserted node's box, 190 to 210. They are
        // dropped for PolylineRealizer and the registered polyline style but kept for a "plain"
        // GenericRealizer.
        assertEquals("150 |250 ", trimmed(new PolylineRealizer()));
        assertEquals("150 |250 ", trimmed(new GenericRealizer("polyline")));
        assertEquals("150 195 |205 250 ", trimmed(new GenericRealizer("plain")));
    }

    /**
     * Splits the edge at 200 and joins the bends of the original and the new edge with "|",
     * original first.
     */
    private String trimmed(Settings realizer) {
        Edge edge = edge(realizer, new double[] {150, 195, 205, 250});
        splitAt(edge, 200);
        return bendXs(edge) + "|" + bendXs(lastEdge());
    }
}
