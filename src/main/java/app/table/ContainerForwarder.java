/*
 * Forwards AWT container add and remove events to the owner, passing on only the child component
 * that was added or removed.
 */
package app.table;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

final class ContainerForwarder implements ContainerListener {
    private final ContainerOwner owner;

    ContainerForwarder(ContainerOwner owner) {
        this.owner = owner;
    }

    public void componentRemoved(ContainerEvent event) {
        owner.childRemoved(event.getChild());
    }

    public void componentAdded(ContainerEvent event) {
        owner.childAdded(event.getChild());
    }
}
