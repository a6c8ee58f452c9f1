/*
 * Declares no fields or methods, so its instances carry only their type and identity.
 */
package app.table;

class EmptyMarker {
}
