/*
 * Builds the app's AlertDialogs in static methods, each joining a layout or message to small
 * package-private click listeners that hold what they need in final fields. Two static fields are
 * shared with those listeners: countryCodes, which the phone spinner and confirm listeners index
 * by position, and selectedIndex, which createSingleChoiceDialog writes. The phone dialogs prefill
 * a "code-number" string into a spinner and two text fields, and their confirm listeners later
 * read those fields back and rebuild the same "code-number" form. Each builder only creates the
 * dialog, so callers must call show() themselves.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.BaseActivity;
import com.mobile.neng.apps.activity.UserSysMsgCallback;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.UserSysMsg;

import java.lang.reflect.Field;

/**
 * 与对话框相关的类处理工厂类
 */
public final class DialogFactory {
	/* 配置被选中的索引值 */
	static int selectedIndex = 0;
	/**
	 * Order matters: the confirm listeners apply fixed lengths to entries 0 to 3 (11, 8, 8 and 9
	 * digits), and the spinner listeners copy the entry at the selected position, so spinner
	 * position i must line up with index i here. A spinner position equal to the length, 6,
	 * enables typing a code by hand instead.
	 */
	static String countryCodes[] = new String[] { "+86","+853","+852","+886","+1","+81" };

	/**
	 * Sets the dialog's mShowing flag: false keeps it open after a button click (bad input), true
	 * lets the click close it.
	 */
	static void setShowing(DialogInterface dialog, boolean showing) {
		try {
			// getSuperclass() skips the runtime dialog class, so for an AlertDialog the field is
			// looked up on Dialog, which declares mShowing.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing);
		} catch (Exception e) {
			// A failed lookup or set is only logged, and the dialog keeps whatever flag it had.
			e.printStackTrace();
		}
	}

	/**
	 * Builds a three-button dialog around the dialog_clear_cache layout; only the neutral button's
	 * listener gets the inflated layout, together with the activity.
	 */
	public static AlertDialog createUserInfoDialog(final Activity activity) {
		AlertDialog dialog = null;
		new PreferenceHelper(activity,"USERINFO");
		try {
			final LayoutInflater factory = LayoutInflater.from(activity);
			// The cast requires the root of dialog_clear_cache to be a LinearLayout; any other
			// root raises a ClassCastException to the caller.
			final LinearLayout view = (LinearLayout) factory.inflate(R.layout.dialog_clear_cache, null);
			dialog = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.messagebox_title)
					.setView(view).setPositiveButton(R.string.info_confirm, new FinishActivityClickListener(activity))
					.setNegativeButton(R.string.info_cancel,new DismissClickListener()).setNeutralButton(R.string.exit_clear_cache, new ClearCacheClickListener(view, activity)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return dialog;
	}

	public static AlertDialog createContactDialog(final Activity activity,final String address) {
		AlertDialog alertDialog = null;
		try {
			// The word inserted into the message is chosen by FormatUtil.isEmail, the same test
			// ShareListener applies first to pick its email intent.
			final String type = FormatUtil.isEmail(address)?activity.getString(R.string.share_address_type,"邮件"):activity.getString(R.string.share_address_type,"短信");
			alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.share_address_dialog_title).setMessage(type)
					.setPositiveButton(R.string.share_address_dialog_share, new ShareListener(address, activity))
					.setNegativeButton(R.string.share_address_dialog_cancel, new CloseClickListener())
					.create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}

	/**
	 * Two-button prompt over dialog_shortcut; both listeners get only the context.
	 */
	public static AlertDialog createPromptDialog(final Context context) {
		AlertDialog alertDialog = null;
		try {
			final LayoutInflater factory = LayoutInflater.from(context);
			final View view = factory.inflate(R.layout.dialog_shortcut, null);
			alertDialog = new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.shortcut_title)
					.setView(view).setPositiveButton(R.string.shortcut_one, new CreateShortcutClickListener(context))
					.setNegativeButton(R.string.shortcut_two,new NotifyMainActivityClickListener(context)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}

	/**
	 * Fills the phone_enter layout from phoneNumber in "code-number" form and returns a dialog
	 * whose single neutral button validates through PhoneConfirmListener, which writes the result
	 * into phoneTextView. phoneNumber must be non-null, since split is called on it.
	 */
	public static AlertDialog createPhoneInputDialog(final Context context,final TextView phoneTextView,String phoneNumber) {
		AlertDialog alertDialog = null;
		try {
			final LayoutInflater factory = LayoutInflater.from(context);
			final View view = factory.inflate(R.layout.phone_enter, null);
			final Spinner mySpinner = (Spinner) view.findViewById(R.id.spinnerCountry);
			final EditText countryIdET = (EditText) view.findViewById(R.id.countryId);
			final EditText phoneET = (EditText) view.findViewById(R.id.phone);
			final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.country_list, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mySpinner.setAdapter(adapter); 
			String countryId = "";
			// Splits on "-": "+852-61234567" gives code "+852" and number "61234567". Without a
			// dash the whole string goes to the number field and countryId stays empty, so the
			// loop below matches nothing; parts after a second dash are dropped.
			if(phoneNumber.split("-").length>1){
				countryId = phoneNumber.split("-")[0];
				phoneNumber = phoneNumber.split("-")[1];
			}
			phoneET.setText(phoneNumber);
			// Only codes in countryCodes can be preselected; an unlisted code such as "+44" leaves
			// both the spinner and the code field as the layout defines them.
			for(int i=0;i<countryCodes.length;i++){
				if(countryCodes[i].equals(countryId)){
					mySpinner.setSelection(i);
					countryIdET.setText(countryCodes[i]);
					break;
				}
			}
			// From here on the listener keeps the code field in step with the spinner: a listed
			// code is copied in and the field locked, and position 6 unlocks it.
			mySpinner.setOnItemSelectedListener(new PhoneSpinnerListener(countryIdET));
			alertDialog = new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.shortcut_title)
					.setView(view).setNeutralButton(R.string.shortcut_one, new PhoneConfirmListener(view, context, phoneTextView))
					.create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}

	/**
	 * Same prefill as createPhoneInputDialog, but confirming goes through
	 * PhoneEditConfirmListener, which also hands the rebuilt "code-number" string to callback.
	 */
	public static AlertDialog createPhoneEditDialog(final Context context,final TextView phoneTextView,
			String phoneNumber,final PhoneEntryCallback callback) {
		AlertDialog alertDialog = null;
		try {
			final LayoutInflater factory = LayoutInflater.from(context);
			final View view = factory.inflate(R.layout.phone_enter, null);
			final Spinner mySpinner = (Spinner) view.findViewById(R.id.spinnerCountry);
			final EditText countryIdET = (EditText) view.findViewById(R.id.countryId);
			final EditText phoneET = (EditText) view.findViewById(R.id.phone);
			final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.country_list, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mySpinner.setAdapter(adapter); 
			
			String countryId = "";
			if(phoneNumber.split("-").length>1){
				countryId = phoneNumber.split("-")[0];
				phoneNumber = phoneNumber.split("-")[1];
			}
			phoneET.setText(phoneNumber);
			for(int i=0;i<countryCodes.length;i++){
				if(countryCodes[i].equals(countryId)){
					mySpinner.setSelection(i);
					countryIdET.setText(countryCodes[i]);
					break;
				}
			}
			mySpinner.setOnItemSelectedListener(new PhoneEditSpinnerListener(countryIdET));
			// setCancelable(true) lets the back key close the dialog without confirming, in which
			// case callback is not called.
			alertDialog = new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.shortcut_title)
					.setView(view).setCancelable(true).setNeutralButton(R.string.shortcut_ensure, 
							new PhoneEditConfirmListener(view, context, phoneTextView, callback)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}

	/**
	 * Yes hands the task to ResumeDownloadConfirmListener; no only cancels the dialog.
	 */
	public static AlertDialog createResumeDownloadDialog(final Context context,final ResumeDownloadTaskVO resumeDownloadTaskVO) {
		return new AlertDialog.Builder(context).setTitle(R.string.resume_download_dialog_title).setMessage(R.string.resume_download_dialog_message)
				.setNegativeButton(R.string.resume_download_dialog_no, new ResumeCancelListener())
				.setPositiveButton(R.string.resume_download_dialog_yes, new ResumeDownloadConfirmListener(resumeDownloadTaskVO, context)).create();
	}
	
	/**
	 * The message is formatted with buddy's nickname, so buddy must be non-null; the confirm
	 * listener receives every other argument to start the friend request.
	 */
	public static AlertDialog createFriendRequestDialog(final Context context, final UserInfoVO buddy, final OnFriendResultListener listener,
			final Handler handler, final GridView gridView) {
		return new AlertDialog.Builder(context).setTitle(R.string.add_friend_title).setMessage(context.getString(R.string.add_friend_message,buddy.getNickName()))
				.setNegativeButton(R.string.add_friend_dialog_cancel, new FriendRequestCancelListener())
				.setPositiveButton(R.string.add_friend_dialog_ok,
						new FriendRequestConfirmListener(buddy, handler, context, gridView, listener))
				.create();
	}

	/**
	 * Reuses the friend-request title and message strings, filled with the user name from sysMsg;
	 * confirming hands sysMsg to callback.
	 */
	public static AlertDialog createSysMsgDialog(final Context context, final UserSysMsg sysMsg,
			final UserSysMsgCallback callback) {
		return new AlertDialog.Builder(context).setTitle(R.string.add_friend_title).setMessage(context.getString(R.string.add_friend_message,sysMsg.getUserName()))
				.setNegativeButton(R.string.add_friend_dialog_cancel, new SysMsgCancelListener())
				.setPositiveButton(R.string.add_friend_dialog_ok, new SysMsgConfirmListener(callback, sysMsg))
				.create();
	}

	/**
	 * Shows dialog_share with one neutral button that opens a share chooser for the text that
	 * ShareTextListener formats.
	 */
	public static AlertDialog createShareDialog(BaseActivity activity) {
		final LayoutInflater factory = LayoutInflater.from(activity);
		final View shareView = factory.inflate(R.layout.dialog_share, null);
		final AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setIcon(R.drawable.ic_dialog_menu_generic);
		dialog.setTitle(R.string.share_preview_guide);
		dialog.setView(shareView);
		dialog.setNeutralButton(R.string.share_text,new ShareTextListener(activity));
		return dialog.create();
	}

	/**
	 * Button labels are literal strings rather than resources; both listeners receive handler, and
	 * only the positive one also gets the context.
	 */
	public static AlertDialog createInviteDialog(Context activity, final int titleId, 
			final Handler handler) {
		return new AlertDialog.Builder(activity)
		.setTitle(titleId)
		.setMessage(R.string.invite_msg).setPositiveButton("添加或邀请", 
				new OpenFriendListClickListener(handler, activity))
				.setNegativeButton("稍后再说", new SendMessageClickListener(handler)).create();
	}

	/**
	 * titleId is used as the index of the initially checked entry, not as a title, and is copied
	 * into the shared selectedIndex before building; the title is a literal.
	 * ChoiceConfirmClickListener receives titleId and oneMinute as well.
	 */
	public static Dialog createSingleChoiceDialog(final Context context, final int titleId, 
			final ChoiceListener listener,final ActionListener actioListener,final boolean oneMinute) {
		selectedIndex = titleId;
		// The entries come from the application singleton, and titleId is an index into this
		// array.
		String[] entries = NengApplication.getInstance().getExtraEntries();
		return new AlertDialog.Builder(context)
		.setTitle("提示").setSingleChoiceItems(entries, titleId, new ChoiceClickListener())
		.setPositiveButton("确定", new ChoiceConfirmClickListener(listener,  oneMinute, titleId))
		.setNegativeButton("取消", new ActionClickListener(actioListener)).create();
	}

	public static AlertDialog createFinishDialog(final Activity activity) {
		AlertDialog dialog = null;
		try {
			final LayoutInflater factory = LayoutInflater.from(activity);
			final View view = factory.inflate(R.layout.dialog_settings_exit, null);
			// The shared dialog_settings_exit layout gets its text replaced here;
			// createExitConfirmDialog inflates the same layout without changing it.
			final TextView serviceText = (TextView)view.findViewById(R.id.serviceText);
			serviceText.setText(R.string.optimization_exit);
			// Cancel only closes the dialog; the positive button finishes the activity and then
			// cancels the dialog.
			dialog = new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.messagebox_title)
					.setView(view).setNegativeButton(R.string.info_cancel,new DismissListener())
					.setPositiveButton(R.string.exit_clear_cache, new FinishAndDismissListener(activity)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return dialog;
	}

	/**
	 * Unlike the phone dialogs nothing is prefilled: the spinner starts at its default and
	 * CountrySpinnerListener drives the code field.
	 */
	public static AlertDialog createCountryCodeDialog(final Context context) {
		AlertDialog alertDialog = null;
		try {
			final LayoutInflater factory = LayoutInflater.from(context);
			final View view = factory.inflate(R.layout.phone_enter, null);
			final Spinner spinner = (Spinner) view.findViewById(R.id.spinnerCountry);
			final EditText countryIdET = (EditText) view.findViewById(R.id.countryId);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.country_list, android.R.layout.simple_spinner_item);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(adapter); 
			spinner.setOnItemSelectedListener(new CountrySpinnerListener(countryIdET));
			// AddContactClickListener receives the whole inflated layout along with the context.
			alertDialog = new AlertDialog.Builder(context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.shortcut_title)
					.setView(view).setNeutralButton(R.string.shortcut_one, new AddContactClickListener(view, context))
					.create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}

	/**
	 * A single positive button finishes the activity through ActivityFinishListener.
	 */
	public static AlertDialog createExitDialog(final Activity activity) {
		AlertDialog alertDialog = null;
		try {
			alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.exit_dialog_title).setMessage(R.string.exit_dialog_msg)
					.setPositiveButton(R.string.exit_dialog_button, new ActivityFinishListener(activity)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}
	
	/**
	 * Negative cancels; positive starts MainActivity and finishes context, which therefore must be
	 * an Activity.
	 */
	public static AlertDialog createMainRedirectDialog(final Context context){
		return new AlertDialog.Builder(context)
		.setTitle(R.string.desktop_shortcut)
		.setMessage(R.string.desktop_shortcut_message)
		.setNegativeButton(R.string.cancel, new CancelListener())
		.setPositiveButton(R.string.desktop_shortcut_ok, new OpenMainListener(context)).create();
	}
	
	/**
	 * Same shape as createExitDialog, with a different message and FinishActivityClickListener on
	 * the positive button.
	 */
	public static AlertDialog createCloseDialog(final Activity activity) {
		AlertDialog alertDialog = null;
		try {
			alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.exit_dialog_title)
					.setMessage(R.string.close_dialog_msg)
					.setPositiveButton(R.string.exit_dialog_button, new FinishActivityClickListener(activity)).create();
		} catch (RuntimeException e) {
			throw e;
		}
		return alertDialog;
	}
	
	/**
	 * Message-only dialog whose one button just cancels it.
	 */
	public static AlertDialog createInfoDialog(Context context) {
		return new AlertDialog.Builder(context).setTitle(R.string.my_contacts_tips).setMessage(R.string.my_contacts_msg)
				.setNegativeButton(R.string.my_contacts_cancel, new CancelClickListener()).create();
	}
	
	/**
	 * Negative goes to OpenWifiSettingsClickListener with the activity, and positive finishes the
	 * activity through SettingsExitListener; the layout text stays as dialog_settings_exit defines
	 * it.
	 */
	public static AlertDialog createExitConfirmDialog(Activity activity) {
		try {
			return new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.settings_messagebox_title).setView(LayoutInflater.from(activity).inflate(R.layout.dialog_settings_exit, null))
					.setNegativeButton(R.string.settings_wifi_network, new OpenWifiSettingsClickListener(activity))
					.setPositiveButton(R.string.settings_exit, new SettingsExitListener(activity)).create();
		} catch (RuntimeException e) {
			throw e;
		}
	}
}
