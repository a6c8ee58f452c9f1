/*
 * Base for timed tasks that act on a Scene's size. The width and height are recorded at
 * construction and again at start, and applySize writes them back to the scene. While the task
 * runs with a sink, the scene itself is replaced in that sink by its resolved elements, and stop
 * swaps them back.
 */
package app.table;

abstract class BoundsTrackingTask extends RenderTask {
    final Scene scene;
    final app.model.SizeValue model;
    double savedWidth;
    double savedHeight;
    private final ItemSink listener;

    BoundsTrackingTask(Scene scene, app.model.SizeValue model, Lifecycle lifecycle, long duration, ItemSink listener) {
        super(lifecycle, duration);
        this.scene = scene;
        this.model = model;
        this.listener = listener;
        savedWidth = scene.getWidth();
        savedHeight = scene.getHeight();
    }

    public void start() {
        super.start();
        // The size is read again after super.start, so the saved values match the scene when
        // running begins rather than when the task was built.
        savedWidth = scene.getWidth();
        savedHeight = scene.getHeight();
        if (listener != null) {
            listener.removeItem(scene);
            ImageUtil.addItems(scene, listener);
        }
    }

    public void stop() {
        if (listener != null) {
            ImageUtil.removeItems(scene, listener);
            listener.addItem(scene);
        }
        super.stop();
    }

    void applySize() {
        scene.setSize(savedWidth, savedHeight);
    }
}
