/*
 * Lets a layout engine attach, detach and create labels on the node and edge realizers of an
 * ItemResolver. Every operation first looks up the realizer for the given node or edge through the
 * owning resolver. Add and remove accept only the concrete NodeLabel or EdgeLabel types and reject
 * any other layout object with IllegalArgumentException. The create methods build a label through
 * the realizer, size it from the supplied box and compute its model parameter from that box plus
 * the current node or edge geometry.
 */
package app.table;

import app.geom.OrientedBox;
import app.graph.Edge;
import app.graph.Node;
import app.layout.BasicEdgeLabelModel;
import app.layout.BasicNodeLabelModel;
import app.layout.EdgeLabelLayout;
import app.layout.EdgeLabelModel;
import app.layout.LabelHost;
import app.layout.LabelProvider;
import app.layout.NodeLabelLayout;
import app.layout.NodeLabelModel;
import app.layout.PreferredPlacement;
import java.awt.Insets;

class NodeEdgeLabelFactory implements LabelProvider{
	/**
	 * Resolver that maps each node and edge to its realizer; getOwner hands it out as a LabelHost,
	 * and every method here casts it back to reach getNodeRealizer and getEdgeRealizer.
	 */
	private final ItemResolver owner;
	private static final long seed=EntryBuilder.create(-6726131567044719596L, 5475930070584584161L, null).derive(100238699374890L);
	private NodeEdgeLabelFactory(ItemResolver owner) {
		this.owner=owner;
	}
	
	public LabelHost getOwner() {
		return this.owner;
	}

	/**
	 * Rejects a label that its current realizer already lists, comparing by identity, then appends
	 * it to the realizer of node. A label with no realizer skips the scan. The check looks at
	 * the label's present realizer rather than the node's, so a label still registered anywhere is
	 * rejected, whichever node that realizer belongs to.
	 */
	public void addNodeLabel(Node node,NodeLabelLayout label) {
		long key=seed^0x29fa38b524f0L;
		boolean abortLoops=Scene.abortLoops;
		if(!(label instanceof NodeLabel)) {
			throw new IllegalArgumentException(label + " is not instance of y.view.NodeLabel");
		}
		NodeLabel nodeLabel=(NodeLabel)label;
		Scene currentOwner=nodeLabel.getRealizer();
		Scene realizer;
		l1: {
			if(currentOwner != null) {
				int idx=0;
				int count=currentOwner.labelCount();
				do {
					if(idx>=count) {
						break;
					}
					realizer=currentOwner;
					// While Scene.abortLoops is set, the first pass leaves the block with
					// realizer still bound to the label's current one, so the label is
					// added there.
					if(abortLoops) {
						break l1;
					}
					if(realizer.getLabel(idx)==nodeLabel) {
						throw new IllegalArgumentException("NodeLabelLayout already added!");
					}
					++idx;
				}while(!abortLoops);
			}
			realizer=((ItemResolver)this.getOwner()).getNodeRealizer(node);
		}
		
		realizer.addLabel(nodeLabel);

	}

	/**
	 * Removes the label from the realizer of node; a layout that is not a NodeLabel is
	 * rejected before any lookup is made.
	 */
	public void removeNodeLabel(Node node,NodeLabelLayout label) {
		long key=seed^0x724362a16b9bL;

		if(label instanceof NodeLabel) {
			Scene realizer=((ItemResolver)this.getOwner()).getNodeRealizer(node);
			realizer.removeLabel((NodeLabel)label);
			if(!Scene.abortLoops) {
				return;
			}
		}

		throw new IllegalArgumentException(label + " is not instance of y.view.NodeLabel");

	}


	/**
	 * Builds a new BasicNodeLabelModel on every call, so default labels never share a model
	 * instance.
	 */
	public NodeLabelLayout createDefaultNodeLabel(Node node,OrientedBox box) {
		return this.createNodeLabel(node, box, new BasicNodeLabelModel());
	}

	public NodeLabelLayout createNodeLabel(Node node,OrientedBox box,NodeLabelModel model) {
		ItemResolver resolver = (ItemResolver)this.getOwner();
		NodeLabel nodeLabel = resolver.getNodeRealizer(node).createLabel();
		// Mode 4 and zero insets are applied before sizing; the content size copies the box's
		// width and height.
		nodeLabel.setMode((byte)4);
		nodeLabel.setInsets(new Insets(0, 0, 0, 0));
		nodeLabel.setContentSize(box.getWidth(), box.getHeight());
		// The parameter is computed from the label box together with the node's current layout
		// from nodeLayoutOf.
		nodeLabel.setModel(model, model.createModelParameter(box, resolver.nodeLayoutOf(node)));
		return nodeLabel;
	}

	/**
	 * Same contract as addNodeLabel, for edges: a label still listed by its current edge realizer
	 * is refused, otherwise it is appended to the realizer of edge.
	 */
	public void addEdgeLabel(Edge edge, EdgeLabelLayout label) {
		long key=seed^0x508152e5b135L;
		boolean abortLoops = Scene.abortLoops;
		if (!(label instanceof EdgeLabel)) {
			throw new IllegalArgumentException(label + " is not instance of y.view.EdgeLabel");
		}

			EdgeLabel edgeLabel=(EdgeLabel)label;
			Settings currentOwner = edgeLabel.getRealizer();
			Settings realizer;

			l1: {
				if (currentOwner != null) {
					int idx = 0;
					int count = currentOwner.labelCount();
					do {
						if (idx >= count) {
							break;
						}

						realizer = currentOwner;
						if (abortLoops) {
							break l1;
						}

						if (realizer.getLabel(idx) == edgeLabel) {
							throw new IllegalArgumentException("EdgeLabelLayout already added!");
						}

						++idx;
					} while (!abortLoops);
				}

				realizer = ((ItemResolver) this.getOwner()).getEdgeRealizer(edge);
			}

			realizer.addLabel(edgeLabel);
	}

	/**
	 * Removes the label from edge's realizer; anything that is not an EdgeLabel is refused
	 * with IllegalArgumentException.
	 */
	public void removeEdgeLabel(Edge edge, EdgeLabelLayout label) {
		long key=seed^0x82bc408b049L;

			if (label instanceof EdgeLabel) {
				Settings realizer = ((ItemResolver) this.getOwner()).getEdgeRealizer(edge);
				realizer.removeLabel((EdgeLabel) label);
				if (!Scene.abortLoops) {
					return;
				}
			}

			throw new IllegalArgumentException(label + " is not instance of y.view.EdgeLabel");

		}

	/**
	 * Passes a null placement, so createEdgeLabel leaves the preferred placement as createLabel
	 * produced it.
	 */
	public EdgeLabelLayout createDefaultEdgeLabel(Edge edge, OrientedBox box) {
		return this.createEdgeLabel(edge, box, new BasicEdgeLabelModel(), null);
	}
	
	public EdgeLabelLayout createEdgeLabel(Edge edge, OrientedBox box, EdgeLabelModel model, PreferredPlacement placement) {
		ItemResolver resolver = (ItemResolver)this.getOwner();
		EdgeLabel edgeLabel = resolver.getEdgeRealizer(edge).createLabel();
		edgeLabel.setMode((byte)4);
		edgeLabel.setInsets(new Insets(0, 0, 0, 0));
		edgeLabel.setContentSize(box.getWidth(), box.getHeight());
		// The edge model parameter is computed from the label box, the edge's layout and the
		// layouts of both the source and the target node.
		Object modelParameter = model.createModelParameter(box, resolver.getEdgeLayout(edge), resolver.nodeLayoutOf(edge.source()), resolver.nodeLayoutOf(edge.target()));
		edgeLabel.setModel(model, modelParameter);
		// A null placement is allowed and simply skips this call.
		if(placement != null) {
			edgeLabel.setPreferredPlacement(placement);
		}

		return edgeLabel;
	}

	/**
	 * Package-level constructor; only owner is kept.
	 */
	NodeEdgeLabelFactory(ItemResolver owner, EmptyMarker access) {
		this(owner);
	}

}
