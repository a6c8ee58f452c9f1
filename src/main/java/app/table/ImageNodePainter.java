/*
 * Paints a fixed image in place of a delegate PaintSource and places it so that its centre sits on
 * the point given by an origin built from that delegate. Overlay painting still passes through to
 * the delegate.
 */
package app.table;

import app.motion.PointSource;
import app.motion.PointSources;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

class ImageNodePainter implements PaintSource {
	private final PaintSource delegate;
	private final BufferedImage image;
	private final Rectangle bounds;
	private final PointSource offset;
	private PointSource origin;
	
	ImageNodePainter(PaintSource delegate,BufferedImage image,Rectangle bounds) {
		this.delegate=delegate;
		this.image=image;
		// Copied so that the x and y rewritten by getBounds never touch the caller's rectangle.
		this.bounds=new Rectangle(bounds.x,bounds.y,bounds.width,bounds.height);
		// Half the image size; subtracting it from the origin centres the image, e.g. a 40 by 20
		// image at origin (100, 50) gets its top-left corner at (80, 40).
		this.offset=PointSources.fixed(bounds.getWidth()*0.5D,bounds.getHeight()*0.5D);		
		this.origin=new PaintSourceOrigin(delegate);
	}
	
	int getWidth() {
		return this.bounds.width;
	}
	int getHeight() {
		return this.bounds.height;
	}

	
	public void paint(Graphics2D graphics) {
		// Refreshes bounds.x and bounds.y from the origin before drawing, so the image follows the
		// origin even if nobody else called getBounds.
		this.getBounds();
		graphics.drawImage(image,bounds.x,bounds.y, null);
	}
	
	public void paintOverlay(Graphics2D graphics) {
		this.delegate.paintOverlay(graphics);
	}
	
	/**
	 * Returns the internal rectangle itself, updated in place; the int casts truncate toward zero.
	 */
	public Rectangle getBounds() {
		this.bounds.x=(int)(this.origin.getX()-this.offset.getX());//left-top
		this.bounds.y=(int)(this.origin.getY()-this.offset.getY());//left-top
		return this.bounds;
	}

	static BufferedImage getImage(ImageNodePainter img) {
		return img.image;
	}
}
