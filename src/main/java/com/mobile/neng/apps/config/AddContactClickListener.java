/*
 * Handles the confirm button of an add-contact dialog. It reads the phone and country fields and
 * checks the phone length for four known country codes. On success it asks FriendRequests to check
 * the number, saves it in the QueryFriendByConstactActivity and refreshes its contacts. Any failed
 * check shows a format-error toast.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.QueryFriendByConstactActivity;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.util.FormatUtil;

final class AddContactClickListener implements DialogInterface.OnClickListener {
	private final View view;

	private final Context context;

	AddContactClickListener(View view, Context context) {
		this.view = view;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		EditText phone = (EditText) this.view.findViewById(R.id.add_phone);
		EditText country = (EditText) this.view.findViewById(R.id.add_country);
		String phoneStr = "";
		if (phone.getText() != null) {
			phoneStr = phone.getText().toString();
		}
		String countryStr = "";
		if (country.getText() != null) {
			countryStr = country.getText().toString();
		}
		// A missing plus sign is added in front, so 86 becomes +86, letting the value match the
		// entries in DialogFactory.countryCodes.
		if (countryStr.indexOf("+") == -1) {
			countryStr = "+" + countryStr;
		}

		// 按国家区号校验号码长度
		if (countryStr.equals(DialogFactory.countryCodes[0])&& phoneStr.trim().length() != 11) {
			DialogFactory.setShowing(dialog, false);
		} else if (countryStr.equals(DialogFactory.countryCodes[1]) && phoneStr.trim().length() != 8) {
			DialogFactory.setShowing(dialog, false);
		} else if (countryStr.equals(DialogFactory.countryCodes[2]) && phoneStr.trim().length() != 8) {
			DialogFactory.setShowing(dialog, false);
		} else if (countryStr.equals(DialogFactory.countryCodes[3]) && phoneStr.trim().length() != 9) {
			DialogFactory.setShowing(dialog, false);
		} else {
			// phoneStr is never null here; the test rejects input that is blank or does not start
			// with a digit.
			boolean valid = phoneStr != null && !"".equals(phoneStr.trim())
					&& FormatUtil.startsWithDigit(phoneStr);
			DialogFactory.setShowing(dialog, valid);
			if (valid) {
				FriendRequests.checkTelephone(context, phoneStr, countryStr);

				((QueryFriendByConstactActivity) this.context)
						.saveTelephone(phoneStr);
				((QueryFriendByConstactActivity) this.context).refreshContacts();
				dialog.cancel();
				return;
			}
		}
		
		Toast.makeText(context,
				R.string.telephone_err_formate,
				Toast.LENGTH_SHORT).show();
	}
}
