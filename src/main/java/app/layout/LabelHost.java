/*
 * Whatever holds labels: a graph whose nodes and edges carry them.
 */
package app.layout;

public interface LabelHost {
}
