package unnamed;

import android.os.LocaleList;

/** Locale lists: EMPTY is the empty one (the default hint locales of a text field). */
public final class LocaleLists {
    public static final LocaleList EMPTY = LocaleList.getEmptyLocaleList();

    private LocaleLists() {
    }
}
