/*
 * Image animation that renders its source once, with options and a 10-pixel margin, and shows that
 * fixed image in an ImageView. The view is registered with the resolver, and with the sink when
 * there is one, before the base animation starts. The short constructor takes start and end points
 * and sizes from a SourceSpec and also passes the spec itself as the timing.
 */
package app.table;

import java.awt.Rectangle;

class SimpleImageTransition extends ImageAnimation {
    SimpleImageTransition(PaintSource source, ItemResolver resolver, SourceSpec spec, Lifecycle lifecycle, long duration, ItemSink sink, RenderOptions options) {
        this(source, resolver, SourceSpec.getStartPoint(spec), SourceSpec.getEndPoint(spec), SourceSpec.getFrom(spec), SourceSpec.getTo(spec), spec, lifecycle, duration, sink, options);
    }

    SimpleImageTransition(PaintSource source, ItemResolver resolver, app.model.PointValue startPoint, app.model.PointValue endPoint, app.model.SizeValue from, app.model.SizeValue to, app.model.Timing timing, Lifecycle lifecycle, long duration, ItemSink sink, RenderOptions options) {
        super(source, resolver, startPoint, endPoint, from, to, timing, lifecycle, duration, sink, options);
    }

    public void start() {
        Rectangle rectangle = new Rectangle(source.getBounds());
        rectangle.grow(10, 10);
        ImageNodePainter imagePainter = ImageUtil.renderPaintedImage(source, rectangle, options);
        view = new ImageView(imagePainter);
        attachView(view);
        resolver.addItem(view);
        if (sink != null)
            sink.addItem(view);
        // The base start runs last, so the view is attached and registered before the animation
        // begins.
        super.start();
    }
}
