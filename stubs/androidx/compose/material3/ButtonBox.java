// Stand-in for Material 3's Button/OutlinedButton/TextButton layout: an android.widget.Button whose
// click calls onClick, labelled by the text of the button's content, which is composed out of sight
// in a hidden box beside it.
package androidx.compose.material3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBox extends FrameLayout {
    public ButtonBox(Context context) {
        super(context);
    }

    /** Emits the button; content composes the label (Text calls) into the hidden box. */
    public static void emit(Composer composer, Modifier modifier, Function0<Unit> onClick, boolean enabled,
            Function2<? super Composer, ? super Integer, Unit> content) {
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, ButtonBox::new,
                box -> Unit.INSTANCE, (c, changed) -> {
                    // A platform Button shows only the text of Text children; Material 3's Button
                    // draws its composed content itself, so icons or other content never appear on
                    // it here.
                    ViewNodes.emit(c, Button::new, button -> {
                        button.setEnabled(enabled);
                        button.setOnClickListener(v -> onClick.invoke());
                        return Unit.INSTANCE;
                    }, null);
                    ViewNodes.emit(c, Label::new, label -> Unit.INSTANCE, content);
                    return Unit.INSTANCE;
                });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof Label label) {
            label.relabel();
        }
    }

    /** The hidden box holding the composed content; it copies the content's text to the Button. */
    public static final class Label extends FrameLayout {
        private final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                relabel();
            }
        };

        public Label(Context context) {
            super(context);
            setVisibility(GONE);
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            if (child instanceof TextView text) {
                text.addTextChangedListener(watcher);
            }
            relabel();
        }

        @Override
        public void onViewRemoved(View child) {
            super.onViewRemoved(child);
            if (child instanceof TextView text) {
                text.removeTextChangedListener(watcher);
            }
            relabel();
        }

        void relabel() {
            if (!(getParent() instanceof ViewGroup parent)) {
                return;
            }
            StringBuilder label = new StringBuilder();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof TextView text) {
                    label.append(text.getText());
                }
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof Button button) {
                    button.setText(label);
                }
            }
        }
    }
}
