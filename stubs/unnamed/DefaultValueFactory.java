// Stand-in for the default-value lambdas of Material 3's composition locals.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultValueFactory implements Function0<Object> {
    /** LocalTypography's default: Material 3's type scale. */
    public static final DefaultValueFactory typography = new DefaultValueFactory();

    private DefaultValueFactory() {
    }

    @Override
    public Object invoke() {
        return new TypographySet();
    }
}
