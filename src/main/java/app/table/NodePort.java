/*
 * An absolute area on a node where an edge end is held. A realizer holds at most one for its source
 * and one for its target; the static accessors read and write them, and null clears one.
 */
package app.table;

class NodePort extends java.awt.geom.Rectangle2D.Double {
    NodePort(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    static NodePort getSourcePortOf(Settings realizer) {
        return realizer.sourceNodePort;
    }

    static NodePort getTargetPortOf(Settings realizer) {
        return realizer.targetNodePort;
    }

    static void setSourcePortOf(NodePort port, Settings realizer) {
        realizer.sourceNodePort = port;
    }

    static void setTargetPortOf(NodePort port, Settings realizer) {
        realizer.targetNodePort = port;
    }
}
