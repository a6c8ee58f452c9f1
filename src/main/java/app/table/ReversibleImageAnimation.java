/*
 * Animates a blur over a snapshot of a PaintSource. start renders the source once, with a 20-pixel
 * margin, into cachedImage and gives the view a blank buffer of the same size. Each setProgress
 * then runs the two convolutions of one BlurOps level over the snapshot and writes the result into
 * the view's buffer. With reverse set, the levels run from last to first.
 */
package app.table;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

final class ReversibleImageAnimation extends ImageAnimation {
    private final boolean reverse;
    private BufferedImage cachedImage;

    ReversibleImageAnimation(PaintSource source, ItemResolver resolver, app.model.PointValue origin, app.model.Timing timing, boolean reverse, Lifecycle lifecycle, long duration, ItemSink sink, RenderOptions options) {
        super(source, resolver, origin, PointDefaults.DEFAULT, SizeDefaults.INITIAL, SizeDefaults.FINAL, timing, lifecycle, duration, sink, options);
        this.reverse = reverse;
    }

    public void start() {
        Rectangle rectangle = new Rectangle(source.getBounds());
        rectangle.grow(20, 20);
        cachedImage = ImageUtil.renderToImage(source, rectangle, options);
        ImageNodePainter imagePainter = ImageUtil.createPaintedImage(source, rectangle);
        view = new ImageView(imagePainter);
        attachView(view);
        resolver.addItem(view);
        if (sink != null)
            sink.addItem(view);
        super.start();
    }

    public void setProgress(double progress) {
        super.setProgress(progress);
        // Progress maps to the nearest level: with five levels, 0.8 gives rint(3.2) = 3, and
        // reverse turns that into 1.
        int index = (int) Math.rint(progress * (BlurOps.LEVELS.length - 1));
        if (reverse) {
            index = BlurOps.LEVELS.length - 1 - index;
        }
        // The first pass writes into a new image and the second into the view's own buffer, so the
        // view shows each frame without being replaced.
        ImageUtil.applyConvolution(BlurOps.LEVELS[index][1], ImageUtil.applyConvolution(BlurOps.LEVELS[index][0], cachedImage, null), ImageNodePainter.getImage((ImageNodePainter) ImageView.getPainter(view)));
    }

    public void stop() {
        super.stop();
        cachedImage = null;
    }
}
