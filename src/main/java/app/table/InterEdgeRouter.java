/*
 * Splits an existing edge at a point that lies over another node and reconnects both parts to that
 * node. findEdgeAt picks the edge under the point, and routeInterEdge then runs moveEdgeEnds
 * inside one graph update. In that update the nearest segment is found, swapEnd retargets the edge
 * and creates a second edge from a copy of its layout, and bends and labels are divided between
 * the two parts. The hooks onEdgeMoved and onEdgeRouted may then trim bends that now fall inside
 * the node. paintInterEdge and computeEdgeBounds serve the preview built by newInterEdgeData.
 */
package app.table;

import app.geom.Geometry;
import app.geom.Location;
import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import app.table.hierarchy.NestingManager;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Layouts and routes an edge between different visual hierarchies in accordance with the locations
 * of its endpoints.
 */
class InterEdgeRouter {
	/**
	 * Key in the hierarchy's inter-edge data; swapEnd moves this entry from the old edge to the
	 * newly created one when the target end passes to the new edge.
	 */
	private static final String TARGET_PORT_KEY="HierarchyManager.InterEdgeData.TARGET_PORT";
	private boolean enabled = true;
	/**
	 * Gates the bend trimming in updateEdgeIfEnabled; the enabled flag is not consulted there.
	 */
	private boolean active;
	/**
	 * Filled on first use by needsRouting and reused afterwards, so loadClass runs at most once
	 * after a successful load.
	 */
	static Class styleKeyClass;
	private static final long serialKey=EntryBuilder.create(8508078567973428168L, -8676274406678112096L, null).derive(242902865780615L);

	InterEdgePreview newInterEdgeData() {
		return new InterEdgePreview(this, null);
	}

	/**
	 * mousetool must be an InterEdgePreview, such as one from newInterEdgeData, or the cast fails;
	 * the edge passed on is null when no suitable edge lies under the point.
	 */
	void applyEdgeRoute(RenderOptions renderContext,double x, double y,Paintable mousetool) {
		Location loc = new Location(x, y);
		Edge edge =this.findEdgeAt(renderContext, loc);
		((InterEdgePreview)mousetool).update(renderContext.getGraph(), edge, loc);
	}

	/**
	 * Paints a selected copy inside a throwaway resolver, so the real graph and its realizers are
	 * not changed. A self-loop gets only one node, which makes firstNode and lastNode the same and
	 * keeps the copy a loop.
	 */
	protected void paintInterEdge(Graphics2D graphics,Settings edgeLayout,Location loc) {
		ItemResolver graph=new ItemResolver();
		graph.createNode(edgeLayout.getSourceRealizer().createCopy());
		if(!edgeLayout.getEdge().isSelfLoop()) {
			graph.createNode(edgeLayout.getTargetRealizer().createCopy());
		}

		Settings copy = edgeLayout.createCopy();
		copy.setSourcePort(new PortSnapshot(copy.getSourcePort()));
		copy.setTargetPort(new PortSnapshot(copy.getTargetPort()));
		graph.createEdge(graph.firstNode(), graph.lastNode(), copy);
		copy.setSelected(true);
		copy.paint(graphics);


	}

  /**
   * Unions the edge with both end realizers, then rounds outward to whole pixels: a union with x
   * 10.4 and width 5.2 gives minX 10, maxX ceil(15.6) = 16 and a width of 6.
   */
  protected Rectangle computeEdgeBounds(Settings edgeLayout,Location loc) {
		Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
		edgeLayout.calcUnionRect(bounds);
		edgeLayout.getSourceRealizer().calcUnionRect(bounds);
		edgeLayout.getTargetRealizer().calcUnionRect(bounds);
		int minX = (int) Math.floor(bounds.getX());
		int minY = (int) Math.floor(bounds.getY());
		int maxX = (int) Math.ceil(bounds.getX() + bounds.getWidth());
		int maxY = (int) Math.ceil(bounds.getY() + bounds.getHeight());
		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}


	public boolean getEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Accepts the picked edge only if it belongs to the context's graph and the point lies outside
	 * both ends. Each end is tested against its NodePort when it has one, otherwise against the
	 * end node's realizer. A point over either end yields null, so an edge is never split on top
	 * of its own end.
	 */
	protected Edge findEdgeAt(RenderOptions renderContext,Location loc) {
		final double x=loc.getX();
		final double y=loc.getY();
		Edge selCandidate = this.pickEdge(renderContext, x,y);
		ItemResolver graph =renderContext.getGraph();
		if(selCandidate != null && selCandidate.getGraph() == graph) {
			Settings edgeLayout = graph.getEdgeRealizer(selCandidate);
			NodePort endPort = NodePort.getSourcePortOf(edgeLayout);
			if((endPort == null ?
					!graph.getNodeRealizer(selCandidate.source()).contains(x, y) :
							!endPort.contains(x, 	y))
			&& ((endPort = NodePort.getTargetPortOf(edgeLayout)) == null ?
					!graph.getNodeRealizer(selCandidate.target()).contains(x, y) :
							!endPort.contains(x, y))) {
				return selCandidate;
			}
		}
		return null;
	}

	/**
	 * Hits are checked in the order edge, edge label, bend, port. For the last three, the owning
	 * edge is returned only when its realizer is visible and itself contains the point, so hitting
	 * a label beside the path is not enough on its own.
	 */
	private Edge pickEdge(RenderOptions renderContext, double x,  double y) {
		HitInfo hit =hitTestEdge(renderContext, x, y);
		if (hit.hitsEdge()) {
			return hit.getHitEdge();
		} else if(hit.hitsEdgeLabel()) {
			Edge e = hit.getHitEdgeLabel().getEdge();
			Settings edgeLayout = renderContext.getGraph().getEdgeRealizer(e);
			if(edgeLayout.isVisible() && edgeLayout.contains(x, y)) {
				return e;
			}
		}else if(hit.hitsBend()) {
			Edge e = hit.getHitBend().getEdge();
			Settings edgeLayout = renderContext.getGraph().getEdgeRealizer(e);
			return edgeLayout.isVisible() && edgeLayout.contains(x, y) ? e : null;
		} else if(hit.hitsPort()) {
			Settings edgeLayout = hit.getHitPort().getRealizer();
			return edgeLayout.isVisible() && edgeLayout.contains(x, y) ? edgeLayout.getEdge() : null;
		}

		return null;
	}

	/**
	 * endUpdate runs in finally, so the update bracket is closed even when moving the ends throws.
	 */
	protected void routeInterEdge(ItemResolver graph,Edge edge,Location loc,Node subgraphNode) {
		graph.beginUpdate();
		try {
			this.moveEdgeEnds(graph, edge, loc, subgraphNode);
		} finally {
			graph.endUpdate();
		}
	}

	private void moveEdgeEnds(ItemResolver graph,Edge edge,Location loc,Node node) {
		boolean abortLoops = Scene.abortLoops;
		// The realizer is backed up before any change is made to it.
		graph.backupRealizers((new EdgeList(edge)).edges());
		Settings edgeLayout = graph.getEdgeRealizer(edge);
		// Label boxes are recorded before the split because re-pointing the ends can move the
		// labels; these recorded boxes decide below which part keeps each label.
		OrientedBox[] originalLabelBoxes = new OrientedBox[edgeLayout.labelCount()];

		for(int i = 0; i < originalLabelBoxes.length; ++i) {
			originalLabelBoxes[i] = edgeLayout.getLabel(i).getBox();
			if(abortLoops) {
				break;
			}
		}
		// This copy becomes the layout of the second edge created by swapEnd, so both parts start
		// out with the full bend list and every label.
		Settings originalClone = edgeLayout.createCopy();
		// Segment k runs from point k to point k+1, where point 0 is the source port, points 1 to
		// n are the n bends and the last point is the target port.
		int sourceSegmentIndex = this.findNearestSegment(edgeLayout, loc);
		Location bend;
		boolean reversed;
		if(sourceSegmentIndex > -1) {
			bend = computeBendPoint(graph, edge, edgeLayout, sourceSegmentIndex, loc);
			swapEnd(graph, edge, node, originalClone);
			reversed = edge.target() == node;
			// nSettings is the part whose target is node and rSettings the part whose source is
			// node; which layout plays which role depends on how swapEnd attached the new edge.
			Settings nSettings = reversed ? edgeLayout : originalClone;
			Settings rSettings = reversed ? originalClone : edgeLayout;
			// A split on the first segment puts every bend past the cut, so the part ending at
			// node keeps none; the mirror case on the last segment clears the other part.
			if(sourceSegmentIndex < 1) {
				nSettings.clearBends();
			} else if(sourceSegmentIndex > edgeLayout.bendCount() - 1) {
				rSettings.clearBends();
			} else {
				// split the bends at the nearest segment between the two edge parts
				int i = nSettings.bendCount();

				// With 4 bends and segment 2, this loop removes bends 3 and 2 from nSettings and
				// the next loop removes bends 1 and 0 from rSettings, leaving bends 0 and 1 before
				// node and bends 2 and 3 after it.
				while(i-- > sourceSegmentIndex) {
					nSettings.removeBend(nSettings.getBend(i));
					if(abortLoops) {
						break;
					}
				}

				i = sourceSegmentIndex;
				while(i-- > 0) {
					rSettings.removeBend(rSettings.getBend(i));
					if(abortLoops) {
						break;
					}
				}
			}
		} else {
			// No segment index was found, so the raw location is used and both parts keep all
			// their bends.
			bend = loc;
			swapEnd(graph, edge, node, originalClone);
		}

		reversed = edge.target() ==node;
		Settings nSettings = reversed ? edgeLayout : originalClone;
		Settings rSettings = reversed ? originalClone : edgeLayout;
		Scene targetCanvas = graph.getNodeRealizer(node);
		// The shared new end point is the bend point if it lies inside node, otherwise the node's
		// centre.
		Location refPoint = targetCanvas.contains(bend.getX(), bend.getY()) ? bend : new Location(targetCanvas.getCenterX(), targetCanvas.getCenterY());
		graph.setSourcePoint(rSettings.getEdge(), refPoint);
		graph.setTargetPoint(nSettings.getEdge(), refPoint);
		// NodePort is cleared on exactly the two ends that were just moved to refPoint.
		NodePort.setSourcePortOf(null, rSettings);
		NodePort.setTargetPortOf(null, nSettings);

		// each label stays on the part of the edge that is closer to its original position
		for(int i = originalLabelBoxes.length; i-- > 0;) {
			EdgeLabel ownLabel = edgeLayout.getLabel(i);
			EdgeLabel cloneLabel = originalClone.getLabel(i);
			if(abortLoops) {
				return;
			}

			if(squaredDistance(originalLabelBoxes[i], ownLabel.getBox()) > squaredDistance(originalLabelBoxes[i], cloneLabel.getBox())) {
				cloneLabel.setModelParameter(cloneLabel.createParameterFor(originalLabelBoxes[i]));
				edgeLayout.removeLabelAt(i);
			} else {
				ownLabel.setModelParameter(ownLabel.createParameterFor(originalLabelBoxes[i]));
				originalClone.removeLabelAt(i);
				if(abortLoops) {
					break;
				}
			}
		}

		// The moved edge is handled first, then the newly created one, both against node.
		this.onEdgeMoved(graph, edge, node);
		this.onEdgeRouted(graph, originalClone.getEdge(), node);
	}

	/**
	 * Reconnects one end of edge to newEndPoint and creates a second edge with newEdgeLayout for
	 * the rest. A plain edge keeps its source and ends at newEndPoint, while the new edge runs
	 * from newEndPoint to the old target. For an inter-edge whose target is real, or failing that
	 * whose source is real, the original's real end becomes newEndPoint and the new edge links
	 * newEndPoint to the visible end it gave up. When neither end is real, the new edge is itself
	 * made an inter-edge to the old real target.
	 */
	private static void swapEnd(ItemResolver graph,Edge edge,Node newEndPoint,Settings newEdgeLayout) {
		long key = InterEdgeRouter.serialKey^0x7db04cac6c5aL;
		boolean abortLoops = Scene.abortLoops;
		NestingManager hier = graph.getHierarchy();
		if(hier != null && hier.isInterEdge(edge)) {
			if(edge.target() == hier.getRealTarget(edge)) {
				Node toNode = edge.target();
				hier.setRealEnds(edge, hier.getRealSource(edge), newEndPoint);
				graph.createEdge(newEndPoint, toNode, newEdgeLayout);
				if(!abortLoops) {
					return;
				}
			}

			if(edge.source() == hier.getRealSource(edge)) {
				Node fromNode = edge.source();
				hier.setRealEnds(edge, newEndPoint, hier.getRealTarget(edge));
				graph.createEdge(fromNode, newEndPoint, newEdgeLayout);
				if(!abortLoops) {
					return;
				}
			}

			Object targetPortCandidate = hier.getInterEdgeData(edge).get(TARGET_PORT_KEY);
			Node realTarget = hier.getRealTarget(edge);
			Node oldTarget = edge.target();
			hier.setRealEnds(edge, hier.getRealSource(edge), newEndPoint);
			Edge newEdge = graph.createEdge(newEndPoint, oldTarget, newEdgeLayout);
			hier.convertToInterEdge(newEdge, newEndPoint, realTarget);
			if(targetPortCandidate == null) {
				return;
			}

			// The target port entry belongs to whichever edge now ends at the real target, so it
			// moves to the new edge.
			hier.getInterEdgeData(edge).remove(TARGET_PORT_KEY);
			hier.getInterEdgeData(newEdge).put(TARGET_PORT_KEY, targetPortCandidate);
			if(!abortLoops) {
				return;
			}
		}

		Node oldTarget = edge.target();
		graph.changeEdge(edge, edge.source(), newEndPoint);
		graph.createEdge(newEndPoint, oldTarget, newEdgeLayout);
	}

	/**
	 * Compares anchors only; the squared distance keeps the ordering without a square root, e.g.
	 * anchors (0, 0) and (3, 4) give 25.
	 */
	private static double squaredDistance(OrientedBox pointA, OrientedBox pointB) {
		Location ptA = pointA.getAnchor();
		Location ptB = pointB.getAnchor();
		return (ptB.getX() - ptA.getX()) * (ptB.getX() - ptA.getX()) + (ptB.getY() - ptA.getY()) * (ptB.getY() - ptA.getY());
	}

	/**
	 * Returns the index of the segment closest to loc by squared point-to-segment distance,
	 * counting the source port to first bend as segment 0. Ties keep the earlier segment because
	 * the comparison is strict. An edge without bends has one segment and returns 0; -1 remains
	 * only when no computed distance falls below infinity.
	 */
	protected int findNearestSegment(Settings edgeLayout,Location loc) {
		boolean abortLoops = Scene.abortLoops;
		double px = loc.getX();
		double py = loc.getY();
		double minDist = Double.POSITIVE_INFINITY;
		int index = -1;
		Port port = edgeLayout.getSourcePort();
		Scene realizer = edgeLayout.getSourceRealizer();
		double lastPointX = port.getX(realizer);
		double lastPointY = port.getY(realizer);
		int i = 0;
		BendCursor it = edgeLayout.bends();

		while(it.ok()) {
			Bend bend = it.bend();
			double bendX = bend.getX();
			double bendY = bend.getY();

			double dist = Line2D.ptSegDistSq(lastPointX, lastPointY, bendX, bendY, px, py);
			if(minDist > dist) {
				minDist = dist;
				index = i;
			}

			lastPointX = bendX;
			lastPointY = bendY;
			it.next();
			++i;
			if(abortLoops) {
				break;
			}
		}

		port = edgeLayout.getTargetPort();
		realizer =  edgeLayout.getTargetRealizer();
		double dist = Line2D.ptSegDistSq(lastPointX, lastPointY, port.getX(realizer),
				port.getY(realizer), px, py);
		if(minDist > dist) {
			index = i;
		}

		return index;
	}

	/**
	 * For a polyline that is not a self-loop, returns the point on segment bendIndex nearest to
	 * loc, using absolute end points. When bendIndex equals the bend count, the loop runs out and
	 * the last bend is joined to the target point. Every other edge gets loc back unchanged.
	 */
	private static Location computeBendPoint(ItemResolver graph,Edge edge,Settings edgeLayout,int bendIndex,Location loc) {
		boolean abortLoops = Scene.abortLoops;
		double px = loc.getX();
		double py = loc.getY();
		if(!edge.isSelfLoop() && edgeLayout instanceof PolylineRealizer) {
			Location lastPt = graph.getSourcePointAbs(edge);
			int j = 0;
			BendCursor it = edgeLayout.bends();
			Location nextPt;

			while(true) {
				if(it.ok()) {
					Bend bendLocation = it.bend();
					nextPt = new Location(bendLocation.getX(), bendLocation.getY());
					if(abortLoops) {
						break;
					}

					if(bendIndex == j) {
						return Geometry.closestPointOnSegment(px, py, lastPt.getX(), lastPt.getY(), nextPt.getX(), nextPt.getY());
					}

					lastPt = nextPt;
					it.next();
					++j;
					if(!abortLoops) {
						continue;
					}
				}

				nextPt = graph.getTargetPointAbs(edge);
				break;
			}

			return Geometry.closestPointOnSegment(px, py, lastPt.getX(), lastPt.getY(), nextPt.getX(), nextPt.getY());
		} else {
			return loc;
		}
	}

	/**
	 * Overridable hook; both this and onEdgeRouted default to the same conditional trimming.
	 */
	protected void onEdgeMoved(ItemResolver graph,Edge edge,Node node) {
		this.updateEdgeIfEnabled(graph, edge, node);
	}

	protected void onEdgeRouted(ItemResolver graph,Edge edge,Node node) {
		this.updateEdgeIfEnabled(graph, edge, node);
	}

	private void updateEdgeIfEnabled(ItemResolver graph,Edge edge,Node node) {
		if(this.getActive() && this.needsRouting(graph, edge, node)) {
			this.routeFreeEnds(graph, edge, node);
		}

	}

	public boolean getActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * GenericRealizer styles are resolved by asking the factory for the implementation registered
	 * under styleKeyClass for the realizer's configuration; only polyline and segment styles
	 * qualify.
	 */
	protected boolean needsRouting(ItemResolver graph,Edge edge,Node node) {
		long key = InterEdgeRouter.serialKey^0x7756e4765049L;
		Settings edgeLayout = graph.getEdgeRealizer(edge);
		if(edgeLayout instanceof PolylineRealizer) {
			return true;
		} else if(edgeLayout instanceof GenericRealizer) {
			Object edgeStyle = GenericRealizer.getFactory().getImplementation(((GenericRealizer)edgeLayout).getConfiguration(), InterEdgeRouter.styleKeyClass != null ? InterEdgeRouter.styleKeyClass : (InterEdgeRouter.styleKeyClass = InterEdgeRouter.loadClass("app.table.EdgeStyle")));
			return edgeStyle instanceof PolylineStyle|| edgeStyle instanceof SegmentStyle;
		} else {
			return false;
		}
	}


	/**
	 * Pulls the end at node inward. While more than minBendCount bends remain and the next bend
	 * from that end lies inside node, the end point moves onto that bend and the bend is removed.
	 * With bends b0 and b1 inside and b2 outside, the source ends at b1 and only b2 remains. An
	 * end that has a NodePort is left alone.
	 */
	protected void routeFreeEnds(ItemResolver graph,Edge edge,Node node) {
		boolean abortLoops = Scene.abortLoops;
		Settings edgeLayout = graph.getEdgeRealizer(edge);
		Scene nodeRealizer = graph.getNodeRealizer(node);
		Bend bend;
		if(edge.source() == node) {
			NodePort sPort= NodePort.getSourcePortOf(edgeLayout);
			if(sPort != null) {
				return;
			}

			BendCursor it = edgeLayout.bends();

			do {
				// While Scene.abortLoops is clear, this loop only ends by returning, so when node
				// is the source the target end is never trimmed.
				if(!it.ok() || edgeLayout.bendCount() <= edgeLayout.minBendCount()) {
					return;
				}

				bend = it.bend();
				if(!nodeRealizer.contains(bend.getX(), bend.getY())) {
					return;
				}

				graph.setSourcePoint(edge, bend.getLocation());
				if(edgeLayout.removeBend(bend) == null) {
					return;
				}

				it.next();
			} while(!abortLoops);
		}

		NodePort tPort = NodePort.getTargetPortOf(edgeLayout);
		if(tPort == null) {
			BendCursor it = edgeLayout.bends();
			it.toLast();

			do {
				if(!it.ok() || edgeLayout.bendCount() <= edgeLayout.minBendCount()) {
					return;
				}

				bend = it.bend();
				if(!nodeRealizer.contains(bend.getX(), bend.getY())) {
					return;
				}

				graph.setTargetPoint(edge, bend.getLocation());
				if(edgeLayout.removeBend(bend) == null) {
					return;
				}

				it.prev();
			} while(!abortLoops);
		}

	}

	private static HitInfo hitTestEdge(RenderOptions renderContext,double x,double y) {
		return renderContext.hitTest(x, y, -1, true);
	}

	/**
	 * A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers need no
	 * checked handling.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
