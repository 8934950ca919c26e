// Stand-in for android-styled-dialogs 1.x SimpleDialogFragment: a dialog with title, message and
// positive/negative buttons, made by createBuilder(...)...show(). A button press goes to the target
// fragment when it implements ISimpleDialogListener (with the code given to setTargetFragment), else
// to the activity when it does (with the code given to setRequestCode); then the dialog closes.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * The builder's fields reach the fragment only through the arguments Bundle that show() writes and
 * build() reads back, and build() adds a button only when its text is not null. setTargetFragment
 * and setRequestCode write the same request code field, so whichever is called later decides the
 * code that is delivered. No neutral button is built here, so onNeutralButtonClicked is never
 * called, while the library's builder can also add a neutral button.
 */
public class SimpleDialogFragment extends BaseDialogFragment {
	private static final String ARG_TITLE = "title";
	private static final String ARG_MESSAGE = "message";
	private static final String ARG_POSITIVE = "positive_button";
	private static final String ARG_NEGATIVE = "negative_button";
	private static final String ARG_REQUEST_CODE = "request_code";
	private static final String DEFAULT_TAG = "simple_dialog";
	private static final int DEFAULT_REQUEST_CODE = -42;

	public SimpleDialogFragment() {
	}

	public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
		return new SimpleDialogBuilder(context, fragmentManager);
	}

	@Override
	protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
		Bundle args = getArguments();
		if (args == null)
			return builder;
		String title = args.getString(ARG_TITLE);
		if (title != null)
			builder.setTitle(title);
		String message = args.getString(ARG_MESSAGE);
		if (message != null)
			builder.setMessage(message);
		String positive = args.getString(ARG_POSITIVE);
		if (positive != null) {
			builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = getDialogListener();
					if (listener != null)
						listener.onPositiveButtonClicked(getRequestCode());
					dismiss();
				}
			});
		}
		String negative = args.getString(ARG_NEGATIVE);
		if (negative != null) {
			builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					ISimpleDialogListener listener = getDialogListener();
					if (listener != null)
						listener.onNegativeButtonClicked(getRequestCode());
					dismiss();
				}
			});
		}
		return builder;
	}

	private ISimpleDialogListener getDialogListener() {
		Fragment target = getTargetFragment();
		if (target instanceof ISimpleDialogListener)
			return (ISimpleDialogListener) target;
		if (getActivity() instanceof ISimpleDialogListener)
			return (ISimpleDialogListener) getActivity();
		return null;
	}

	private int getRequestCode() {
		if (getTargetFragment() instanceof ISimpleDialogListener)
			return getTargetRequestCode();
		Bundle args = getArguments();
		return args == null ? DEFAULT_REQUEST_CODE : args.getInt(ARG_REQUEST_CODE, DEFAULT_REQUEST_CODE);
	}

	public static class SimpleDialogBuilder {
		private final FragmentManager fragmentManager;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private int requestCode = DEFAULT_REQUEST_CODE;
		private String tag = DEFAULT_TAG;
		private Fragment targetFragment;

		SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
			// the dialog takes its context from the activity it is shown in
			this.fragmentManager = fragmentManager;
		}

		public SimpleDialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public SimpleDialogBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		public SimpleDialogBuilder setPositiveButtonText(String text) {
			this.positiveButtonText = text;
			return this;
		}

		public SimpleDialogBuilder setNegativeButtonText(String text) {
			this.negativeButtonText = text;
			return this;
		}

		public SimpleDialogBuilder setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}

		public SimpleDialogBuilder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public SimpleDialogBuilder setTargetFragment(Fragment fragment, int requestCode) {
			this.targetFragment = fragment;
			this.requestCode = requestCode;
			return this;
		}

		public DialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			Bundle args = new Bundle();
			args.putString(ARG_TITLE, title);
			args.putString(ARG_MESSAGE, message);
			args.putString(ARG_POSITIVE, positiveButtonText);
			args.putString(ARG_NEGATIVE, negativeButtonText);
			args.putInt(ARG_REQUEST_CODE, requestCode);
			fragment.setArguments(args);
			if (targetFragment != null)
				fragment.setTargetFragment(targetFragment, requestCode);
			fragment.show(fragmentManager, tag);
			return fragment;
		}
	}
}
