/*
 * A named marker that is compared by identity, since equals is not overridden. toString wraps the
 * name in angle brackets, so a name of DONE prints as <DONE>.
 */
package unnamed;

/** A unique marker object with a name for debugging (kotlinx.coroutines' Symbol). */
public final class Symbol {
    public final String symbol;
    public final byte kind;

    public Symbol(String name, byte kind) {
        this.symbol = name;
        this.kind = kind;
    }

    @Override
    public final String toString() {
        return "<" + symbol + '>';
    }
}
