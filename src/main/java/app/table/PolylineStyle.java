/*
 * The edge style of straight segments through the bends.
 */
package app.table;

class PolylineStyle implements EdgeStyle {
}
