package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function in compiled form, suspend lambdas included. */
public interface SuspendFunction extends Function2<Object, Object, Object> {
}
