/*
 * Routes drag-and-drop events to one listener, chosen per drag by data flavor. Listeners are
 * registered per DataFlavor. On dragEnter, if the handler has no active listener, one is picked
 * and stored on the handler, and every later event goes to that stored listener. drop forwards the
 * event and then clears it, so the next drag chooses afresh. When no listener matches, drags are
 * rejected and drops are completed as failed.
 */
package app.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.HashMap;
import java.util.Map;

final class DropDispatcher implements DropTargetListener {
    private final Map listeners;
    private final DropHandler handler;

    private DropDispatcher(DropHandler handler) {
        this.handler = handler;
        listeners = new HashMap();
    }

    /**
     * A null listener removes the flavor's mapping; registering the same flavor again replaces the
     * earlier listener.
     */
    public void register(DataFlavor flavor, DropTargetListener listener) {
        if (listener != null) {
            listeners.put(flavor, listener);
            if (!Scene.fallThrough)
                return;
        }
        listeners.remove(flavor);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * An active listener left from an earlier drag is reused rather than chosen again, since only
     * drop clears it.
     */
    public void dragEnter(DropTargetDragEvent event) {
        if (DropHandler.getActiveListener(handler) == null)
            DropHandler.setActiveListener(handler, findListener(event));
        if (DropHandler.getActiveListener(handler) != null) {
            DropHandler.getActiveListener(handler).dragEnter(event);
            if (!Scene.fallThrough)
                return;
        }
        event.rejectDrag();
    }

    /**
     * Forwards without clearing the active listener, so a drag that exits and comes back keeps the
     * same one.
     */
    public void dragExit(DropTargetEvent event) {
        if (DropHandler.getActiveListener(handler) != null)
            DropHandler.getActiveListener(handler).dragExit(event);
    }

    public void dragOver(DropTargetDragEvent event) {
        if (DropHandler.getActiveListener(handler) != null)
            DropHandler.getActiveListener(handler).dragOver(event);
    }

    public void drop(DropTargetDropEvent event) {
        if (DropHandler.getActiveListener(handler) != null) {
            DropHandler.getActiveListener(handler).drop(event);
            DropHandler.setActiveListener(handler, null);
            if (!Scene.fallThrough)
                return;
        }
        event.dropComplete(false);
    }

    public void dropActionChanged(DropTargetDragEvent event) {
        if (DropHandler.getActiveListener(handler) != null) {
            DropHandler.getActiveListener(handler).dropActionChanged(event);
            if (!Scene.fallThrough)
                return;
        }
        event.rejectDrag();
    }

    /**
     * Tries the handler's preferred flavor and then its secondary flavor, each only when its
     * filter accepts the event, then the event's own flavors in listed order. The first flavor
     * with a registered listener wins, and null means none matched.
     */
    private DropTargetListener findListener(DropTargetDragEvent event) {
        boolean fallThrough = Scene.fallThrough;
        if (DropHandler.getPreferredFilter(handler).accepts(event)) {
            DropTargetListener listener = listenerFor(DropHandler.getPreferredFlavor());
            if (listener != null) {
                return listener;
            }
        }
        if (DropHandler.getSecondaryFilter(handler).accepts(event)) {
            DropTargetListener listener = listenerFor(DropHandler.getSecondaryFlavor());
            if (listener != null)
                return listener;
        }
        DataFlavor[] currentDataFlavors = event.getCurrentDataFlavors();
        int index = 0;
        while (index < currentDataFlavors.length) {
            DropTargetListener listener = listenerFor(currentDataFlavors[index]);
            if (listener != null) {
                return listener;
            }
            ++index;
            if (fallThrough)
                break;
        }
        return null;
    }

    private DropTargetListener listenerFor(DataFlavor flavor) {
        return (DropTargetListener) listeners.get(flavor);
    }

    DropDispatcher(DropHandler handler, EmptyMarker helper) {
        this(handler);
    }
}
