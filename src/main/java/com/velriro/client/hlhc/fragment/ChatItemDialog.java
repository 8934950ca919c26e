/*
 * Long-click options dialog for one chat message. show builds the dialog with the message and its
 * list position and shows it through the activity's support fragment manager under TAG. build
 * inflates the options layout and passes this dialog to the copy and delete listeners, which can
 * read those fields.
 */
package com.velriro.client.hlhc.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velriro.client.hlhc.R;
import com.velriro.client.hlhc.bean.MessageBean;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public class ChatItemDialog extends SimpleDialogFragment {

	public static String TAG = "ChatItemDialog";
	int position;
	FragmentActivity activity;
	MessageBean message;

	public static void show(FragmentActivity activity, int position,MessageBean message) {
		ChatItemDialog dialog = new ChatItemDialog(position, message, activity);
		dialog.show(activity.getSupportFragmentManager(), TAG);
	}

	/**
	 * Only this constructor sets the fields; when the framework re-creates the dialog with the
	 * no-argument one, position stays 0 and message and activity stay null.
	 */
	public ChatItemDialog(int position,MessageBean message, FragmentActivity activity) {
		this.position = position;
		this.activity = activity;
		this.message = message;
	}

	/**
	 * Required by the fragment framework to re-create the dialog.
	 */
	public ChatItemDialog() {
	}

	@Override
	protected Builder build(Builder builder) {
		builder.setTitle("对应操作");
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.lay_chat_item_longclick, null);
		
		bindClickListeners(view);
		
		builder.setView(view);

		return builder;
	}

	private void bindClickListeners(View view) {
		TextView copyText = (TextView) view.findViewById(R.id.tv_copy);
		TextView delText = (TextView) view.findViewById(R.id.tv_del);
		
		copyText.setOnClickListener(new CopyContentClickListener(this));
		delText.setOnClickListener(new DeleteItemClickListener(this));
	}
}
