/*
 * Rendering through ImageUtil and ImageNodePainter, the image tasks played by
 * TaskRunner, BoundsTrackingTask, CompositeItem, SceneRenderer's painter and a failing task.
 */
package app.table;

import static org.junit.Assert.*;

import app.graph.Node;
import app.model.PointValue;
import app.model.SizeValue;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class ImageTest {
    /**
     * Records items in the order they were added. removeItem calls remove(Object), not
     * remove(int), and drops only the first equal entry.
     */
    static class ListSink extends ArrayList implements ItemSink {
        public void addItem(Paintable item) {
            add(item);
        }

        public void removeItem(Paintable item) {
            remove(item);
        }
    }

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty resolver and
     * sink and a scene at (100, 50, 40, 20).
     */
    private final ItemResolver resolver = new ItemResolver();
    private final ListSink sink = new ListSink();
    private final Scene scene = new Scene(100, 50, 40, 20);
    private Paintable shown;
    private Rectangle shownBounds;
    /** Checks that a task shows its item in the resolver and the sink, and takes it away again. */
    private final Lifecycle watch = new Lifecycle() {
        // The item is captured at start because the sink is expected to be empty by stop; the
        // tests inspect shown and shownBounds after play has returned.
        public void onStart() {
            shown = (Paintable) sink.get(0);
            shownBounds = shown.getBounds();
            assertEquals(shownBounds, resolver.getBounds());
        }

        public void onStop() {
            assertTrue(sink.isEmpty());
            // Width -1 is the empty-bounds convention of Paintable.
            assertEquals(-1, resolver.getBounds().width);
        }
    };

    /**
     * The options have no graph. Growing by 10 on every side turns the scene's bounds (100, 50,
     * 40, 20) into (90, 40, 60, 40).
     */
    private static BufferedImage render(Scene scene, boolean antialiasing) {
        RenderOptions options = new RenderOptions(null, antialiasing);
        options.getRenderingHints().put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        Rectangle rectangle = scene.getBounds();
        rectangle.grow(10, 10);
        return ImageUtil.renderToImage(ImageUtil.toPaintSource(scene), rectangle, options);
    }

    @Test
    public void rendersASceneInsideItsMarginWithTheOptionsAntialiasing() {
        // Off the pixel grid by a quarter pixel, the bounds become (100, 50, 41, 21). The
        // assertions expect a transparent margin at (5, 5), a black outline at x 10, the fill at
        // (30, 20) and, at x 9, no coverage without antialiasing but some coverage with it.
        Scene offGrid = new Scene(100.25, 50.25, 40, 20);
        BufferedImage sharp = render(offGrid, false);
        assertEquals(0, sharp.getRGB(5, 5));
        assertEquals(0xff000000, sharp.getRGB(10, 20));
        // 0xc0c0c0 is Color.LIGHT_GRAY, the fill that Scene.paint uses.
        assertEquals(0xffc0c0c0, sharp.getRGB(30, 20));
        assertEquals(0, sharp.getRGB(9, 20) >>> 24);
        assertTrue(render(offGrid, true).getRGB(9, 20) >>> 24 > 0);
    }

    @Test
    public void paintedImageStaysCentredOnItsSource() {
        Rectangle rectangle = scene.getBounds();
        rectangle.grow(10, 10);
        ImageNodePainter painter = ImageUtil.renderPaintedImage(ImageUtil.toPaintSource(scene), rectangle, null);
        assertEquals(new Rectangle(90, 40, 60, 40), painter.getBounds());
        // Widening to 80 moves the centre from 120 to 140. The expected bounds keep their size and
        // shift right by 20, so the image follows the source's centre and not its corner.
        scene.setSize(80, 20);
        assertEquals(new Rectangle(110, 40, 60, 40), painter.getBounds());
    }

    @Test
    public void convolutionFallsBackToAPlainCopy() {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(1, 2, 0xff123456);
        // The widest blur is 9 pixels across, more than the image: the op cannot process it.
        ConvolveOp failing = BlurOps.LEVELS[4][0];
        // With a null target the result is expected to be a copy of the image.
        assertEquals(0xff123456, ImageUtil.applyConvolution(failing, image, null).getRGB(1, 2));
        BufferedImage target = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        // With a target given, that same object is expected back, filled with the copy.
        assertSame(target, ImageUtil.applyConvolution(failing, image, target));
        assertEquals(0xff123456, target.getRGB(1, 2));
    }

    @Test
    public void imageRenderTaskShowsARasterWhoseCellsFollowProgress() {
        // 80 ms gives TaskRunner 80 / 40 = 2 frames, and the last one passes progress exactly 1.
        // RasterBuffer.setProgress(1) sets cellSize to maxCell, so this test expects the task to
        // use a maxCell of 15.
        new TaskRunner().play(new ImageRenderTask(ImageUtil.toPaintSource(scene), resolver, false, watch, 80, sink, null));
        assertEquals(new Rectangle(90, 40, 60, 40), shownBounds);
        assertEquals(15, ((RasterBuffer) shown).cellSize);
    }

    @Test
    public void simpleImageTransitionMovesAndScalesItsView() {
        // The expected end rectangle fits a scale of 2 about the source centre (120, 60) followed
        // by a move of (30, 10): centre (150, 70), size 120 x 80, corner (90, 30).
        SourceSpec spec = new SourceSpec(new PointValue(0, 0), new PointValue(30, 10), new SizeValue(1, 1), new SizeValue(2, 2));
        new TaskRunner().play(new SimpleImageTransition(ImageUtil.toPaintSource(scene), resolver, spec, watch, 80, sink, null));
        assertEquals(new Rectangle(90, 40, 60, 40), shownBounds);
        assertEquals(new Rectangle(90, 30, 120, 80), shown.getBounds());
    }

    /** The pixel on the scene's left outline in the view's image once the blur has run. */
    private int blurredOutline(boolean reverse) {
        // 40 ms gives one frame: start, a single setProgress(1), then stop.
        new TaskRunner().play(new ReversibleImageAnimation(ImageUtil.toPaintSource(scene), resolver, PointDefaults.DEFAULT, new SourceSpec(null, null, null, null), reverse, watch, 40, sink, null));
        return ImageNodePainter.getImage((ImageNodePainter) ImageView.getPainter((ImageView) shown)).getRGB(20, 30);
    }

    @Test
    public void reversibleAnimationBlursByProgressOrTheReverse() {
        // With reverse set, the final frame is expected to leave the outline black; without it,
        // the blur is expected to change that pixel.
        assertEquals(0xff000000, blurredOutline(true));
        assertTrue(blurredOutline(false) != 0xff000000);
    }

    @Test
    public void boundsTrackingTaskSwapsTheSceneForItsEdgesAndRestoresTheSize() {
        // The edges are a to b, a loop on b, and b to a. Only out and in touch the scene, and the
        // loop does not.
        Node a = resolver.createNode(scene);
        Node b = resolver.createNode(new Scene(300, 0, 20, 20));
        Settings out = new Settings();
        Settings in = new Settings();
        resolver.createEdge(a, b, out);
        resolver.createEdge(b, b, new Settings());
        resolver.createEdge(b, a, in);
        sink.addItem(scene);
        // Duration 0 and no lifecycle; setProgress is overridden so that progress 1 gives the
        // scene a size of 100 x 10.
        BoundsTrackingTask task = new BoundsTrackingTask(scene, null, null, 0, sink) {
            public void setProgress(double progress) {
                scene.setSize(100 * progress, 10);
            }
        };
        // This is the size in place at start, which applySize is expected to restore after
        // setProgress has changed it.
        scene.setSize(30, 30);
        task.start();
        // After start the sink is expected to hold the scene's two edges in creation order, and no
        // longer the scene itself.
        assertEquals(Arrays.asList(new Object[] {out, in}), sink);
        task.setProgress(1);
        task.applySize();
        assertEquals(30, scene.getWidth(), 0);
        assertEquals(30, scene.getHeight(), 0);
        task.stop();
        assertEquals(Arrays.asList(new Object[] {scene}), sink);
    }

    /**
     * getBounds returns a copy, so a caller cannot alter the rectangle that is filled.
     */
    private static Paintable mark(final Rectangle bounds, final Color color) {
        return new Paintable() {
            public Rectangle getBounds() {
                return new Rectangle(bounds);
            }

            public void paint(Graphics2D graphics) {
                graphics.setColor(color);
                graphics.fill(bounds);
            }
        };
    }

    @Test
    public void compositePaintsChildrenInOrderAndMeasuresTheirUnion() {
        CompositeItem composite = new CompositeItem();
        // An empty composite is expected to report the empty-bounds convention of width and height
        // -1.
        assertEquals(new Rectangle(0, 0, -1, -1), composite.getBounds());
        composite.addChild(mark(new Rectangle(0, 0, 10, 10), Color.RED));
        composite.addChild(mark(new Rectangle(5, 5, 10, 10), Color.BLUE));
        // The union of (0, 0, 10, 10) and (5, 5, 10, 10) spans from 0 to 15 on both axes.
        assertEquals(new Rectangle(0, 0, 15, 15), composite.getBounds());
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        composite.paint(image.createGraphics());
        assertEquals(Color.RED.getRGB(), image.getRGB(2, 2));
        // (7, 7) lies in both squares; blue is expected because the second child paints after the
        // first.
        assertEquals(Color.BLUE.getRGB(), image.getRGB(7, 7));
    }

    @Test
    public void sceneRendererPainterMeasuresAndPaintsThroughTheDelegate() {
        final Scene[] painted = new Scene[1];
        SceneRenderer renderer = new SceneRenderer(new SceneRenderer.Delegate() {
            public Rectangle getBounds(Scene given) {
                return new Rectangle((int) given.getX(), 0, 1, 1);
            }

            public void paint(Graphics2D graphics, Scene given) {
                painted[0] = given;
            }
        });
        // getPainter sets the scene on the renderer's single DelegatingPainter, so a later call
        // would retarget this same object.
        Paintable painter = renderer.getPainter(scene);
        // The delegate puts the scene's x, 100, into the bounds, which shows that the painter
        // passed it the scene.
        assertEquals(new Rectangle(100, 0, 1, 1), painter.getBounds());
        painter.paint(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
        assertSame(scene, painted[0]);
    }

    @Test
    public void playRethrowsTheErrorOfAFailingStepAfterStoppingTheTask() {
        final IllegalStateException failure = new IllegalStateException("frame");
        final boolean[] stopped = new boolean[1];
        // 80 ms gives two frames. Frame 1 runs without a sleep and throws; play then runs the stop
        // step and rethrows. IllegalStateException is a RuntimeException, so it is rethrown as the
        // same object.
        RenderTask failing = new RenderTask(null, 80) {
            public void setProgress(double progress) {
                throw failure;
            }

            // Replaces RenderTask.stop, so with no lifecycle this flag is the only sign that the
            // stop step ran.
            public void stop() {
                stopped[0] = true;
            }
        };
        try {
            new TaskRunner().play(failing);
            fail("play must rethrow");
        } catch (IllegalStateException error) {
            assertSame(failure, error);
        }
        assertTrue(stopped[0]);
    }
}
