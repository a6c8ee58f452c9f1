/*
 * Static helpers for turning a PaintSource into off-screen images and for moving a Scene's
 * elements into or out of an ItemSink. renderToImage allocates a screen-compatible buffer sized to
 * the rectangle, applies rendering hints, shifts the origin so the rectangle's corner lands at
 * pixel 0,0 and lets the source paint. The painted-image factories wrap such buffers in an
 * ImageNodePainter. applyConvolution runs a ConvolveOp and, when the op cannot process the image,
 * falls back to a plain copy.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ConvolveOp;
import java.awt.image.ImagingOpException;

final class ImageUtil {
    static final app.model.Sink fallbackSink = new FallbackSink();
    static final double unitScale = 1.0;

    private ImageUtil() {
    }

    /**
     * When target is null, ConvolveOp.filter allocates the destination, so callers must use the
     * returned image.
     */
    static BufferedImage applyConvolution(ConvolveOp op, BufferedImage image, BufferedImage target) {
        try {
            return op.filter(image, target);
        } catch (ImagingOpException error) {
            return drawInto(image, target);
        }
    }

    /**
     * Copies the image unfiltered. A null target is replaced by a new image with the source's
     * color model and size, so the fallback always returns a usable destination.
     */
    private static BufferedImage drawInto(BufferedImage image, BufferedImage target) {
        if (target == null) {
            ColorModel colorModel = image.getColorModel();
            target = new BufferedImage(colorModel,
                    colorModel.createCompatibleWritableRaster(image.getWidth(), image.getHeight()),
                    colorModel.isAlphaPremultiplied(), null);
        }
        Graphics2D graphics = target.createGraphics();
        try {
            graphics.drawImage(image, 0, 0, null);
        } finally {
            graphics.dispose();
        }
        return target;
    }

    /**
     * Walks the scene element's cursor and hands each resolved item to the sink; removeAll mirrors
     * this with removeItem.
     */
    private static void addAll(Scene scene, ItemSink sink) {
        boolean fallThrough = Scene.fallThrough;
        ItemResolver resolver = scene.getResolver();
        app.graph.Cursor iterator = scene.getElement().cursor();
        while (iterator.isValid()) {
            sink.addItem(resolver.resolve(iterator.current()));
            iterator.next();
            if (fallThrough)
                break;
        }
    }

    private static void removeAll(Scene scene, ItemSink sink) {
        boolean fallThrough = Scene.fallThrough;
        ItemResolver resolver = scene.getResolver();
        app.graph.Cursor iterator = scene.getElement().cursor();
        while (iterator.isValid()) {
            sink.removeItem(resolver.resolve(iterator.current()));
            iterator.next();
            if (fallThrough)
                break;
        }
    }

    /**
     * Scales the caller's rectangle in place before allocating, and callers here pass a fresh
     * copy. With unitScale at 1.0 the size is unchanged, and any fractional result is truncated.
     */
    static BufferedImage createScreenBuffer(Rectangle rectangle) {
        rectangle.width = (int) (rectangle.width * unitScale);
        rectangle.height = (int) (rectangle.height * unitScale);
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
                .createCompatibleImage(rectangle.width, rectangle.height, Transparency.TRANSLUCENT);
    }

    static BufferedImage renderToImage(PaintSource source, Rectangle rectangle, RenderOptions options) {
        BufferedImage image = createScreenBuffer(rectangle);
        Graphics2D graphics = image.createGraphics();
        try {
            if (options != null) {
                // Graphics2D.setRenderingHints replaces all earlier hints with the options' map, so
                // it goes first and the antialiasing preference is applied on top of it.
                graphics.setRenderingHints(options.getRenderingHints());
                if (options.prefersAntialiasing()) {
                    graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                    graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                }
            }
            // without options, antialiasing is switched on by default
            if (options == null || Scene.fallThrough) {
                graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            }
            graphics.scale(unitScale, unitScale);
            // Maps the rectangle's top-left corner to pixel 0,0, so a grown rectangle leaves its
            // margin around the painted source.
            graphics.translate(-rectangle.x, -rectangle.y);
            source.paint(graphics);
        } finally {
            graphics.dispose();
        }
        return image;
    }

    /**
     * Allocates a blank buffer without painting, for a caller that fills it later, as the blur
     * animation does.
     */
    static ImageNodePainter createPaintedImage(PaintSource source, Rectangle rectangle) {
        BufferedImage image = createScreenBuffer(rectangle);
        return new ImageNodePainter(source, image, rectangle);
    }

    static ImageNodePainter renderPaintedImage(PaintSource source, Rectangle rectangle, RenderOptions options) {
        return new ImageNodePainter(source, renderToImage(source, rectangle, options), rectangle);
    }

    /**
     * Returns the argument itself when it is already a PaintSource; otherwise wraps it in a
     * PaintableSource.
     */
    static PaintSource toPaintSource(Paintable paintable) {
        if (paintable instanceof PaintSource)
            return (PaintSource) paintable;
        return new PaintableSource(paintable);
    }

    static void addItems(Scene scene, ItemSink sink) {
        addAll(scene, sink);
    }

    static void removeItems(Scene scene, ItemSink sink) {
        removeAll(scene, sink);
    }
}
