/*
 * Draws scenes through a Delegate that measures and paints them. getPainter hands out its one
 * DelegatingPainter, set to the given scene.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

class SceneRenderer {
    interface Delegate {
        Rectangle getBounds(Scene scene);

        void paint(Graphics2D graphics, Scene scene);
    }

    private final Delegate delegate;
    private final DelegatingPainter painter = new DelegatingPainter(this);

    SceneRenderer(Delegate delegate) {
        this.delegate = delegate;
    }

    Paintable getPainter(Scene scene) {
        painter.setScene(scene);
        return painter;
    }

    static Delegate getDelegate(SceneRenderer renderer) {
        return renderer.delegate;
    }
}
