// Stand-in for Compose UI's FontFamily: here a platform typeface family.
package unnamed;

import android.graphics.Typeface;

public final class FontFamilyRef {
    public final Typeface typeface;

    public FontFamilyRef(Typeface typeface) {
        this.typeface = typeface;
    }
}
