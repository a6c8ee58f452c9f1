/*
 * Stand-in for the helper behind the project's hidden strings. It decodes nothing: create keeps the
 * two seeds, and derive only xors them with its argument.
 */
package app.table;

final class EntryBuilder {
    private final long first;
    private final long second;

    private EntryBuilder(long first, long second) {
        this.first = first;
        this.second = second;
    }

    static EntryBuilder create(long first, long second, Object context) {
        return new EntryBuilder(first, second);
    }

    long derive(long value) {
        return first ^ second ^ value;
    }
}
