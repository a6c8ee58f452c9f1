/*
 * Told of an error that a step of a task threw.
 */
package app.table;

interface ErrorHandler {
    void onError(Throwable error);
}
