/*
 * The node realizer: a node's box and its labels, painted as a filled, outlined box. createNode of
 * an ItemResolver binds it to that resolver and node. abortLoops and fallThrough are flags that the
 * loops of this package read; nothing sets them.
 */
package app.table;

import app.geom.Geometry;
import app.graph.Node;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * The box is the only geometry: bounds, centre, hit test, union and painting all read it, so
 * changing it through setSize moves them all.
 */
class Scene implements Paintable {
    static boolean abortLoops;
    static boolean fallThrough;
    private final Rectangle2D.Double box;
    /**
     * Raw list of NodeLabel; getLabel casts each entry back.
     */
    private final List labels = new ArrayList();
    private ItemResolver resolver;
    private Node element;

    /**
     * x and y are the top-left corner. Example: Scene(100, 50, 40, 20) has centre (120, 60) and
     * bounds (100, 50, 40, 20).
     */
    Scene(double x, double y, double width, double height) {
        box = new Rectangle2D.Double(x, y, width, height);
    }

    void bind(ItemResolver resolver, Node element) {
        this.resolver = resolver;
        this.element = element;
    }

    ItemResolver getResolver() {
        return resolver;
    }

    Node getElement() {
        return element;
    }

    double getX() {
        return box.x;
    }

    double getY() {
        return box.y;
    }

    double getWidth() {
        return box.width;
    }

    double getHeight() {
        return box.height;
    }

    double getCenterX() {
        return box.getCenterX();
    }

    double getCenterY() {
        return box.getCenterY();
    }

    /**
     * The corner stays fixed, so the centre moves. Growing a 40 wide box at x 100 to 80 moves the
     * centre from 120 to 140.
     */
    void setSize(double width, double height) {
        box.width = width;
        box.height = height;
    }

    boolean contains(double x, double y) {
        return box.contains(x, y);
    }

    /**
     * rect is passed both as an input and as the result argument, so the caller's rectangle is the
     * one updated.
     */
    void calcUnionRect(Rectangle2D rect) {
        Geometry.union(rect, box, rect);
    }

    /**
     * Only the box is copied; labels, resolver and node are not, so the copy starts unbound and
     * without labels.
     */
    Scene createCopy() {
        return new Scene(box.x, box.y, box.width, box.height);
    }

    int labelCount() {
        return labels.size();
    }

    NodeLabel getLabel(int index) {
        return (NodeLabel) labels.get(index);
    }

    /**
     * Sets the back-reference and appends. createLabel also sets it but does not append, so a
     * created label counts only after addLabel.
     */
    void addLabel(NodeLabel label) {
        label.realizer = this;
        labels.add(label);
    }

    void removeLabel(NodeLabel label) {
        labels.remove(label);
    }

    NodeLabel createLabel() {
        NodeLabel label = new NodeLabel();
        label.realizer = this;
        return label;
    }

    /**
     * Rounds outward to whole pixels: a box at (100.25, 50.25) sized 40 x 20 gives (100, 50, 41,
     * 21).
     */
    public Rectangle getBounds() {
        return box.getBounds();
    }

    /**
     * The outline is drawn after the fill, so it sits on top of the fill's edge.
     */
    public void paint(Graphics2D graphics) {
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fill(box);
        graphics.setColor(Color.BLACK);
        graphics.draw(box);
    }
}
