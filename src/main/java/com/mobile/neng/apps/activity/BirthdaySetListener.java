/*
 * Takes a date from the birthday picker of AccountInfoView, sends the account's profile with that
 * birthday through UserRegistThread2, and shows the new date on the panel at once. All other
 * profile fields are copied from owner.loginInfo, and the password fields are left null.
 */
package com.mobile.neng.apps.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mobile.neng.apps.vo.UserRegistInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Birthday selection listener.
 */
final class BirthdaySetListener implements DatePickerDialog.OnDateSetListener
{
  /** Controlled AccountInfoView */
  private AccountInfoView owner;

  /**
   * Initialize BirthdaySetListener object, ant AccountInfoView object controlled
   * by the BirthdaySetListener.
   * 
   * @param owner
   */
  BirthdaySetListener(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int monthOfYear,
      int dayOfMonth)
  {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    Date dd = null;
    try
    {
      // Picker months count from 0, so May is 4. The values 1990, 4, 5 give "1990-5-5", which
      // still parses because single digits are accepted, and is shown as "1990-05-05".
      dd = df.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
      // A date that cannot be parsed falls back to the current time.
      dd = new Date();
    }

    UserRegistInfo _info = new UserRegistInfo();
    _info.setBirthday(dd);

    // Send modify request with updated information
    _info.setNickName(owner.loginInfo.getNickName());
    _info.setLogPwd(null);
    _info.setLogNewPwd(null);
    _info.setLogEmail(owner.loginInfo.getLogEmail());
    _info.setTelephone(owner.loginInfo.getTelephone());
    _info.setIconPath(owner.loginInfo.getIconPath());
    _info.setSex(owner.loginInfo.getSex());
    _info.setSignature(owner.loginInfo.getSignature());
    (new UserRegistThread2(owner, _info, 2)).start();

    // Set while the request thread is still running, without waiting for its result.
    owner.birthday = dd;
    owner.birthdayText.setText(df.format(dd));
  }
}
