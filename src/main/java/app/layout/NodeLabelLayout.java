/*
 * A label on a node, as a layout engine sees it.
 */
package app.layout;

public interface NodeLabelLayout {
}
