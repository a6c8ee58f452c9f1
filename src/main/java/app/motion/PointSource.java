/*
 * A point that may move; each call reads where it is now.
 */
package app.motion;

public interface PointSource {
    double getX();

    double getY();
}
