/*
 * Builds progress and message dialogs whose callbacks go back to the context, which is cast to
 * DialogActionListener. The public builders either resolve string resource ids and delegate to the
 * String form, or go through msgDialog, which sets title, message, cancelable flag and the shared
 * cancel callback before buttons are added. Each callback passes the id given at creation, so one
 * listener can tell its dialogs apart.
 */
package com.nearme.wappay.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Makes the pay dialogs. The context must be the activity that implements DialogActionListener;
 * every button and cancel event goes to it with the dialog id.
 */
public class DialogCreator {

	/**
	 * The cancel listener fires only when the dialog is cancelled, such as by the back key when
	 * cancelable, not when it is dismissed in code.
	 */
	public static Dialog createProgessingDialog(Context context, int id, String msg, boolean cancelable) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener(context, id));
		return dialog;
	}

	public static Dialog createOneBnMsgDialog(Context context, int id, int title, String msg, int button,
			boolean cancelable) {
		return createOneBnMsgDialog(context, id, context.getString(title), msg, button, cancelable);
	}

	public static Dialog createOneBnMsgDialog(Context context, int id, int title, int msg, int button,
			boolean cancelable) {
		return createOneBnMsgDialog(context, id, context.getString(title), context.getString(msg), button,
				cancelable);
	}

	public static Dialog createOneBnMsgDialog(Context context, final int id, String title, String msg, int button,
			boolean cancelable) {
		// The cast runs when the dialog is built, so a context that is not a DialogActionListener
		// fails here with ClassCastException, not on click.
		final DialogActionListener listener = (DialogActionListener) context;
		return msgDialog(context, id, title, msg, cancelable)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the single-argument callbacks are called from this class; the View
						// overloads are not.
						listener.dialogPositiveButtonListener(id);
					}
				}).create();
	}

	public static Dialog createTwoBnMsgDialog(Context context, final int id, int title, String msg, int positive,
			int negative, boolean cancelable) {
		final DialogActionListener listener = (DialogActionListener) context;
		return msgDialog(context, id, context.getString(title), msg, cancelable)
				.setPositiveButton(positive, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.dialogPositiveButtonListener(id);
					}
				}).setNegativeButton(negative, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.dialogNegativeButtonListener(id);
					}
				}).create();
	}

	private static AlertDialog.Builder msgDialog(Context context, int id, String title, String msg,
			boolean cancelable) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(cancelable)
				.setOnCancelListener(cancelListener(context, id));
	}

	private static DialogInterface.OnCancelListener cancelListener(Context context, final int id) {
		final DialogActionListener listener = (DialogActionListener) context;
		return new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				listener.dialogCancelListener(id);
			}
		};
	}
}
