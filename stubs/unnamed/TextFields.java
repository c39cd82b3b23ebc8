// Stand-in for Compose foundation's CoreTextField: an EditText whose text changes call
// onValueChange, inside a vertical box where the decoration places it (a label beside it shows as the
// field's hint too); and for Modifier.drawWithCache.
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ViewNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFields {
    private TextFields() {
    }

    @SuppressWarnings("unchecked")
    public static void CoreTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyleSpec textStyle,
            TextTransformation transformation, Function1 onTextLayout, InteractionFlow interactionSource,
            SolidFill cursorBrush, boolean multiLine, int maxLines, int minLines, Object imeOptions, KeyboardActions actions,
            boolean enabled, boolean readOnly, Function3 decoration, Composer composer, int changed, int changed1) {
        // The textStyle, onTextLayout, interactionSource, cursorBrush, imeOptions and actions
        // arguments are never read here, unlike Compose's CoreTextField, which styles the text,
        // reports layouts and focus, draws the cursor and applies the IME options.
        Function2<Composer, Integer, Unit> innerTextField = (c, ch) -> {
            ViewNodes.emit(c, Field::new, field -> {
                field.update(value.text(), onValueChange, transformation, multiLine, maxLines, minLines,
                        enabled && !readOnly);
                return Unit.INSTANCE;
            }, null);
            return Unit.INSTANCE;
        };
        ViewNodes.emit(composer, modifier == null ? Modifier.Companion : modifier, FieldBox::new,
                box -> Unit.INSTANCE, (c, ch) -> {
                    if (decoration == null) {
                        innerTextField.invoke(c, 0);
                    } else {
                        decoration.invoke(innerTextField, c, 0);
                    }
                    return Unit.INSTANCE;
                });
    }

    /** Opens an input session for state with service, editing value with options and mapping. */
    public static void startInput(TextInputService service, LegacyTextFieldState state, Object value, ImeOptions options, Object mapping) {
        state.inputService = service;
        state.inputSession = service.startInput(value, options, mapping);
    }

    /** Closes state's input session, if it has one. */
    public static void stopInput(LegacyTextFieldState state) {
        if (state.inputService != null) {
            state.inputService.stopInput(state.inputSession);
        }
        state.inputService = null;
        state.inputSession = null;
    }

    /** modifier.drawWithCache(block): block makes the drawing from the view's density. */
    public static Modifier drawWithCache(Modifier modifier, Function1<Object, Object> block) {
        return modifier.then(new DrawWithCache(block));
    }

    /** Modifier.drawWithCache's element. */
    public static final class DrawWithCache implements Modifier {
        public final Function1<Object, Object> block;

        DrawWithCache(Function1<Object, Object> block) {
            this.block = block;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof DrawWithCache d && d.block.equals(block);
        }

        @Override
        public int hashCode() {
            return block.hashCode();
        }
    }

    /** The box of a field: the texts the decoration shows beside the field become the field's hint. */
    public static final class FieldBox extends LinearLayout {
        public FieldBox(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            StringBuilder label = new StringBuilder();
            Field field = null;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof Field f) {
                    field = f;
                } else if (view instanceof TextView text) {
                    label.append(text.getText());
                }
            }
            if (field != null && label.length() > 0) {
                field.setHint(label);
            }
        }
    }

    /** The EditText: user edits go to the latest onValueChange; values from the code do not. */
    public static final class Field extends EditText {
        private Function1<Object, Object> onValueChange;
        private boolean updating;

        public Field(Context context) {
            super(context);
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!updating && onValueChange != null) {
                        long selection = ((long) getSelectionStart() << 32) | (getSelectionEnd() & 0xFFFFFFFFL);
                        // The value never carries a composition range, unlike Compose, which
                        // reports the keyboard's composing region.
                        onValueChange.invoke(new TextFieldValue(new AnnotatedString(s.toString(), null, 6), selection, null));
                    }
                }
            });
        }

        void update(String text, Function1<Object, Object> onValueChange, TextTransformation transformation,
                boolean multiLine, int maxLines, int minLines, boolean editable) {
            this.onValueChange = onValueChange;
            updating = true;
            // Of the transformation, only a password transformation shows, as the password input
            // type; any other is not applied, unlike Compose.
            int type = InputType.TYPE_CLASS_TEXT | (multiLine ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0)
                    | (transformation instanceof PasswordVisualTransformation
                            ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0);
            if (getInputType() != type) {
                setInputType(type);
            }
            setMaxLines(maxLines);
            setMinLines(minLines);
            setEnabled(editable);
            // A differing text puts the cursor at its end, not at the value's selection as Compose
            // does; an equal text leaves the cursor where it was.
            if (!text.contentEquals(getText())) {
                setText(text);
                setSelection(text.length());
            }
            updating = false;
        }
    }
}
