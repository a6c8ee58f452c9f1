/*
 * The edge realizer: the edge's ports, bends and labels, its paint settings and whether it is
 * visible and selected. It is painted as the path from the source point through the bends to the
 * target point. createEdge of an ItemResolver binds it to that resolver and edge.
 */
package app.table;

import app.geom.Geometry;
import app.geom.Location;
import app.graph.Edge;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloneable lets createCopy start from Object.clone, which is shallow, so createCopy replaces
 * every mutable part it must not share.
 */
class Settings implements Paintable, Cloneable {
    /**
     * Read and written through NodePort's static accessors and null until set. createCopy does not
     * replace them, so a copy refers to the same NodePort objects.
     */
    NodePort sourceNodePort;
    NodePort targetNodePort;
    private ItemResolver resolver;
    private Edge edge;
    private Port sourcePort;
    private Port targetPort;
    private List bends = new ArrayList();
    private List labels = new ArrayList();
    private boolean selected;
    private boolean visible = true;
    private byte mode;
    private Stroke style = new BasicStroke(1);
    private int policy;
    private double level;
    private double range;

    /**
     * Both ends start at zero offset, so they sit on the node centres until replaced. The setters
     * are used so that each port's realizer is this.
     */
    Settings() {
        setSourcePort(new Port(0, 0));
        setTargetPort(new Port(0, 0));
    }

    void bind(ItemResolver resolver, Edge edge) {
        this.resolver = resolver;
        this.edge = edge;
    }

    ItemResolver getResolver() {
        return resolver;
    }

    Edge getEdge() {
        return edge;
    }

    /**
     * Needs bind first: with no resolver or edge these calls cannot resolve a node. path,
     * contains, getBounds and calcUnionRect depend on the binding in the same way.
     */
    Scene getSourceRealizer() {
        return resolver.getNodeRealizer(edge.source());
    }

    Scene getTargetRealizer() {
        return resolver.getNodeRealizer(edge.target());
    }

    Port getSourcePort() {
        return sourcePort;
    }

    Port getTargetPort() {
        return targetPort;
    }

    /**
     * The port takes this as its owner; a port replaced here keeps its old realizer reference.
     */
    void setSourcePort(Port port) {
        port.realizer = this;
        sourcePort = port;
    }

    void setTargetPort(Port port) {
        port.realizer = this;
        targetPort = port;
    }

    /**
     * Appended at the end, so the path passes through the bends in the order they were added.
     */
    Bend addBend(double x, double y) {
        Bend bend = new Bend(this, x, y);
        bends.add(bend);
        return bend;
    }

    int bendCount() {
        return bends.size();
    }

    Bend getBend(int index) {
        return (Bend) bends.get(index);
    }

    BendCursor bends() {
        return new BendCursor(bends);
    }

    /**
     * Returns the removed bend, or null when the bend is not on this edge.
     */
    Bend removeBend(Bend bend) {
        // List.remove(Object) matches by equals and takes only the first match.
        return bends.remove(bend) ? bend : null;
    }

    void clearBends() {
        bends.clear();
    }

    int minBendCount() {
        return 0;
    }

    int labelCount() {
        return labels.size();
    }

    EdgeLabel getLabel(int index) {
        return (EdgeLabel) labels.get(index);
    }

    void addLabel(EdgeLabel label) {
        label.realizer = this;
        labels.add(label);
    }

    void removeLabel(EdgeLabel label) {
        labels.remove(label);
    }

    /**
     * Removes by position, unlike removeLabel: later labels shift down by one index.
     */
    void removeLabelAt(int index) {
        labels.remove(index);
    }

    EdgeLabel createLabel() {
        EdgeLabel label = new EdgeLabel();
        label.realizer = this;
        return label;
    }

    /**
     * A copy of the same class, unbound, with its own bends, labels and ports.
     */
    Settings createCopy() {
        Settings copy;
        try {
            // Gives the copy this object's class and field values, including selection, visibility
            // and paint settings.
            copy = (Settings) clone();
        } catch (CloneNotSupportedException e) {
            // Reached only if clone refuses; the class implements Cloneable, so Object.clone
            // accepts it.
            throw new IllegalStateException(e);
        }
        // Unbound, so the copy cannot build its path until bind is called.
        copy.bind(null, null);
        // PortSnapshot keeps the offsets in new Port objects, and setSourcePort makes the copy
        // their owner.
        copy.setSourcePort(new PortSnapshot(sourcePort));
        copy.setTargetPort(new PortSnapshot(targetPort));
        // A new list is needed because clone left the copy sharing this one. addBend then makes
        // each new Bend belong to the copy.
        copy.bends = new ArrayList();
        for (int i = 0; i < bends.size(); i++) {
            copy.addBend(getBend(i).getX(), getBend(i).getY());
        }
        copy.labels = new ArrayList();
        for (int i = 0; i < labels.size(); i++) {
            // Each label is copied for the copy, so no label object is shared between the two
            // realizers.
            copy.labels.add(getLabel(i).createCopy(copy));
        }
        return copy;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The apply overloads are chosen by argument type: a boolean sets visibility, a byte sets
     * mode, an int sets policy and a double sets level. An int literal such as 2 therefore sets
     * policy, not mode; range has its own name because it is also a double.
     */
    void apply(boolean visible) {
        this.visible = visible;
    }

    boolean isVisible() {
        return visible;
    }

    byte getMode() {
        return mode;
    }

    void apply(byte mode) {
        this.mode = mode;
    }

    Stroke getStyle() {
        return style;
    }

    void apply(Stroke style) {
        this.style = style;
    }

    int getPolicy() {
        return policy;
    }

    void apply(int policy) {
        this.policy = policy;
    }

    double getLevel() {
        return level;
    }

    void apply(double level) {
        this.level = level;
    }

    double getRange() {
        return range;
    }

    void applyRange(double range) {
        this.range = range;
    }

    /**
     * Built anew on each call from the resolver's absolute end points and the bends in list order,
     * so it follows the current node positions.
     */
    private Path2D path() {
        Path2D path = new Path2D.Double();
        Location source = resolver.getSourcePointAbs(edge);
        path.moveTo(source.getX(), source.getY());
        for (int i = 0; i < bends.size(); i++) {
            path.lineTo(getBend(i).getX(), getBend(i).getY());
        }
        Location target = resolver.getTargetPointAbs(edge);
        path.lineTo(target.getX(), target.getY());
        return path;
    }

    /**
     * Whether the point lies within 3 of the path.
     */
    boolean contains(double x, double y) {
        // A 6 wide stroke with round caps reaches 3 to each side of the path. On a horizontal
        // segment at y = 0, the point (x, 2.9) is inside and (x, 3.5) is not.
        return new BasicStroke(6, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND).createStrokedShape(path()).contains(x, y);
    }

    void calcUnionRect(Rectangle2D rect) {
        Geometry.union(rect, path().getBounds2D(), rect);
    }

    public Rectangle getBounds() {
        return path().getBounds();
    }

    /**
     * A hidden edge draws nothing at all, not even its bend handles.
     */
    public void paint(Graphics2D graphics) {
        if (!visible) {
            return;
        }
        graphics.setColor(Color.BLACK);
        graphics.setStroke(style);
        graphics.draw(path());
        // The loop condition includes selected, so an unselected edge skips it. Each handle is a 6
        // x 6 square centred on its bend.
        for (int i = 0; selected && i < bends.size(); i++) {
            graphics.fill(new Rectangle2D.Double(getBend(i).getX() - 3, getBend(i).getY() - 3, 6, 6));
        }
    }
}
