// Stand-in for the modifier node that attaches a ListenerRegistry to the layout it modifies.
package unnamed;

import android.view.View;

import androidx.compose.ui.Modifier;

public final class ListenerNode implements Modifier {
    public final ListenerRegistry registry;
    public View view;

    public ListenerNode(ListenerRegistry registry) {
        this.registry = registry;
        registry.nodes.add(this);
    }

    @Override
    public void applyTo(View view) {
        this.view = view;
    }
}
