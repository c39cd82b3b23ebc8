// Stand-in for Compose UI's FontFamily.Resolver: resolves a font request to a typeface state.
package unnamed;

import androidx.compose.runtime.MutableState;

public interface FontResolver {
    /** style: 1 italic, 0 normal; synthesis: Compose's FontSynthesis flags. */
    MutableState resolve(FontFamilyRef family, FontWeightRef weight, int style, int synthesis);
}
