/*
 * Builds a message dialog with two buttons. The Builder stores the text and listeners, and
 * create() reads them once to inflate dialog_normal_layout and wire the buttons.
 */
package appView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravavio.keepjung.R;

/**
 * A message dialog with a positive and a negative button (layout dialog_normal_layout: TextView
 * message, buttons positiveButton and negativeButton), built with CustomDialog.Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Setters return the builder so calls can be chained. Nothing is read until create(), so a
     * later setter call replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null listener is allowed: the button still shows its text, and a click on it does
         * nothing.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog with theme R.style.dialog, which it does not show, so the
         * caller must call show(). A message or button text that was never set reaches setText as
         * null, which TextView shows as empty text.
         */
        public CustomDialog create() {
            // Declared final so the click listeners below can pass this same instance to the
            // callers' listeners.
            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            dialog.setContentView(layout);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            TextView positive = layout.findViewById(R.id.positiveButton);
            positive.setText(positiveButtonText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveButtonClickListener != null) {
                        // The listener gets the dialog and DialogInterface.BUTTON_POSITIVE, as
                        // with a platform AlertDialog. The dialog is not dismissed here, so it
                        // stays open unless the listener dismisses it.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            TextView negative = layout.findViewById(R.id.negativeButton);
            negative.setText(negativeButtonText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        // The listener gets DialogInterface.BUTTON_NEGATIVE. As with the positive
                        // button, closing the dialog is left to the listener.
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            return dialog;
        }
    }
}
