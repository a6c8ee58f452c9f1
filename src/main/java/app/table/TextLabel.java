/*
 * Holds a fixed string that toString returns unchanged, null included.
 */
package app.table;

final class TextLabel {
    private final String text;

    TextLabel(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
