package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that hosts composed content; it takes focus requests for its whole content itself. */
public class ComposeHostView extends FrameLayout {
    public ComposeHostView(Context context) {
        super(context);
    }
}
