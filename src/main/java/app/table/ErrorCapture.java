/*
 * Stores each reported error in slot 0 of the caller's array, so only the latest survives; the
 * array needs at least one element.
 */
package app.table;

class ErrorCapture implements ErrorHandler {
    private final Throwable[] captured;
    private final TaskRunner runner;

    ErrorCapture(TaskRunner runner, Throwable[] captured) {
        this.runner = runner;
        this.captured = captured;
    }

    public void onError(Throwable error) {
        captured[0] = error;
    }
}
