/*
 * A Cursor over the bends of an edge realizer.
 */
package app.table;

import java.util.Collection;

class BendCursor extends app.graph.Cursor {
    BendCursor(Collection bends) {
        super(bends);
    }

    Bend bend() {
        return (Bend) current();
    }
}
