// Stand-in for android-styled-dialogs 1.x ISimpleDialogListener: implemented by the activity or the
// target fragment that hears which button of a SimpleDialogFragment was pressed, with its request code.
package eu.inmite.android.lib.dialogs;

public interface ISimpleDialogListener {

	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);

	void onNeutralButtonClicked(int requestCode);
}
