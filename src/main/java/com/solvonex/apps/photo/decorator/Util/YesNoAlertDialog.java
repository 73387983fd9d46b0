/*
 * Builds a two-button confirmation dialog titled with the app name and labelled with the
 * platform's localized no and yes strings; both buttons report to the same listener, which tells
 * them apart by the button argument (BUTTON_NEGATIVE or BUTTON_POSITIVE).
 */
package com.solvonex.apps.photo.decorator.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solvonex.apps.photo.decorator.R;

public class YesNoAlertDialog  extends AlertDialog {

	public YesNoAlertDialog(Context p_context, DialogInterface.OnClickListener p_listener, CharSequence p_message)
	{
		super(p_context);

		setTitle(R.string.app_name);
		setMessage(p_message);

		String no = p_context.getString(android.R.string.no);
		String yes = p_context.getString(android.R.string.yes);

		setButton(BUTTON_NEGATIVE, no, p_listener);
		setButton(BUTTON_POSITIVE, yes, p_listener);
	}
}
