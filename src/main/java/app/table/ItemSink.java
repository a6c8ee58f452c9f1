/*
 * Takes paintable items to show, and gives them up again.
 */
package app.table;

interface ItemSink {
    void addItem(Paintable item);

    void removeItem(Paintable item);
}
