/*
 * An item that a Painter draws.
 */
package app.table;

interface PaintItem {
}
