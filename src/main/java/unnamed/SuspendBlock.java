package unnamed;

import kotlin.jvm.functions.Function2;

/** A suspend block with a receiver in compiled form: invoke(receiver, continuation). */
public interface SuspendBlock extends Function2<Object, Object, Object> {
}
