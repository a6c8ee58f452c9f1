/*
 * Where an edge label would rather be placed; a label keeps the one it is given.
 */
package app.layout;

public class PreferredPlacement {
}
