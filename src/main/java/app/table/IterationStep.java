/*
 * One step of an iteration; hasNext tells whether it is done.
 */
package app.table;

interface IterationStep {
    boolean hasNext();
}
