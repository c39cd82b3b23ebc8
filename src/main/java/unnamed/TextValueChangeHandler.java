/*
 * Runs on every edit of the field. The full value, including selection and composition, always
 * goes to fieldState, while onTextChange hears only about changes to the text.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 3: the text field's value change handler. It stores the new value in the field state and
 * calls onTextChange with the text when the text differs from the last one reported.
 */
public final class TextValueChangeHandler implements Function1<Object, Unit> {
    public final byte kind;
    public final Function1<Object, Object> onTextChange;
    public final MutableState<Object> fieldState;
    public final MutableState<Object> lastText;
    public final boolean flag;

    public TextValueChangeHandler(byte kind, Function1<Object, Object> onTextChange, MutableState<Object> fieldState,
            MutableState<Object> lastText, boolean flag) {
        this.kind = kind;
        this.onTextChange = onTextChange;
        this.fieldState = fieldState;
        this.lastText = lastText;
        this.flag = flag;
    }

    @Override
    public final Unit invoke(Object newValue) {
        TextFieldValue value = (TextFieldValue) newValue;
        fieldState.setValue(value);
        // The comparison reads lastText before it is overwritten; swapping these lines would make
        // changed always false. Example: moving the cursor in "ab" leaves the text "ab", so
        // fieldState updates but onTextChange is not called.
        boolean changed = !value.text().equals(lastText.getValue());
        lastText.setValue(value.text());
        if (changed) {
            onTextChange.invoke(value.text());
        }
        return Unit.INSTANCE;
    }
}
