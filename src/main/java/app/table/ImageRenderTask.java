/*
 * Shows a pre-rendered raster of a PaintSource while a timed RenderTask runs. start renders the
 * source with a 10-pixel margin, registers the raster with the resolver and with the sink when
 * there is one, then starts the base task. setProgress forwards progress to the raster, and stop
 * unregisters and drops it, so setProgress only has a raster to act on between start and stop.
 */
package app.table;

import java.awt.Rectangle;

final class ImageRenderTask extends RenderTask {
    private final PaintSource source;
    private final ItemResolver target;
    private final boolean antialias;
    private final ItemSink listener;
    private final RenderOptions renderHints;
    private RasterBuffer image;

    public ImageRenderTask(PaintSource source, ItemResolver target, boolean antialias, Lifecycle lifecycle, long duration, ItemSink listener, RenderOptions renderHints) {
        super(lifecycle, duration);
        this.source = source;
        this.target = target;
        this.antialias = antialias;
        this.listener = listener;
        this.renderHints = renderHints;
    }

    public void start() {
        Rectangle rectangle = new Rectangle(source.getBounds());
        rectangle.grow(10, 10);
        // The third argument is the larger of a quarter of the grown width or height, capped at
        // 16: bounds of 40x20 grow to 60x40 and give max(15, 10) = 15, while bounds of 100x20 give
        // 30, which is capped to 16.
        image = RasterBuffer.create(ImageUtil.renderPaintedImage(source, rectangle, renderHints), rectangle,
                Math.min(16,
                Math.max((int) Math.rint(rectangle.getWidth() / 4.0), (int) Math.rint(rectangle.getHeight() / 4.0))), antialias);
        target.addItem(image);
        if (listener != null)
            listener.addItem(image);
        super.start();
    }

    public void setProgress(double progress) {
        image.setProgress(progress);
    }

    /**
     * Unregistration mirrors start in reverse order, and the raster is released before the base
     * task stops.
     */
    public void stop() {
        if (listener != null)
            listener.removeItem(image);
        target.removeItem(image);
        image = null;
        super.stop();
    }
}
