/*
 * Hides the soft keyboard for an EditText through the system input method service.
 */
package appUtil;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    // Hides the soft keyboard shown for editText.
    public void closeKeyboard(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to editText's window, and flag 0 hides the keyboard
        // however it was shown.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
