// Stand-in for Compose's Arrangement.Horizontal: how a Row places its children along its width.
package unnamed;

import androidx.compose.ui.platform.ArrangedLayout;

public interface HorizontalArrangement extends ArrangedLayout.Arranger {
}
