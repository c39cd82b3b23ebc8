package unnamed;

import android.os.LocaleList;

/** Locale lists: f is the empty one (the default hint locales of a text field). */
public final class tj0 {
    public static final LocaleList f = LocaleList.getEmptyLocaleList();

    private tj0() {
    }
}
