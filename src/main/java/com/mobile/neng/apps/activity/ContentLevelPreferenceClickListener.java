/*
 * Opens a dialog of five content-level check boxes whose starting state comes from the saved
 * content-level value. The boxes are stored on the SettingPreferenceActivity, and each one gets
 * its own change listener built around this object. The confirm and cancel buttons go to
 * ConfirmSyncClickListener and DismissDialogClickListener, and the dialog itself is kept in the
 * activity's dialog field.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.mobile.neng.apps.R;

final class ContentLevelPreferenceClickListener
  implements Preference.OnPreferenceClickListener
{
  final SettingPreferenceActivity activity;

  ContentLevelPreferenceClickListener(SettingPreferenceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
    LayoutInflater inflater = LayoutInflater.from(this.activity);
    View titleView = inflater.inflate(R.layout.custom_title, null);
    View contentView = inflater.inflate(R.layout.content_filter, null);
    // The box fields are assigned anew on every click, because each click inflates a fresh layout.
    this.activity.firstLevelBox = ((CheckBox)contentView.findViewById(R.id.check_all_people));
    this.activity.fifthLevelBox = ((CheckBox)contentView.findViewById(R.id.check_all));
    this.activity.secondLevelBox = ((CheckBox)contentView.findViewById(R.id.check_low));
    this.activity.thirdLevelBox = ((CheckBox)contentView.findViewById(R.id.check_medium));
    this.activity.fourthLevelBox = ((CheckBox)contentView.findViewById(R.id.check_hight));
    try
    {
      String levelStr = activity.userPrefs.getString("content-level", (String) null);
      // No saved level: everything is checked
      if ((levelStr == null) || ("".equals(levelStr.trim())))
      {
        activity.firstLevelBox.setChecked(true);
        activity.secondLevelBox.setChecked(true);
        activity.thirdLevelBox.setChecked(true);
        activity.fourthLevelBox.setChecked(true);
        activity.fifthLevelBox.setChecked(true);
      }
      else
        switch(Integer.parseInt(levelStr))
        {
        // Each saved level checks the boxes up to that level, so 2 checks the first and second.
        // Level 4 checks all five, and any other number leaves every box unchecked.
        case 1:
          activity.firstLevelBox.setChecked(true);
          break;
        case 2:
          activity.firstLevelBox.setChecked(true);
          activity.secondLevelBox.setChecked(true);
          break;
        case 3:
          activity.firstLevelBox.setChecked(true);
          activity.secondLevelBox.setChecked(true);
          activity.thirdLevelBox.setChecked(true);
          break;
        case 4:
          activity.firstLevelBox.setChecked(true);
          activity.secondLevelBox.setChecked(true);
          activity.thirdLevelBox.setChecked(true);
          activity.fourthLevelBox.setChecked(true);
          activity.fifthLevelBox.setChecked(true);
        }
    }
    catch (Exception e)
    {
      // A value that is not a number is only logged, and all boxes stay unchecked.
      e.printStackTrace();
    }
    // Listeners are attached only after the initial setChecked calls, so restoring the saved state
    // does not trigger them.
    this.activity.firstLevelBox.setOnCheckedChangeListener(new CheckOnlyLastLevelChangeListener(this));
    this.activity.secondLevelBox.setOnCheckedChangeListener(new CheckLastLevelChangeListener(this));
    this.activity.thirdLevelBox.setOnCheckedChangeListener(new CheckMidLevelChangeListener(this));
    this.activity.fourthLevelBox.setOnCheckedChangeListener(new CheckAllChangeListener(this));
    this.activity.fifthLevelBox.setOnCheckedChangeListener(new CheckTopLevelChangeListener(this));
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    builder.setCustomTitle(titleView);
    builder.setView(contentView);
    builder.setPositiveButton("确定", new ConfirmSyncClickListener(this));
    builder.setNegativeButton("取消", new DismissDialogClickListener(this));
    // Stored on the activity, which the button listeners can reach through this object's activity
    // field.
    this.activity.dialog = builder.create();
    this.activity.dialog.show();
    // Returning true marks the click as handled.
    return true;
  }
}
