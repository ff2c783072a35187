package com.nearme.wappay.dialog;

import android.view.View;

/**
 * Button, cancel and view events of the dialogs that DialogCreator makes, each with the dialog's
 * id.
 */
public interface DialogActionListener {

	/**
	 * The View forms pass the dialog's view. DialogCreator calls only the View-less positive,
	 * negative and cancel forms.
	 */
	public abstract void dialogPositiveButtonListener(int dialogCode);

	public abstract void dialogPositiveButtonListener(int dialogCode, View view);

	public abstract void dialogNegativeButtonListener(int dialogCode);

	public abstract void dialogNegativeButtonListener(int dialogCode, View view);

	public abstract void dialogNeutralButtonListener(int dialogCode);

	public abstract void dialogNeutralButtonListener(int dialogCode, View view);

	public abstract void dialogCancelListener(int dialogCode);

	public abstract void dialogViewListener(View view, int dialogCode);
}
