/*
 * Base of an owner told of each child added to or removed from its container.
 */
package app.table;

import java.awt.Component;
import java.awt.Container;

abstract class ContainerOwner {
    ContainerOwner(Container container) {
        container.addContainerListener(new ContainerForwarder(this));
    }

    abstract void childAdded(Component child);

    abstract void childRemoved(Component child);
}
