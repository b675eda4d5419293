/*
 * Builds a cancelable text-input dialog and wires up its buttons, character counter and keyboard.
 * createTextInputDialog inflates the layout and fills in the optional header and prefilled text.
 * When maxLength is positive it adds a length filter and a counter, and it shows the soft
 * keyboard. The okay button goes through validateAndSubmit, which gives the trimmed text to the
 * listener only when it passes the length and email checks. The cancel button goes through
 * hideKeyboardAndDismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.format.TextUtils2;

import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;

public class InputDialogs {

    /**
     * Receives the trimmed text once the okay button's checks pass, just before the dialog is
     * dismissed.
     */
    public interface OnInputListener {
        void onInput(String inputText);
    }

    public Dialog createTextInputDialog(Context context, String headerText, String content, int inputType, int minLength,
                                  int maxLength, boolean isEmail, final OnInputListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutIds.dialog_input_text, null);
        Dialog dialog = new AlertDialog.Builder(context)
                                    .setCancelable(true)
                                    .setView(view)
                                    .create();

        final InputMethodManager keyboard = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);

        TextView headerTextView = view.findViewById(ViewIds.text_input_key);
        // A null header hides its view entirely instead of showing empty text.
        if (headerText == null) {
            headerTextView.setVisibility(View.GONE);
        } else {
            headerTextView.setText(headerText);
        }

        final EditText input = view.findViewById(ViewIds.text_input_value);
        input.setText(content);
        // Posted so the caret move runs after setText has taken effect on the view's message
        // queue; null content leaves the field empty and skips it.
        if (content != null) {
            input.post(() -> selectAllText(input));
        }
        // A positive maxLength caps typing through a LengthFilter, which replaces any filters the
        // layout set; zero or negative means no cap and no counter.
        if (maxLength > 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(maxLength);
            input.setFilters(filterArray);
        }
        input.setInputType(inputType);

        Button cancelButton = view.findViewById(ViewIds.button_cancel);
        cancelButton.setOnClickListener(
                button -> hideKeyboardAndDismiss(keyboard, dialog, button));

        final TextView characterCount = view.findViewById(ViewIds.input_char_count);
        // Only bindCharCounter makes the counter visible, so without a maximum it keeps whatever
        // visibility the layout gives it.
        if (maxLength > 0) {
            bindCharCounter(context, input, characterCount, maxLength);
        }

        Button okayButton = view.findViewById(ViewIds.button_okay);
        okayButton.setOnClickListener(
                button -> validateAndSubmit(input, minLength, inputType, context, isEmail,
                        keyboard, listener, dialog, button));

        // Asks for the keyboard as soon as the dialog is built; both buttons toggle it again when
        // they close the dialog.
        if (keyboard != null) {
            keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }

        return dialog;
    }

    /**
     * Shows the remaining count once for the current text, then recomputes it on every edit as
     * maxLength minus the field's length; for example, a limit of 20 with 5 characters typed shows
     * 15.
     */
    public final void bindCharCounter(Context context, TextView input, TextView characterCount, int maxLength) {
        updateCharCount(context, characterCount, maxLength - input.length());
        characterCount.setVisibility(View.VISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final int currentMaxInput = maxLength - input.length();
                updateCharCount(context, characterCount, currentMaxInput);
            }
        });
    }

    public final void updateCharCount(Context context, TextView characterCount, int remainingChars) {
        // Zero remaining uses its own string; any other value picks the plural form for that count
        // and also passes the count as the format argument.
        final String numChars = remainingChars == 0
                ? context.getString(StringResourceIds.input_field_characters_left_zero)
                : context.getResources().
                getQuantityString(StringResources.input_field_characters_left,
                        remainingChars, remainingChars);
        characterCount.setText(numChars);
    }

    /**
     * Places the caret after the last character of the current text.
     */
    public static void selectAllText(EditText editText) {
        int position = editText.getText().length();
        editText.setSelection(position);
    }

    public static void validateAndSubmit(EditText input, int minLength, int inputType, Context context,
                                         boolean isEmail, InputMethodManager keyboard, OnInputListener listener,
                                         Dialog dialog, View view) {
        // Surrounding whitespace is dropped before both the length check and the value handed to
        // the listener.
        String text = input.getText().toString().trim();
        // With minLength 3, "ab" is rejected, "abc" passes, and empty input passes too; -1 turns
        // the minimum off.
        if (minLength == -1 || minLength <= text.length() || text.length() == 0) { // no minimum, long enough or empty
            // The email check runs only on text that already passed the length rule; a failure
            // shows a toast and keeps the dialog open.
            if (isEmail && !TextUtils2.isValidEmail(text)) {
                Toast.makeText(context, context.getString(StringResourceIds.form_message_incorrect_email),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (keyboard != null) {
                    keyboard.toggleSoftInput(0, 0);
                }
                // The listener runs before dismissal, so the dialog is still showing when it is
                // called.
                listener.onInput(text);
                dialog.dismiss();
            }
        } else {
            // Only an inputType exactly equal to TYPE_CLASS_PHONE chooses the digits wording; any
            // other type, including phone with extra flags, gets the characters wording.
            boolean digits = inputType == InputType.TYPE_CLASS_PHONE;
            int resource = digits ? StringResources.input_msg_not_enough_digits :
                    StringResources.input_msg_not_enough_chars;
            Toast.makeText(context, context.getResources().getQuantityString(resource, minLength),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by the cancel button; closes the dialog without calling the listener.
     */
    public static void hideKeyboardAndDismiss(InputMethodManager keyboard, Dialog dialog, View button) {
        if (keyboard != null) {
            keyboard.toggleSoftInput(0, 0);
        }
        dialog.dismiss();
    }
}
