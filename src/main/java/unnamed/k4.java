package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that hosts composed content; it takes focus requests for its whole content itself. */
public class k4 extends FrameLayout {
    public k4(Context context) {
        super(context);
    }
}
