/*
 * Paintable that draws whatever scene it was last given, by asking the renderer's delegate to
 * measure and paint it. Until setScene supplies a scene, the bounds are an empty rectangle with
 * negative size and painting does nothing.
 */
package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class DelegatingPainter implements Paintable {
    private Scene scene;
    private final SceneRenderer renderer;

    DelegatingPainter(SceneRenderer renderer) {
        this.renderer = renderer;
    }

    public Rectangle getBounds() {
        if (scene == null) {
            return new Rectangle(0, 0, -1, -1);
        }
        return SceneRenderer.getDelegate(renderer).getBounds(scene);
    }

    public void paint(Graphics2D graphics) {
        if (scene != null) {
            SceneRenderer.getDelegate(renderer).paint(graphics, scene);
        }
    }

    void setScene(Scene scene) {
        this.scene = scene;
    }
}
