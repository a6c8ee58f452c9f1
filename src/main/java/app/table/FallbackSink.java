/*
 * The sink used when nobody takes the results.
 */
package app.table;

class FallbackSink implements app.model.Sink {
}
