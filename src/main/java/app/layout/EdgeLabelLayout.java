/*
 * A label on an edge, as a layout engine sees it.
 */
package app.layout;

public interface EdgeLabelLayout {
}
