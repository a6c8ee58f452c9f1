/*
 * A new Port with the same offset as another, for a realizer that must not share its ports.
 */
package app.table;

class PortSnapshot extends Port {
    PortSnapshot(Port port) {
        super(port.offsetX, port.offsetY);
    }
}
