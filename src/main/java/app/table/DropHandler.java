/*
 * Makes a component a drop target whose events a DropDispatcher routes. It holds the listener that
 * the current drag was given, and the two flavors the dispatcher tries first: a Scene, then a
 * string, each behind a Filter that accepts an event offering that flavor.
 */
package app.table;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetListener;

class DropHandler {
    private final DropDispatcher dispatcher = new DropDispatcher(this, null);
    private final Filter preferredFilter = new Filter(getPreferredFlavor());
    private final Filter secondaryFilter = new Filter(getSecondaryFlavor());
    private DropTargetListener activeListener;

    DropHandler(Component component) {
        new DropTarget(component, dispatcher);
    }

    DropDispatcher getDispatcher() {
        return dispatcher;
    }

    static DropTargetListener getActiveListener(DropHandler handler) {
        return handler.activeListener;
    }

    static void setActiveListener(DropHandler handler, DropTargetListener listener) {
        handler.activeListener = listener;
    }

    static DataFlavor getPreferredFlavor() {
        return new DataFlavor(Scene.class, "Scene");
    }

    static DataFlavor getSecondaryFlavor() {
        return DataFlavor.stringFlavor;
    }

    static Filter getPreferredFilter(DropHandler handler) {
        return handler.preferredFilter;
    }

    static Filter getSecondaryFilter(DropHandler handler) {
        return handler.secondaryFilter;
    }

    static class Filter {
        private final DataFlavor flavor;

        Filter(DataFlavor flavor) {
            this.flavor = flavor;
        }

        boolean accepts(DropTargetDragEvent event) {
            return event.isDataFlavorSupported(flavor);
        }
    }
}
