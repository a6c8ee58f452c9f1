/*
 * Maps an animation's progress, 0 to 1, to how far its values have moved.
 */
package app.model;

public interface Timing {
    double map(double progress);
}
