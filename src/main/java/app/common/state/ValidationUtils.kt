/*
 * Provides validation helpers for form input that take either an EditText or a plain String.
 * textOf reads the text, validatePassword checks it against the password rules, and a failed check
 * puts the rule text as an error on the field. showError puts the message on an enclosing
 * TextInputLayout when the field has one.
 */
package app.common.state

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import java.util.regex.Pattern

class ValidationUtils {

    companion object Validator {

        @JvmStatic
        fun emailErrorMessage(): String = "Enter a valid email address"


        /**
         * Also serves as the error message shown when a password fails validation.
         */
        @JvmStatic
        fun passwordRules(): String = "Password should be 8+ characters long,\n" +
                "should contain at least one capital letter,\n" +
                "at least one small letter,\n" +
                "at least one number and\n" +
                "at least one special character among ~!@#\$%^&*()-_=+|[]{};:'\\\",<.>/?"

        /**
         * Passes only with a digit, an uppercase letter, a lowercase letter, one listed special
         * character, and at least 8 characters. For example, "Abcdef1!" passes and "abcdef1!"
         * fails for lacking a capital.
         */
        fun validatePassword(data: Any, required: Boolean = true): Boolean {
            val password = textOf(data)
            val passwordInValid = (
                    (!".*[0-9].*".toPattern(Pattern.CASE_INSENSITIVE).matcher(password).matches() ||
                    !".*[A-Z].*".toPattern().matcher(password).matches()) ||
            !".*[a-z].*".toPattern().matcher(password).matches()) or
            !".*[~!@#\$%\\^&*()\\-_=+\\|\\[{\\]};:\'\",<.>/?].*".toPattern().matcher(password).matches() or
            // Fewer than 8 characters fails, as the rules say.
            password.isNullOrEmpty() or (password.length < 8)

            if (passwordInValid) {
                    showError(
                        data = data,
                        error = ValidationUtils.passwordRules()
                    )
                return false
            }
            return true
        }

        /**
         * An EditText gives its current text and a String is returned as is. Anything else,
         * including null, gives "", which then fails the length check.
         */
        fun textOf(field: Any?) = when (field) {
            is EditText -> field.text.toString()
            is String -> field
            else -> ""
        }

        fun showError(data: Any?, error: String?) {
            // Checks the EditText's grandparent view and sets the message there when it is a
            // TextInputLayout, otherwise on the EditText. A String argument gets no visible error.
            if (data is EditText && data.parent.parent is TextInputLayout) {
                (data.parent.parent as TextInputLayout).error = error
            } else if (data is EditText) {
                data.error = error
            }
        }
    }
}
