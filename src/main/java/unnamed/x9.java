package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Input method calls of API 34. */
public final class x9 {
    public static final x9 a = new x9();

    private x9() {
    }

    /** Starts stylus handwriting into view. */
    public void a(InputMethodManager imm, View view) {
        imm.startStylusHandwriting(view);
    }
}
