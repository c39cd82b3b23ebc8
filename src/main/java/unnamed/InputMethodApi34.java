package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Input method calls of API 34. */
public final class InputMethodApi34 {
    public static final InputMethodApi34 INSTANCE = new InputMethodApi34();

    private InputMethodApi34() {
    }

    /** Starts stylus handwriting into view. */
    public void startStylusHandwriting(InputMethodManager imm, View view) {
        imm.startStylusHandwriting(view);
    }
}
