/*
 * Stand-in for the support library's AlertDialog (obfuscated name c) and its builder c.a_2, on
 * the framework's AlertDialog. The builder keeps what it is given in its field a (the dialog's
 * parameters; a.s is the cancel listener) and d() creates the dialog from them.
 */
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class c extends android.app.AlertDialog {
    protected c(Context context) {
        super(context);
    }

    /** The parameters that the builder collects. */
    public static class Params {
        CharSequence title;
        CharSequence message;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;
        /** The cancel listener. */
        public DialogInterface.OnCancelListener s;
    }

    public static class a_2 {
        private final Context context;
        public final Params a = new Params();

        public a_2(Context context) {
            this.context = context;
        }

        /** The title. */
        public a_2 a(CharSequence title) {
            a.title = title;
            return this;
        }

        /** The message. */
        public a_2 b(CharSequence message) {
            a.message = message;
            return this;
        }

        /** The positive button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        /** The negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.negativeText = text;
            a.negativeListener = listener;
            return this;
        }

        /** The positive button with the framework's OK. */
        public a_2 a(DialogInterface.OnClickListener listener) {
            return a(context.getText(android.R.string.ok), listener);
        }

        /** The negative button with the framework's Cancel. */
        public a_2 b(DialogInterface.OnClickListener listener) {
            return b(context.getText(android.R.string.cancel), listener);
        }

        /** Creates the dialog. */
        public c d() {
            c dialog = new c(context);
            if (a.title != null) {
                dialog.setTitle(a.title);
            }
            if (a.message != null) {
                dialog.setMessage(a.message);
            }
            if (a.positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            if (a.negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.negativeText, a.negativeListener);
            }
            dialog.setOnCancelListener(a.s);
            return dialog;
        }
    }
}
