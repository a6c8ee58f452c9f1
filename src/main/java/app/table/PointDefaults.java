/*
 * The default image offset: none.
 */
package app.table;

import app.model.PointValue;

final class PointDefaults {
    static final PointValue DEFAULT = new PointValue(0, 0);

    private PointDefaults() {
    }
}
