/*
 * The key under which a GenericRealizer configuration registers how its edge is drawn.
 */
package app.table;

interface EdgeStyle {
}
