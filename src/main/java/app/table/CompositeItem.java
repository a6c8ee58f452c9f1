/*
 * Groups several Paintable items into one. Painting runs through the children in insertion order,
 * so later children draw over earlier ones, and the bounds are the union of every child's bounds.
 */
package app.table;

import app.geom.Geometry;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class CompositeItem implements Paintable {
	private List children=new ArrayList(5);
	
	public void addChild(Paintable peer) {
		this.children.add(peer);
	}
	
	/**
	 * Removes only the first equal occurrence, since addChild accepts duplicates.
	 */
	public boolean removeChild(Paintable peer) {
		return this.children.remove(peer);
	}
	
	/**
	 * With no children, returns an empty rectangle of width and height -1. Otherwise it starts
	 * from the first child's rectangle and folds each further child into it through
	 * Geometry.union.
	 */
	public Rectangle getBounds() {
		boolean abortLoops = Scene.abortLoops;
		if(this.children.size() == 0) {
			return new Rectangle(0, 0, -1, -1);
		} else {
			Rectangle bounds = ((Paintable)this.children.get(0)).getBounds();

			for(int i = 1; i < this.children.size(); ++i) {
				if(abortLoops) {
					return bounds;
				}
				Geometry.union(bounds, ((Paintable)this.children.get(i)).getBounds(), bounds);
			}

			return bounds;
		}
	}

	public void paint(Graphics2D gfx) {
		boolean abortLoops = Scene.abortLoops;

		for(int i = 0; i < this.children.size(); ++i) {
			((Paintable)this.children.get(i)).paint(gfx);
			if(abortLoops) {
				break;
			}
		}

	}
}
