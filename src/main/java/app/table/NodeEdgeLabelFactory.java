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
	private NodeEdgeLabelFactory(ItemResolver theOwner) {
		super();
		this.owner=theOwner;
	}
	
	public LabelHost getOwner() {
		return this.owner;
	}

	/**
	 * Rejects a label that its current realizer already lists, comparing by identity, then appends
	 * it to the realizer of paramNode. A label with no realizer skips the scan. The check looks at
	 * the label's present realizer rather than the node's, so a label still registered anywhere is
	 * rejected, whichever node that realizer belongs to.
	 */
	public void addNodeLabel(Node paramNode,NodeLabelLayout paramNodeLabel) {
		long key=seed^0x29fa38b524f0L;
		boolean abortLoops=Scene.abortLoops;
		if(!(paramNodeLabel instanceof NodeLabel)) {
			throw new IllegalArgumentException((new StringBuffer()).append(paramNodeLabel).append(" is not instance of y.view.NodeLabel").toString());
		}
		NodeLabel nodeLabel=(NodeLabel)paramNodeLabel;
		Scene currentOwner=nodeLabel.getRealizer();
		Scene labelLayouts;
		l1: {
			if(currentOwner != null) {
				int idx=0;
				int count=currentOwner.labelCount();
				do {
					if(idx>=count) {
						break;
					}
					labelLayouts=currentOwner;
					// While Scene.abortLoops is set, the first pass leaves the block with
					// labelLayouts still bound to the label's current realizer, so the label is
					// added there.
					if(abortLoops) {
						break l1;
					}
					if(labelLayouts.getLabel(idx)==nodeLabel) {
						throw new IllegalArgumentException("NodeLabelLayout already added!");
					}
					++idx;
				}while(!abortLoops);
			}
			labelLayouts=((ItemResolver)this.getOwner()).getNodeRealizer(paramNode);
		}
		
		labelLayouts.addLabel(nodeLabel);

	}

	/**
	 * Removes the label from the realizer of paramNode; a layout that is not a NodeLabel is
	 * rejected before any lookup is made.
	 */
	public void removeNodeLabel(Node paramNode,NodeLabelLayout paramNodeLabel) {
		long key=seed^0x724362a16b9bL;

		if(paramNodeLabel instanceof NodeLabel) {
			Scene labelLayouts=((ItemResolver)this.getOwner()).getNodeRealizer(paramNode);
			labelLayouts.removeLabel((NodeLabel)paramNodeLabel);
			if(!Scene.abortLoops) {
				return;
			}
		}

		throw new IllegalArgumentException((new StringBuffer()).append(paramNodeLabel).append(" is not instance of y.view.NodeLabel").toString());

	}


	/**
	 * Builds a new BasicNodeLabelModel on every call, so default labels never share a model
	 * instance.
	 */
	public NodeLabelLayout createDefaultNodeLabel(Node paramNode,OrientedBox paramNodeLayout) {
		return this.createNodeLabel(paramNode, paramNodeLayout, new BasicNodeLabelModel());
	}

	public NodeLabelLayout createNodeLabel(Node paramNode,OrientedBox paramNodeLayout,NodeLabelModel paramNodeLabelModel) {
		ItemResolver aview = (ItemResolver)this.getOwner();
		NodeLabel nodeLabel = aview.getNodeRealizer(paramNode).createLabel();
		// Mode 4 and zero insets are applied before sizing; the content size copies the box's
		// width and height.
		nodeLabel.setMode((byte)4);
		nodeLabel.setInsets(new Insets(0, 0, 0, 0));
		nodeLabel.setContentSize(paramNodeLayout.getWidth(), paramNodeLayout.getHeight());
		// The parameter is computed from the label box together with the node's current layout
		// from nodeLayoutOf.
		nodeLabel.setModel(paramNodeLabelModel, paramNodeLabelModel.createModelParameter(paramNodeLayout, aview.nodeLayoutOf(paramNode)));
		return nodeLabel;
	}

	/**
	 * Same contract as addNodeLabel, for edges: a label still listed by its current edge realizer
	 * is refused, otherwise it is appended to the realizer of paramEdge.
	 */
	public void addEdgeLabel(Edge paramEdge, EdgeLabelLayout paramEdgeLabel) {
		long key=seed^0x508152e5b135L;
		boolean abortLoops = Scene.abortLoops;
		if (!(paramEdgeLabel instanceof EdgeLabel)) {
			throw new IllegalArgumentException((new StringBuffer()).append(paramEdgeLabel).append(" is not instance of y.view.EdgeLabel").toString());
		}

			EdgeLabel edgeLabel=(EdgeLabel)paramEdgeLabel;
			Settings currentOwner = edgeLabel.getRealizer();
			Settings labelLayouts;

			l1: {
				if (currentOwner != null) {
					int idx = 0;
					int count = currentOwner.labelCount();
					do {
						if (idx >= count) {
							break;
						}

						labelLayouts = currentOwner;
						if (abortLoops) {
							break l1;
						}

						if (labelLayouts.getLabel(idx) == edgeLabel) {
							throw new IllegalArgumentException("EdgeLabelLayout already added!");
						}

						++idx;
					} while (!abortLoops);
				}

				labelLayouts = ((ItemResolver) this.getOwner()).getEdgeRealizer(paramEdge);
			}

			labelLayouts.addLabel(edgeLabel);
	}

	/**
	 * Removes the label from paramEdge's realizer; anything that is not an EdgeLabel is refused
	 * with IllegalArgumentException.
	 */
	public void removeEdgeLabel(Edge paramEdge, EdgeLabelLayout paramEdgeLabel) {
		long key=seed^0x82bc408b049L;

			if (paramEdgeLabel instanceof EdgeLabel) {
				Settings edgeLabelLayouts = ((ItemResolver) this.getOwner()).getEdgeRealizer(paramEdge);
				edgeLabelLayouts.removeLabel((EdgeLabel) paramEdgeLabel);
				if (!Scene.abortLoops) {
					return;
				}
			}

			throw new IllegalArgumentException((new StringBuffer()).append(paramEdgeLabel).append(" is not instance of y.view.EdgeLabel").toString());

		}

	/**
	 * Passes a null placement, so createEdgeLabel leaves the preferred placement as createLabel
	 * produced it.
	 */
	public EdgeLabelLayout createDefaultEdgeLabel(Edge paramEdge, OrientedBox paramEdgeLayout) {
		return this.createEdgeLabel(paramEdge, paramEdgeLayout, new BasicEdgeLabelModel(), (PreferredPlacement)null);
	}
	
	public EdgeLabelLayout createEdgeLabel(Edge paramEdge, OrientedBox paramEdgeLayout, EdgeLabelModel paramEdgeLabelModel, PreferredPlacement paramEdgeLabelLayoutParameter) {
		ItemResolver aview = (ItemResolver)this.getOwner();
		EdgeLabel edgeLabel = aview.getEdgeRealizer(paramEdge).createLabel();
		edgeLabel.setMode((byte)4);
		edgeLabel.setInsets(new Insets(0, 0, 0, 0));
		edgeLabel.setContentSize(paramEdgeLayout.getWidth(), paramEdgeLayout.getHeight());
		// The edge model parameter is computed from the label box, the edge's layout and the
		// layouts of both the source and the target node.
		Object modelParameter = paramEdgeLabelModel.createModelParameter(paramEdgeLayout, aview.getEdgeLayout(paramEdge), aview.nodeLayoutOf(paramEdge.source()), aview.nodeLayoutOf(paramEdge.target()));
		edgeLabel.setModel(paramEdgeLabelModel, modelParameter);
		// A null placement is allowed and simply skips this call.
		if(paramEdgeLabelLayoutParameter != null) {
			edgeLabel.setPreferredPlacement(paramEdgeLabelLayoutParameter);
		}

		return edgeLabel;
	}

	/**
	 * Package-level constructor; only theOwner is kept.
	 */
	NodeEdgeLabelFactory(ItemResolver theOwner, EmptyMarker access) {
		this(theOwner);
	}

}
