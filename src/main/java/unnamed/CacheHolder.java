/*
 * Holds exactly one of two things, a compiled Pattern or a SlotSet, and the other field is always
 * null. The String constructors compile at construction, so an invalid regex throws
 * PatternSyntaxException right there.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * Holds either a compiled regular expression (the crash-log redaction rules) or the slots of a set
 * whose elements a sequence walks.
 */
public final class CacheHolder {
    public final Pattern pattern;
    public final SlotSet items;

    public CacheHolder(String regex) {
        this(regex, 0);
    }

    public CacheHolder(String regex, int flags) {
        this.pattern = Pattern.compile(regex, flags);
        this.items = null;
    }

    public CacheHolder(SlotSet items) {
        this.pattern = null;
        this.items = items;
    }
}
