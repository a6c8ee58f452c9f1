/*
 * The default image scales at the start and the end of an animation: natural size.
 */
package app.table;

import app.model.SizeValue;

final class SizeDefaults {
    static final SizeValue INITIAL = new SizeValue(1, 1);
    static final SizeValue FINAL = new SizeValue(1, 1);

    private SizeDefaults() {
    }
}
