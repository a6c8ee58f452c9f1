/*
 * Plays a RenderTask on the Swing event thread: start, one setProgress a frame, 40 ms apart and
 * ending at exactly 1, then stop. The calling thread sleeps between frames. A step that throws is
 * reported to an ErrorCapture; then the task is stopped and play rethrows that error.
 */
package app.table;

import javax.swing.SwingUtilities;

class TaskRunner {
    private static final long FRAME_MILLIS = 40;

    void play(RenderTask task) {
        Throwable[] captured = new Throwable[1];
        ErrorHandler handler = new ErrorCapture(this, captured);
        int frames = (int) Math.max(1, task.getDuration() / FRAME_MILLIS);
        for (int frame = 0; frame <= frames + 1; frame++) {
            if (frame > 1 && frame <= frames) {
                try {
                    Thread.sleep(FRAME_MILLIS);
                } catch (InterruptedException e) {
                    handler.onError(e);
                }
            }
            step(task, frame, frames, handler);
            Throwable error = captured[0];
            if (error != null) {
                if (frame <= frames) {
                    step(task, frames + 1, frames, handler);
                }
                if (error instanceof Error) {
                    throw (Error) error;
                }
                throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
            }
        }
    }

    /**
     * Frame 0 starts the task, frames + 1 stops it, and the frames between set the progress.
     */
    private static void step(final RenderTask task, final int frame, final int frames, final ErrorHandler handler) {
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        if (frame == 0) {
                            task.start();
                        } else if (frame > frames) {
                            task.stop();
                        } else {
                            task.setProgress((double) frame / frames);
                        }
                    } catch (Throwable error) {
                        handler.onError(error);
                    }
                }
            });
        } catch (Exception error) {
            handler.onError(error);
        }
    }
}
