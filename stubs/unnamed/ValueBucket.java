// Stand-in for the MutableScatterSet that a multimap slot holds once a key has several values.
package unnamed;

import java.util.HashSet;

public final class ValueBucket extends HashSet<Object> {
}
