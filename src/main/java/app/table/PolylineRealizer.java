/*
 * An edge realizer drawn as straight segments through its bends.
 */
package app.table;

class PolylineRealizer extends Settings {
}
