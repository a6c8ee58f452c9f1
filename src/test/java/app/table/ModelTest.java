/*
 * Labels through the resolver's label provider, a node's layout through nodeLayoutOf,
 * SettingsSync as a task's lifecycle; and the order in which a hit test reports what it hits.
 */
package app.table;

import static org.junit.Assert.*;

import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.Node;
import app.layout.EdgeLabelLayout;
import app.layout.LabelProvider;
import app.layout.NodeLabelLayout;
import java.awt.BasicStroke;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import org.junit.Test;

/**
 * Exercises the model side of ItemResolver on one polyline edge from a to b, rebuilt for every
 * test. Labels are added and refused through the label provider. nodeLayoutOf is checked as a live
 * rectangle. SettingsSync runs inside a RenderTask, and RenderOptions hit tests are ranked. sceneA
 * and realizer are kept in fields so the tests can read labels and state straight from the objects
 * the graph holds.
 */
public class ModelTest {
    private final ItemResolver graph = new ItemResolver();
    private final Scene sceneA = new Scene(0, 0, 20, 20);
    private final Node a = graph.createNode(sceneA);
    private final Node b = graph.createNode(new Scene(400, 0, 20, 20));
    private final Settings realizer = new PolylineRealizer();
    private final Edge edge = graph.createEdge(a, b, realizer);

    @Test
    public void labelProviderCreatesAddsAndRemovesLabels() {
        LabelProvider labels = graph.getLabelProvider();
        NodeLabelLayout nodeLabel = labels.createDefaultNodeLabel(a, new OrientedBox(5, 5, 10, 4));
        labels.addNodeLabel(a, nodeLabel);
        assertSame(nodeLabel, sceneA.getLabel(0));
        // A label already on the node is refused, and so is a label of a type the provider did not
        // create.
        assertRefused(labels, a, nodeLabel);
        assertRefused(labels, a, new NodeLabelLayout() {
        });
        labels.removeNodeLabel(a, nodeLabel);
        assertEquals(0, sceneA.labelCount());

        OrientedBox box = new OrientedBox(110, 20, 10, 4);
        EdgeLabelLayout edgeLabel = labels.createDefaultEdgeLabel(edge, box);
        // The default edge label keeps the given box; reading it needs a cast to EdgeLabel.
        assertEquals(box, ((EdgeLabel) edgeLabel).getBox());
        labels.addEdgeLabel(edge, edgeLabel);
        assertSame(edgeLabel, realizer.getLabel(0));
        try {
            labels.addEdgeLabel(edge, edgeLabel);
            fail("a second add must be refused");
        } catch (IllegalArgumentException expected) {
        }
        labels.removeEdgeLabel(edge, edgeLabel);
        assertEquals(0, realizer.labelCount());
    }

    /**
     * Fails unless adding throws IllegalArgumentException; any other exception propagates and
     * errors the test.
     */
    private static void assertRefused(LabelProvider labels, Node node, NodeLabelLayout label) {
        try {
            labels.addNodeLabel(node, label);
            fail("the label must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void nodeLayoutFollowsTheNodeAfterSetSize() {
        // The rectangle is taken before the resize yet shows the new 50 by 30 size, so
        // nodeLayoutOf returns an object that tracks the node rather than a snapshot.
        Rectangle2D layout = graph.nodeLayoutOf(a);
        sceneA.setSize(50, 30);
        assertEquals(new Rectangle2D.Double(0, 0, 50, 30), layout);
    }

    @Test
    public void settingsSyncCopiesOnStartAndHidesOnStop() {
        Settings options = new Settings();
        Stroke stroke = new BasicStroke(4);
        // Five values of different types are applied, each expected on the realizer after the task
        // starts.
        options.apply((byte) 3);
        options.apply(stroke);
        options.apply(7);
        options.apply(0.5);
        options.applyRange(2.5);
        // setProgress is stubbed because only start and stop matter here.
        RenderTask task = new RenderTask(new SettingsSync(realizer, options), 0) {
            public void setProgress(double progress) {
            }
        };
        // Starting copies every applied value into the realizer and makes it visible; stopping
        // only hides it.
        task.start();
        assertEquals(3, realizer.getMode());
        assertSame(stroke, realizer.getStyle());
        assertEquals(7, realizer.getPolicy());
        assertEquals(0.5, realizer.getLevel(), 0);
        assertEquals(2.5, realizer.getRange(), 0);
        assertTrue(realizer.isVisible());
        task.stop();
        assertFalse(realizer.isVisible());
    }

    @Test
    public void hitTestReportsBendsThenPortsThenLabelsThenEdges() {
        Bend bend = realizer.addBend(200, 10);
        LabelProvider labels = graph.getLabelProvider();
        labels.addEdgeLabel(edge, labels.createDefaultEdgeLabel(edge, new OrientedBox(100, 5, 20, 10)));
        RenderOptions options = new RenderOptions(graph, false);
        // At (201, 10) the bend at 200 is reported instead of the edge when the last argument is
        // true; with false the same point counts as an edge hit.
        assertSame(bend, options.hitTest(201, 10, -1, true).getHitBend());
        assertFalse(options.hitTest(201, 10, -1, true).hitsEdge());
        assertTrue(options.hitTest(201, 10, -1, false).hitsEdge());
        // x 11 and x 409 lie one unit from the node centres toward the edge, where the ports are
        // hit.
        assertSame(realizer.getSourcePort(), options.hitTest(11, 10, -1, true).getHitPort());
        assertSame(realizer.getTargetPort(), options.hitTest(409, 10, -1, true).getHitPort());
        // The label box spans 100 to 120 by 5 to 15, so (110, 10) hits the label and not the edge
        // beneath it.
        assertSame(realizer.getLabel(0), options.hitTest(110, 10, -1, true).getHitEdgeLabel());
        assertFalse(options.hitTest(110, 10, -1, true).hitsEdge());
        // The edge is hit 2 units off its line at y 12 but not 4 units off at y 14.
        assertSame(edge, options.hitTest(300, 12, -1, true).getHitEdge());
        assertFalse(options.hitTest(300, 14, -1, true).hitsEdge());
    }
}
