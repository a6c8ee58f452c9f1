/*
 * Shows a painted image over fixed bounds in square cells, one colour a cell. The cell size grows
 * with progress up to maxCell; smooth scaling blends the cells when set.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

class RasterBuffer implements Paintable {
    private final ImageNodePainter painter;
    private final Rectangle bounds;
    private final int maxCell;
    private final boolean smooth;
    /**
     * Starts at 1, so painting before any setProgress shows the image at full resolution; the
     * tests read this field directly.
     */
    int cellSize = 1;

    private RasterBuffer(ImageNodePainter painter, Rectangle bounds, int maxCell, boolean smooth) {
        this.painter = painter;
        // Copied so that later changes to the caller's rectangle do not move the buffer, and
        // getBounds hands out a copy for the same reason.
        this.bounds = new Rectangle(bounds);
        this.maxCell = maxCell;
        this.smooth = smooth;
    }

    static RasterBuffer create(ImageNodePainter painter, Rectangle bounds, int maxCell, boolean smooth) {
        return new RasterBuffer(painter, bounds, maxCell, smooth);
    }

    void setProgress(double progress) {
        // Example: with maxCell 15, progress 1 gives 15 and progress 0.5 gives round(7.5) = 8;
        // progress 0 rounds to 0 and is raised to 1, so paint never divides by zero.
        cellSize = Math.max(1, (int) Math.round(progress * maxCell));
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    public void paint(Graphics2D graphics) {
        // Read anew on each paint, so a change to the painter's image shows on the next paint.
        BufferedImage image = ImageNodePainter.getImage(painter);
        // Each pixel of the small image stands for one cell: a 60 x 40 image with cellSize 15
        // becomes 4 x 2 (40 / 15 = 2 by integer division). Math.max keeps it at least 1 x 1 when
        // cellSize exceeds a side.
        BufferedImage cells = new BufferedImage(Math.max(1, image.getWidth() / cellSize), Math.max(1, image.getHeight() / cellSize), BufferedImage.TYPE_INT_ARGB);
        Graphics2D cellGraphics = cells.createGraphics();
        cellGraphics.drawImage(image, 0, 0, cells.getWidth(), cells.getHeight(), null);
        cellGraphics.dispose();
        // Nearest neighbour keeps each cell a hard square when stretched back; bilinear blends
        // neighbouring cells.
        graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                smooth ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        // Stretching the small image over the full bounds turns each of its pixels into a block
        // about cellSize wide.
        graphics.drawImage(cells, bounds.x, bounds.y, bounds.width, bounds.height, null);
    }
}
