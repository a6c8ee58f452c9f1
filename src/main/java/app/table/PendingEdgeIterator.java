/*
 * Feeds an EdgeScheduler from one node's edges. Each call to hasNext advances a single EdgeCursor,
 * and it schedules every edge that is not a self-loop and whose target is not yet marked visited,
 * but only while the scheduler's pending collection is empty.
 */
package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

final class PendingEdgeIterator implements IterationStep{
	private final EdgeScheduler owner;
	private final EdgeCursor edgeCursor;
	
	 PendingEdgeIterator(EdgeScheduler owner,Node node) {
		this.owner = owner;
		this.edgeCursor=node.edges();
		edgeCursor.toFirst();
	}
	
	/**
	 * Returns true only after the cursor has run past the last edge. It returns false when it
	 * stops early because pending is non-empty; the cursor is a field, so the next call resumes at
	 * the same edge.
	 */
	public boolean hasNext() {
		boolean abortLoops = Scene.abortLoops;
		boolean state;

		while(true) {
			if(edgeCursor.ok()) {
				state = owner.pending.isEmpty();
				if(abortLoops) {
					break;
				}

				if(state) {
					Edge edge=edgeCursor.edge();
					if(!edge.isSelfLoop() && !owner.visited.get(edge.target().index())) {
						owner.schedule(edge);
					}
					edgeCursor.next();
					if(!abortLoops) {
						continue;
					}
				}
			}

			state = edgeCursor.ok();
			break;
		}

		return !state;
	}

}
