/*
 * Drag and drop through DropHandler, the toolbar's actions, container events, the
 * inline editor's caret, depth-first traversal, PainterAdapter, MappingContext and CubicPolynomial.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.Node;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.Test;

/**
 * Tests Swing and graph helpers one by one, each test building its own component or graph. The
 * drag and drop test drives a DropDispatcher with hand-made events. Drag offers fixed flavors and
 * records rejection, Drop records the completion flag, and Listener logs each callback so the
 * order of dispatch can be compared as a string. The other tests stub the overridable hooks of
 * ToolbarController, ContainerOwner, Painter and CopyFactory with logging bodies. They check what
 * the class under test passes through those hooks.
 */
public class SwingTest {
    /** A drag that offers the given flavors and records whether it was rejected. */
    static class Drag extends DropTargetDragEvent {
        private final DataFlavor[] flavors;
        /**
         * Stays false unless the dispatcher calls rejectDrag.
         */
        boolean rejected;

        Drag(DropTargetContext context, DataFlavor[] flavors) {
            // Position and actions are fixed, so only the offered flavors differ between drags.
            super(context, new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
            this.flavors = flavors;
        }

        public DataFlavor[] getCurrentDataFlavors() {
            return flavors;
        }

        public boolean isDataFlavorSupported(DataFlavor flavor) {
            return Arrays.asList(flavors).contains(flavor);
        }

        public void rejectDrag() {
            rejected = true;
        }
    }

    /**
     * Records the flag passed to dropComplete; completed stays null if the dispatcher never calls
     * it.
     */
    static class Drop extends DropTargetDropEvent {
        Boolean completed;

        Drop(DropTargetContext context) {
            super(context, new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
        }

        public void dropComplete(boolean success) {
            completed = Boolean.valueOf(success);
        }
    }

    /**
     * Logs each callback as a word so a test can compare the sequence one listener received.
     */
    static class Listener extends DropTargetAdapter {
        final StringBuffer log = new StringBuffer();

        public void dragEnter(DropTargetDragEvent event) {
            log.append("enter ");
        }

        public void dragOver(DropTargetDragEvent event) {
            log.append("over ");
        }

        public void drop(DropTargetDropEvent event) {
            log.append("drop");
        }
    }

    @Test
    public void dropDispatcherRoutesEachDragToTheListenerOfItsFlavor() {
        JPanel panel = new JPanel();
        DropDispatcher dispatcher = new DropHandler(panel).getDispatcher();
        DropTargetContext context = panel.getDropTarget().getDropTargetContext();
        DataFlavor other = new DataFlavor(Rectangle.class, "Rectangle");
        // The other flavor is listed first, yet the preferred flavor still wins.
        DataFlavor[] all = new DataFlavor[] {other, DataFlavor.stringFlavor, DropHandler.getPreferredFlavor()};
        Listener preferred = new Listener();
        Listener secondary = new Listener();
        Listener own = new Listener();
        dispatcher.register(DropHandler.getPreferredFlavor(), preferred);
        dispatcher.register(DataFlavor.stringFlavor, secondary);
        dispatcher.register(other, own);

        // The entering drag picks the listener. The dragOver that follows offers no flavors and
        // the drop carries none, yet both reach the same listener, so the choice lasts from enter
        // to drop.
        dispatcher.dragEnter(new Drag(context, all));
        dispatcher.dragOver(new Drag(context, new DataFlavor[0]));
        dispatcher.drop(new Drop(context));
        assertEquals("enter over drop", preferred.log.toString());
        // Without the preferred flavor the string flavor is chosen, although other is listed
        // before it.
        dispatcher.dragEnter(new Drag(context, new DataFlavor[] {other, DataFlavor.stringFlavor}));
        dispatcher.drop(new Drop(context));
        assertEquals("enter drop", secondary.log.toString());
        dispatcher.dragEnter(new Drag(context, new DataFlavor[] {other}));
        dispatcher.drop(new Drop(context));
        assertEquals("enter drop", own.log.toString());

        // Registering null removes other's listener, so a drag offering only that flavor is
        // rejected and the next drop completes with false.
        dispatcher.register(other, null);
        Drag unmatched = new Drag(context, new DataFlavor[] {other});
        dispatcher.dragEnter(unmatched);
        assertTrue(unmatched.rejected);
        Drop failed = new Drop(context);
        dispatcher.drop(failed);
        assertEquals(Boolean.FALSE, failed.completed);
    }

    @Test
    public void toolbarButtonsRunThePrimaryAndSecondaryCommands() {
        final StringBuffer log = new StringBuffer();
        ToolbarController controller = new ToolbarController() {
            Object targetOf(ActionEvent event) {
                return "target";
            }

            void runPrimary(byte mode, Object target) {
                log.append("primary ").append(mode).append(' ').append(target).append(' ');
            }

            void runSecondary(byte mode, Object target) {
                log.append("secondary ").append(mode).append(' ').append(target);
            }
        };
        // The first button runs runPrimary and the second runSecondary, each with mode 0 and the
        // object returned by targetOf.
        javax.swing.JToolBar toolBar = controller.createToolBar("Open", "Close");
        ((AbstractButton) toolBar.getComponent(0)).doClick();
        ((AbstractButton) toolBar.getComponent(1)).doClick();
        assertEquals("primary 0 target secondary 0 target", log.toString());
    }

    @Test
    public void containerOwnerHearsChildrenAddedAndRemoved() {
        final Component[] seen = new Component[2];
        JPanel container = new JPanel();
        // Constructing the owner is enough to hear the container's events; the instance is not
        // kept.
        new ContainerOwner(container) {
            void childAdded(Component child) {
                seen[0] = child;
            }

            void childRemoved(Component child) {
                seen[1] = child;
            }
        };
        JLabel child = new JLabel();
        container.add(child);
        container.remove(child);
        assertSame(child, seen[0]);
        assertSame(child, seen[1]);
    }

    @Test
    public void inlineEditorRevalidatesWhenTheCaretMoves() throws Exception {
        final JTextArea area = new InlineEditor().createEditor("some text");
        final JFrame frame = new JFrame();
        final boolean[] valid = new boolean[2];
        // Runs on the event dispatch thread because the frame is realized; results are stored in
        // an array and checked afterwards.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.add(area);
                frame.pack();
                valid[0] = area.isValid();
                // Moving the caret invalidates the area, which was valid right after pack.
                area.setCaretPosition(4);
                valid[1] = area.isValid();
                frame.dispose();
            }
        });
        assertTrue(valid[0]);
        assertFalse(valid[1]);
    }

    @Test
    public void traverseReturnsTheDepthFirstTreeEdges() {
        Graph graph = new Graph();
        Node[] n = new Node[5];
        for (int i = 0; i < n.length; i++) {
            n[i] = graph.createNode();
        }
        // From n0 the walk takes e01, then e12, then e24 from n2. The self loop, n1 back to n0 and
        // n0's direct edge to n2 all reach visited nodes. n3 is absent because only the edge from
        // n3 leads to n0, so edges are followed from source to target only.
        Edge e01 = graph.createEdge(n[0], n[1]);
        Edge e12 = graph.createEdge(n[1], n[2]);
        graph.createEdge(n[0], n[2]);
        graph.createEdge(n[2], n[2]);
        graph.createEdge(n[3], n[0]);
        graph.createEdge(n[1], n[0]);
        Edge e24 = graph.createEdge(n[2], n[4]);
        assertEquals(Arrays.asList(new Object[] {e01, e12, e24}), new EdgeScheduler().traverse(n[0]));
    }

    @Test
    public void painterAdapterOutlinesAndPaintsThroughThePainter() {
        final StringBuffer log = new StringBuffer();
        PainterAdapter adapter = new PainterAdapter(new Painter() {
            public Shape getPrimary(PaintItem item) {
                return new Rectangle(1, 2, 3, 4);
            }

            public Shape getSecondary(PaintItem item) {
                return new Rectangle(5, 6, 7, 8);
            }

            public void paintPrimary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4) {
                log.append("primary ").append(x1 + x2 + x3 + x4).append(' ');
            }

            public void paintSecondary(PaintItem item, Graphics2D graphics, double x1, double x2, double x3, double x4) {
                log.append("secondary ").append(x1 * x2 * x3 * x4);
            }
        });
        // Null items are passed because the stub ignores them; the built shapes keep the painter's
        // bounds.
        assertEquals(new Rectangle(1, 2, 3, 4), adapter.buildPrimary(null).getBounds());
        assertEquals(new Rectangle(5, 6, 7, 8), adapter.buildSecondary(null).getBounds());
        adapter.paintPrimary(null, null, 1, 2, 3, 4);
        adapter.paintSecondary(null, null, 1, 2, 3, 4);
        // A sum of 10 and a product of 24 show the four coordinates reach the painter unchanged.
        assertEquals("primary 10.0 secondary 24.0", log.toString());
    }

    @Test
    public void mappingContextRecordsTheCopiesTheDelegateMakes() {
        final Graph copies = new Graph();
        app.model.CopyFactory delegate = new app.model.CopyFactory() {
            public Edge recordStep(Graph scope, Node from, Node to, Edge original) {
                return copies.createEdge(from, to);
            }

            public Node recordNode(Graph scope, Node original) {
                return copies.createNode();
            }

            public Graph getContext() {
                return copies;
            }

            public void transfer(Graph from, Graph to, Map nodeMap, Map stepMap) {
            }

            public void transferSimple(Graph from, Graph to) {
            }
        };
        Graph graph = new Graph();
        Node a = graph.createNode();
        Edge ab = graph.createEdge(a, graph.createNode());
        EdgeList results = new EdgeList();
        Map copyToOriginal = new HashMap();
        Map originalToCopy = new HashMap();
        Map stepToOriginal = new HashMap();
        // The context forwards each call to the delegate and records the copy in the three maps
        // and the result list.
        MappingContext context = new MappingContext(delegate, results, copyToOriginal, originalToCopy, stepToOriginal);
        Node copy = context.recordNode(graph, a);
        // The step is created in the delegate's copies graph, mapped back to ab and appended to
        // results.
        Edge step = context.recordStep(graph, copy, copy, ab);
        assertSame(copies, step.getGraph());
        assertSame(a, copyToOriginal.get(copy));
        assertSame(copy, originalToCopy.get(a));
        assertSame(ab, stepToOriginal.get(step));
        assertEquals(Arrays.asList(new Object[] {step}), results);
    }

    @Test
    public void cubicPolynomialEvaluatesAtAPoint() {
        // With the constant term first, 1 + 2*2 + 3*4 + 4*8 = 49, while the reverse order would
        // give 26, so the test pins the coefficient order.
        assertEquals(49f, new CubicPolynomial(1, 2, 3, 4).evaluate(2), 0);
    }
}
