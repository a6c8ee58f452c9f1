/*
 * The edge style of a path made of segments.
 */
package app.table;

class SegmentStyle implements EdgeStyle {
}
