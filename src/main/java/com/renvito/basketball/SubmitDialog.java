/*
 * A title-less dialog with the name-confirmation layout; the caller supplies what its submit
 * button does.
 */
package com.renvito.basketball;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The name dialog shown before a score is submitted under the default name.
 */
public class SubmitDialog extends Dialog {
	public SubmitDialog(Context context) {
		super(context, R.style.Theme_Dialog_NoTitle);
		setContentView(R.layout.dialog_confirm_name);
	}

	public void setOnSubmitBtnClickListener(View.OnClickListener listener) {
		findViewById(R.id.dialog_submit_btn).setOnClickListener(listener);
	}
}
