/*
 * Something that takes the results of a task.
 */
package app.model;

public interface Sink {
}
