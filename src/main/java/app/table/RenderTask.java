/*
 * A timed task: started, driven with progress from 0 to 1 over its duration, then stopped. start
 * and stop tell the lifecycle, when there is one.
 */
package app.table;

abstract class RenderTask {
    private final Lifecycle lifecycle;
    private final long duration;

    RenderTask(Lifecycle lifecycle, long duration) {
        this.lifecycle = lifecycle;
        this.duration = duration;
    }

    public void start() {
        if (lifecycle != null) {
            lifecycle.onStart();
        }
    }

    public void stop() {
        if (lifecycle != null) {
            lifecycle.onStop();
        }
    }

    public abstract void setProgress(double progress);

    long getDuration() {
        return duration;
    }
}
