// Stand-in for the shared lambda instances of compiled Kotlin code.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class SharedLambdas {
    /** mutableMapOf(): a new, empty map on each call. */
    public static final Function0<Map<Object, Object>> defaultFactory = LinkedHashMap::new;

    private SharedLambdas() {
    }
}
