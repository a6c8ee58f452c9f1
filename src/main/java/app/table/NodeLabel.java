/*
 * A label on a node realizer: its content size, insets and the model that places it.
 */
package app.table;

import app.layout.NodeLabelLayout;
import app.layout.NodeLabelModel;
import java.awt.Insets;

/**
 * Holds a label's layout settings for its node realizer; every setter only stores its values, and
 * nothing here reads mode, insets, size, model or parameter back.
 */
class NodeLabel implements NodeLabelLayout {
    /**
     * Package-visible so that Scene.addLabel and Scene.createLabel can point it at the owning
     * Scene; Scene.removeLabel does not reset it.
     */
    Scene realizer;
    private byte mode;
    /**
     * Starts as zero insets, so a label on which setInsets is never called has no padding.
     */
    private Insets insets = new Insets(0, 0, 0, 0);
    private double width;
    private double height;
    private NodeLabelModel model;
    private Object parameter;

    Scene getRealizer() {
        return realizer;
    }

    void setMode(byte mode) {
        this.mode = mode;
    }

    void setInsets(Insets insets) {
        this.insets = insets;
    }

    void setContentSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The model and its parameter are stored together and replaced as one pair.
     */
    void setModel(NodeLabelModel model, Object parameter) {
        this.model = model;
        this.parameter = parameter;
    }
}
