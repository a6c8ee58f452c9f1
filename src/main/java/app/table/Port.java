/*
 * Where an edge meets its end node: a fixed offset from the node's centre. A port is never changed;
 * an edge that moves its end gets a new one. The Settings it is set on owns it.
 */
package app.table;

class Port {
    final double offsetX;
    final double offsetY;
    Settings realizer;

    Port(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    double getX(Scene node) {
        return node.getCenterX() + offsetX;
    }

    double getY(Scene node) {
        return node.getCenterY() + offsetY;
    }

    Settings getRealizer() {
        return realizer;
    }
}
