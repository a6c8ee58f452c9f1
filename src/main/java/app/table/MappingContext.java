/*
 * CopyFactory decorator that lets the delegate make each copy and records how copies relate to
 * originals, in maps supplied and owned by the caller. Nodes are recorded in both directions.
 * Steps are recorded from copy to original, and each copied edge is also appended to results. The
 * context and transfer calls pass straight through without recording.
 */
package app.table;

import java.util.Map;

class MappingContext implements app.model.CopyFactory {
    private app.model.CopyFactory delegate;
    private Map copyToOriginal;
    private Map originalToCopy;
    private Map stepToOriginal;
    private app.graph.EdgeList results;

    MappingContext(app.model.CopyFactory delegate, app.graph.EdgeList results, Map copyToOriginal, Map originalToCopy, Map stepToOriginal) {
        this.delegate = delegate;
        this.copyToOriginal = copyToOriginal;
        this.originalToCopy = originalToCopy;
        this.stepToOriginal = stepToOriginal;
        this.results = results;
    }

    public app.graph.Edge recordStep(app.graph.Graph scope, app.graph.Node from, app.graph.Node to, app.graph.Edge original) {
        app.graph.Edge copy = delegate.recordStep(scope, from, to, original);
        stepToOriginal.put(copy, original);
        this.results.add(copy);
        return copy;
    }

    public app.graph.Node recordNode(app.graph.Graph scope, app.graph.Node original) {
        app.graph.Node copy = delegate.recordNode(scope, original);
        copyToOriginal.put(copy, original);
        // If the same original is copied twice, originalToCopy keeps only the latest copy while
        // copyToOriginal keeps both.
        originalToCopy.put(original, copy);
        return copy;
    }

    public app.graph.Graph getContext() {
        return delegate.getContext();
    }

    public void transfer(app.graph.Graph from, app.graph.Graph to, Map nodeMap, Map stepMap) {
        delegate.transfer(from, to, nodeMap, stepMap);
    }

    public void transferSimple(app.graph.Graph from, app.graph.Graph to) {
        delegate.transferSimple(from, to);
    }
}
