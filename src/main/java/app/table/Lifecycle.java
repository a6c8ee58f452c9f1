/*
 * Told when a task starts and when it stops.
 */
package app.table;

interface Lifecycle {
    void onStart();

    void onStop();
}
