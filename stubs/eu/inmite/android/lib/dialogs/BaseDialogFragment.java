// Stand-in for android-styled-dialogs 1.x BaseDialogFragment: a support-v4 DialogFragment whose
// subclass fills a Builder (title, message, custom view, buttons) in build(); the dialog shown is an
// android.app.AlertDialog made from that Builder.
package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public abstract class BaseDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Builder builder = build(new Builder(getActivity()));
		return builder.create();
	}

	protected abstract Builder build(Builder initialBuilder);

	public static class Builder {
		private final Context context;
		private String title;
		private CharSequence message;
		private View view;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;
		private String negativeText;
		private DialogInterface.OnClickListener negativeListener;

		Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setView(View view) {
			this.view = view;
			return this;
		}

		Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		/**
		 * This takes a DialogInterface listener, and the AlertDialog button closes the dialog
		 * after it runs; the library's Builder takes a View.OnClickListener and leaves closing to
		 * the caller.
		 */
		Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		Dialog create() {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			if (title != null)
				builder.setTitle(title);
			if (message != null)
				builder.setMessage(message);
			if (view != null)
				builder.setView(view);
			if (positiveText != null)
				builder.setPositiveButton(positiveText, positiveListener);
			if (negativeText != null)
				builder.setNegativeButton(negativeText, negativeListener);
			return builder.create();
		}
	}
}
