// Stand-in for Compose UI's platform font loader (the value of LocalFontLoader): resolves fonts to
// android.graphics.Typeface.
package unnamed;

import android.graphics.Typeface;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class FontLoader implements FontResolver {
    @Override
    public MutableState resolve(FontFamilyRef family, FontWeightRef weight, int style, int synthesis) {
        Typeface base = family != null ? family.typeface : Typeface.DEFAULT;
        Typeface typeface = Typeface.create(base, weight.weight, style == 1);
        return SnapshotStateKt.mutableStateOf(typeface, SnapshotStateKt.structuralEqualityPolicy());
    }
}
