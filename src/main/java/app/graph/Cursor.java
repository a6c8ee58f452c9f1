/*
 * Walks a snapshot of a collection taken when the cursor is made, so the collection may change,
 * items removed included, while the cursor walks it.
 */
package app.graph;

import java.util.Collection;

public class Cursor {
    private final Object[] items;
    private int position;

    public Cursor(Collection items) {
        this.items = items.toArray();
    }

    public boolean isValid() {
        return position >= 0 && position < items.length;
    }

    public boolean ok() {
        return isValid();
    }

    public Object current() {
        return items[position];
    }

    public void next() {
        position++;
    }

    public void prev() {
        position--;
    }

    public void toFirst() {
        position = 0;
    }

    public void toLast() {
        position = items.length - 1;
    }
}
