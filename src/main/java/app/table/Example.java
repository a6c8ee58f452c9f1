/*
 * The library's one short example. Three scenes A, B and C, with C lying across the edge A->B; the
 * edge has a bend and a label near A. An InterEdgeRouter previews the route at a point inside C,
 * finds the edge there and splits it into A->C and C->B. The edges are printed, and the graph is
 * written as a PNG to the file named by the first argument.
 */
package app.table;

import app.geom.Location;
import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.layout.EdgeLabelLayout;
import app.layout.LabelProvider;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class Example {
    public static void main(String[] args) throws IOException {
        ItemResolver graph = new ItemResolver();
        Node a = graph.createNode(new Scene(0, 0, 40, 40));
        Node b = graph.createNode(new Scene(300, 0, 40, 40));
        Node c = graph.createNode(new Scene(170, 10, 60, 60));
        Edge edge = graph.createEdge(a, b, new PolylineRealizer());
        graph.getEdgeRealizer(edge).addBend(100, 60);
        LabelProvider labels = graph.getLabelProvider();
        EdgeLabelLayout label = labels.createDefaultEdgeLabel(edge, new OrientedBox(30, 30, 30, 12));
        labels.addEdgeLabel(edge, label);
        RenderOptions options = new RenderOptions(graph, true);

        InterEdgeRouter router = new InterEdgeRouter();
        router.setActive(true);
        InterEdgePreview preview = router.newInterEdgeData();
        Location point = new Location(200, 42);
        router.applyEdgeRoute(options, point.getX(), point.getY(), preview);
        System.out.println("preview bounds: " + preview.getBounds());
        Edge found = router.findEdgeAt(options, point);
        router.routeInterEdge(graph, found, point, c);

        for (EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
            Settings realizer = graph.getEdgeRealizer(edges.edge());
            System.out.println(edges.edge().source().index() + " -> " + edges.edge().target().index()
                    + ": " + realizer.bendCount() + " bends, " + realizer.labelCount() + " labels");
        }
        Rectangle bounds = graph.getBounds();
        bounds.grow(10, 10);
        ImageIO.write(ImageUtil.renderToImage(ImageUtil.toPaintSource(graph), bounds, options), "png", new File(args[0]));
    }
}
