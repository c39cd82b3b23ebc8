// Stand-in for Compose's Arrangement.Vertical: how a Column places its children along its height.
package unnamed;

import androidx.compose.ui.platform.ArrangedLayout;

public interface VerticalArrangement extends ArrangedLayout.Arranger {
}
