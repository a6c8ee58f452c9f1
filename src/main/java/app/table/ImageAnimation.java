/*
 * Base of the animations that show an image of a PaintSource in an ImageView. Progress, mapped
 * through the timing, moves the view's offset from the start point to the end point and its scale
 * from one size to the other. stop takes the view out of the resolver and the sink.
 */
package app.table;

import app.model.PointValue;
import app.model.SizeValue;
import app.model.Timing;

abstract class ImageAnimation extends RenderTask {
    final PaintSource source;
    final ItemResolver resolver;
    final ItemSink sink;
    final RenderOptions options;
    ImageView view;
    private final PointValue startPoint;
    private final PointValue endPoint;
    private final SizeValue from;
    private final SizeValue to;
    private final Timing timing;

    ImageAnimation(PaintSource source, ItemResolver resolver, PointValue startPoint, PointValue endPoint, SizeValue from, SizeValue to, Timing timing, Lifecycle lifecycle, long duration, ItemSink sink, RenderOptions options) {
        super(lifecycle, duration);
        this.source = source;
        this.resolver = resolver;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.from = from;
        this.to = to;
        this.timing = timing;
        this.sink = sink;
        this.options = options;
    }

    void attachView(ImageView view) {
        place(view, timing.map(0));
    }

    public void setProgress(double progress) {
        place(view, timing.map(progress));
    }

    private void place(ImageView view, double t) {
        view.setPlacement(startPoint.getX() + (endPoint.getX() - startPoint.getX()) * t,
                startPoint.getY() + (endPoint.getY() - startPoint.getY()) * t,
                from.getWidth() + (to.getWidth() - from.getWidth()) * t,
                from.getHeight() + (to.getHeight() - from.getHeight()) * t);
    }

    public void stop() {
        resolver.removeItem(view);
        if (sink != null) {
            sink.removeItem(view);
        }
        super.stop();
    }
}
