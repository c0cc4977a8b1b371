/*
 * Handles confirmation in the phone edit dialog: it reads the number and code fields, validates
 * them, and on success both shows and reports the result. The code gets a leading "+" if missing;
 * "+86", "+853", "+852" and "+886" must come with 11, 8, 8 or 9 characters after trimming, and any
 * number must be non-empty and start with a digit. The dialog is held open on failure by setting
 * its mShowing flag to false through reflection before dismiss(); on success the flag is set to
 * true so the dialog closes.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.FormatUtil;

import java.lang.reflect.Field;

final class PhoneEditConfirmListener implements DialogInterface.OnClickListener {
	private final View view;
	private final Context context;
	private final TextView phoneTextView;
	private final PhoneEntryCallback callback;

	PhoneEditConfirmListener(View view, Context context, TextView phoneTextView,final PhoneEntryCallback callback) {
		this.view = view;
		this.context = context;
		this.phoneTextView = phoneTextView;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final EditText phoneET = (EditText) view.findViewById(R.id.phone);
		final EditText countryIdET = (EditText) view.findViewById(R.id.countryId);
		String value = "";
		String countryId = "";
		if(phoneET.getText()!=null){
			value = phoneET.getText().toString();
		}
		if(countryIdET.getText()!=null){
			countryId = countryIdET.getText().toString();
		}
		// 国家区号 
		if(countryId.indexOf("+")==-1){
			// "886" becomes "+886"; an empty field becomes "+", which matches none of the listed
			// codes.
			countryId = "+" + countryId;
		}
		
		boolean isSelectCountry = false;
		// 中国大陆 
		if(countryId.equals(DialogFactory.countryCodes[0])){
			if(value.trim().length()!=11){
				try {
					 Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );
					 field.setAccessible( true);
					 // 将 mShowing 变量设为 false ,表示对话框已关闭
					 field.set(dialog, false );
					 dialog.dismiss();
				 } catch (Exception e) {
	
				 }
				isSelectCountry = true;
			}
		}else if(countryId.equals(DialogFactory.countryCodes[1])){// 中国澳门 
			if(value.trim().length()!=8){
				try {
					 Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );
					 field.setAccessible( true);
					 // 将 mShowing 变量设为 false ,表示对话框已关闭
					 field.set(dialog, false );
					 dialog.dismiss();
				 } catch (Exception e) {
	
				 }
				isSelectCountry = true;
			}
		}else if(countryId.equals(DialogFactory.countryCodes[2])){// 中国香港 
			if(value.trim().length()!=8){
				try {
					 Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );
					 field.setAccessible( true);
					 // 将 mShowing 变量设为 false ,表示对话框已关闭
					 field.set(dialog, false );
					 dialog.dismiss();
				 } catch (Exception e) {
	
				 }
				isSelectCountry = true;
			}
		}else if(countryId.equals(DialogFactory.countryCodes[3])){// 台湾 
			if(value.trim().length()!=9){
				try {
					 Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );
					 field.setAccessible( true);
					 // 将 mShowing 变量设为 false ,表示对话框已关闭
					 field.set(dialog, false );
					 dialog.dismiss();
				 } catch (Exception e) {
	
				 }
				isSelectCountry = true;
			}
		}
		
		// Also reached by a listed code whose length matched, so, for example, 8 letters after
		// "+852" still fail on the leading-digit test.
		if(!isSelectCountry){
			boolean isValidPhone = value!=null && !"".equals(value.trim()) && FormatUtil.startsWithDigit(value);
			try {
				 Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing" );
				 field.setAccessible( true);
				 // 输入有效时将 mShowing 变量设为 true ,使 dismiss() 能关闭对话框；否则设为 false ,保持对话框显示
				 field.set(dialog, isValidPhone );
				 dialog.dismiss();
			 } catch (Exception e) {
	
			 }
			if(isValidPhone){
				phoneTextView.setText(countryId+"-"+value);
				// callback is called unconditionally, so it must be non-null; it receives the same
				// string just written to phoneTextView, for example "+852-61234567".
				callback.onPhoneEntered(countryId+"-"+value);
				dialog.cancel();
				return;
			}
		}

		// Every path that did not return ends here, showing the hint while the dialog stays up.
		Toast.makeText(context, R.string.add_contact_tips, Toast.LENGTH_SHORT).show();
		
	}
}
