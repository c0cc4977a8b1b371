/*
 * Drives the account backup screen: a one-row grid whose single view holds four panels (SMS,
 * contacts, call log, bookmarks), each bound to its own click listener and showing a last-backup
 * summary from backupInfoMap. The show* methods build the dialogs the flow passes through
 * (operation choice, account, backup file list, progress and result) and keep them in
 * package-private fields that the listeners in this package can reach. Worker code reports
 * progress through sendProgressMessage, which posts to the shared handler. Type numbers differ
 * between methods: the panels and the choice and file dialogs use 1–4, while the result and
 * progress dialogs use 1–8 in pairs.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.BackupCommonVO;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public final class BackupGridAdapter extends BaseAdapter
{
  ProgressBar progressBar;
  TextView progressTextTop;
  TextView progressTextBottom;
  private GridView gridView;
  Context context;
  LayoutInflater layoutInflater;
  Map<String, String> backupInfoMap;
  List<BackupCommonVO> backupList;
  ChoiceHolder adapter;
  PreferenceHelper helper;
  ListView listView;
  AlertDialog progressDialog;
  AlertDialog choiceDialog;
  private LinearLayout progressLayout;
  /**
   * A soft reference lets the avatar bitmap be reclaimed under memory pressure, after which
   * getCachedBitmap returns null.
   */
  SoftReference<Bitmap> cachedBitmap;
  /**
   * Each show* method records its own type here: progress in backupType, account in
   * accountBackupType, file in fileBackupType and choice in choiceType. The file and choice
   * dialogs reset selectedIndex to 0.
   */
  int backupType = 0;
  int accountBackupType = 0;
  int fileBackupType = 0;
  int selectedIndex = 0;
  int choiceType = 0;
  String selectedName;
  AlertDialog fileDialog;
  LinearLayout fileLayout;
  /**
   * Starts true, so the constructor always starts the photo thread; disableAutoRefresh is the only
   * code here that clears it.
   */
  boolean autoRefresh = true;
  int pageIndex = 0;
  boolean showing;
  /**
   * Receives the what/progress/total messages built by sendProgressMessage.
   */
  Handler handler = new ProgressHandler(this);
  AlertDialog accountDialog;

  private Bitmap getCachedBitmap()
  {
    // Returns null when no bitmap was ever cached or when the soft reference has been cleared.
    return this.cachedBitmap == null ? null : this.cachedBitmap.get();
  }

  public BackupGridAdapter(Context context, LayoutInflater layoutInflater, GridView gridView, PreferenceHelper helper)
  {
    this.context = context;
    this.layoutInflater = layoutInflater;
    this.helper = helper;
    bindGridView(gridView);
    // autoRefresh still holds its initial true here, because field initializers run before the
    // constructor body.
    if (this.autoRefresh)
    {
      UserPhotoLoadThread3 photoThread = new UserPhotoLoadThread3(this);
      photoThread.start();
    }
  }

  static void sendProgressMessage(BackupGridAdapter gridAdapter, int progress, int total, int what)
  {
    // Messages are taken from the handler's pool. The Bundle carries "progress" and "total", and
    // what tells the handler which kind of update it is. Handler.sendMessage may be called from a
    // worker thread.
    Message message = gridAdapter.handler.obtainMessage();
    Bundle data = new Bundle();
    data.putInt("progress", progress);
    data.putInt("total", total);
    message.setData(data);
    message.what = what;
    gridAdapter.handler.sendMessage(message);
  }

  static void disableAutoRefresh(BackupGridAdapter gridAdapter)
  {
    gridAdapter.autoRefresh = false;
  }

  // Replaces the loading text in the file dialog with the list of backup files, first entry preselected
  static void showBackupFileList(BackupGridAdapter gridAdapter)
  {
    // backupList must hold at least one entry, or get(0) throws.
    gridAdapter.backupList.get(0).setIsChecked(1);
    gridAdapter.listView = new ListView(gridAdapter.context);
    gridAdapter.listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    // A transparent cache colour hint keeps the dialog background visible while the list scrolls.
    gridAdapter.listView.setCacheColorHint(0);
    gridAdapter.listView.setFastScrollEnabled(false);
    gridAdapter.listView.setDivider(gridAdapter.context.getResources().getDrawable(R.drawable.line));
    gridAdapter.listView.setLongClickable(false);
    gridAdapter.adapter = new ChoiceHolder(gridAdapter);
    gridAdapter.listView.setAdapter(gridAdapter.adapter);
    // This drops the loading text view that showFileChooseDialog put in the layout.
    gridAdapter.fileLayout.removeAllViews();
    gridAdapter.fileLayout.addView(gridAdapter.listView);
  }

  public final void bindGridView(GridView gridView)
  {
    this.gridView = gridView;
    // Setting the adapter makes the grid call getCount and getView on this object.
    this.gridView.setAdapter(this);
    this.gridView.setNumColumns(1);
    this.gridView.setOnItemClickListener(new NoOpItemClickListener(this));
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A recycled view is reused, but all four listeners are created anew on each call.
    if (convertView == null)
      convertView = this.layoutInflater.inflate(R.layout.account_backup, null);
    LinearLayout smsLayout = (LinearLayout)convertView.findViewById(R.id.sms_backup);
    smsLayout.setBackgroundResource(R.drawable.app_detail_backgroud);
    smsLayout.setClickable(true);
    smsLayout.setFocusable(true);
    smsLayout.setOnClickListener(new ActionClickListener2(this));
    LinearLayout contactLayout = (LinearLayout)convertView.findViewById(R.id.contact_backup);
    contactLayout.setBackgroundResource(R.drawable.app_detail_backgroud);
    contactLayout.setClickable(true);
    contactLayout.setFocusable(true);
    contactLayout.setOnClickListener(new TabClickListener(this));
    LinearLayout callLogLayout = (LinearLayout)convertView.findViewById(R.id.callog_backup);
    callLogLayout.setBackgroundResource(R.drawable.app_detail_backgroud);
    callLogLayout.setClickable(true);
    callLogLayout.setFocusable(true);
    callLogLayout.setOnClickListener(new ButtonClickListener(this));
    LinearLayout bookmarksLayout = (LinearLayout)convertView.findViewById(R.id.bookmarks_backup);
    bookmarksLayout.setBackgroundResource(R.drawable.app_detail_backgroud);
    bookmarksLayout.setClickable(true);
    bookmarksLayout.setFocusable(true);
    bookmarksLayout.setOnClickListener(new ActivityClickListener(this));
    TextView smsText = (TextView)convertView.findViewById(R.id.backup_sms_content);
    TextView callLogText = (TextView)convertView.findViewById(R.id.backup_callog_content);
    TextView contactText = (TextView)convertView.findViewById(R.id.backup_contact_content);
    TextView bookmarksText = (TextView)convertView.findViewById(R.id.backup_bookmarks_content);
    // With a null or empty map, the summary texts keep whatever the inflated layout holds.
    if ((this.backupInfoMap != null) && (this.backupInfoMap.size() > 0))
    {
      // Each value holds "time,count" of the last backup for that type
      for (String key : this.backupInfoMap.keySet())
      {
        // Keys must be numeric strings, or parseInt throws. Here 1 is SMS, 2 contacts, 3 call log
        // and 4 bookmarks; other numbers are ignored.
        int type = Integer.parseInt(key);
        String value = this.backupInfoMap.get(key);
        switch (type)
        {
        case 1:
          if ((value != null) && (!"".equals(value)))
          {
            // For a value of "<time>,25", parts[1] is "25", so the panel reads "last backup time
            // <time>, backed up 25 items".
            String[] parts = value.split(",");
            String time = parts[0];
            String count = parts[1];
            String text = "上次备份时间" + time + ",备份" + count + "条";
            smsText.setText(text);
          }
          break;
        case 2:
          if ((value != null) && (!"".equals(value)))
          {
            String[] parts = value.split(",");
            String time = parts[0];
            String count = parts[1];
            String text = "上次备份时间" + time + ",备份" + count + "条";
            contactText.setText(text);
          }
          break;
        case 3:
          if ((value != null) && (!"".equals(value)))
          {
            String[] parts = value.split(",");
            String time = parts[0];
            String count = parts[1];
            String text = "上次备份时间" + time + ",备份" + count + "条";
            callLogText.setText(text);
          }
          break;
        case 4:
          if ((value != null) && (!"".equals(value)))
          {
            String[] parts = value.split(",");
            String time = parts[0];
            String count = parts[1];
            String text = "上次备份时间" + time + ",备份" + count + "条";
            bookmarksText.setText(text);
          }
          break;
        default:
          break;
        }
      }
      return convertView;
    }
    return convertView;
  }

  public final int getCount()
  {
    // There is always exactly one row, and it holds all four panels.
    return 1;
  }

  public final Object getItem(int position)
  {
    return null;
  }

  public final long getItemId(int position)
  {
    return 0L;
  }

  public final void showFileChooseDialog(int type)
  {
    // The title mapping here is 1 SMS, 2 call log, 3 contacts and 4 bookmarks. Any other type
    // gives a null title.
    this.fileBackupType = type;
    this.selectedIndex = 0;
    // A fresh layout is inflated on each call and shows the loading text until showBackupFileList
    // swaps in the list.
    this.fileLayout = ((LinearLayout)this.layoutInflater.inflate(R.layout.backup_list_item_container, null));
    ((TextView)this.fileLayout.findViewById(R.id.text)).setText("备份文件载入中...");
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    String title;
    switch (type)
    {
    case 1:
      title = "选择短信备份文件";
      break;
    case 2:
      title = "选择通话记录备份文件";
      break;
    case 3:
      title = "选择联系人备份文件";
      break;
    case 4:
      title = "选择浏览器书签备份文件";
      break;
    default:
      title = null;
      break;
    }
    builder.setTitle(title);
    builder.setView(this.fileLayout);
    builder.setPositiveButton("确定", new StartTaskOnClickListener(this)).setNegativeButton("取消", new DismissDialogListener4(this));
    this.fileDialog = builder.create();
    this.fileDialog.setOnKeyListener(new MenuKeyListener2(this));
    this.fileDialog.show();
    if (this.fileDialog != null)
      this.fileDialog.getButton(-1).setEnabled(false);
  }

  public final void showChoiceDialog(int type)
  {
    // A dialog that is already showing is not opened again, so repeated taps don't stack dialogs.
    if ((this.choiceDialog == null) || (!this.choiceDialog.isShowing()))
    {
      this.selectedIndex = 0;
      this.choiceType = type;
      AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
      // The mapping is 1 SMS, 2 contacts, 3 call log and 4 bookmarks. Item 0 is backup and item 1
      // is restore, and the preselected index 0 matches the reset selectedIndex. An unknown type
      // leaves the title and both items null.
      String[] items = new String[2];
      String title = null;
      switch (type)
      {
      case 1:
        title = "短信";
        items[0] = "短信备份";
        items[1] = "短信还原";
        break;
      case 2:
        title = "联系人";
        items[0] = "联系人备份";
        items[1] = "联系人还原";
        break;
      case 3:
        title = "通话记录";
        items[0] = "通话记录备份";
        items[1] = "通话记录还原";
        break;
      case 4:
        title = "浏览器书签";
        items[0] = "浏览器书签备份";
        items[1] = "浏览器书签还原";
        break;
      default:
        break;
      }
      builder.setTitle(title);
      builder.setSingleChoiceItems(items, 0, new SelectionClickListener(this)).setPositiveButton("确定", new DialogActionClickListener(this)).setNegativeButton("取消", new CancelDialogListener(this));
      this.choiceDialog = builder.create();
      this.choiceDialog.setOnKeyListener(new MenuKeyListener2(this));
      this.choiceDialog.show();
    }
  }

  public final void setItemChecked(int position, boolean checked)
  {
    // Checking an item gives radio behaviour: on a 3-entry list, setItemChecked(1, true) leaves
    // the flags as 0, 1, 0. Unchecking touches only the given entry.
    if (checked)
      for (int i = 0; i < this.backupList.size(); i++)
        if (i != position)
          this.backupList.get(i).setIsChecked(0);
    BackupCommonVO item = this.backupList.get(position);
    if (item != null)
    {
      if (checked)
        item.setIsChecked(1);
      else
        item.setIsChecked(0);
    }
    // adapter is set only by showBackupFileList, so that must have run first.
    this.adapter.notifyDataSetChanged();
  }

  public final void showBackupResultDialog(int type, int count)
  {
    String title;
    String message;
    // Odd types report a backup and even types a restore: 1–2 SMS, 3–4 call log, 5–6 contacts and
    // 7–8 bookmarks. Unknown types give a null title and message.
    switch (type)
    {
    case 1:
      title = "备份短信成功!.";
      message = "已成功备份" + count + "条短信";
      break;
    case 2:
      title = "恢复短信成功!.";
      message = "已成功恢复" + count + "条短信";
      break;
    case 3:
      title = "备份通话记录成功!.";
      message = "已成功备份" + count + "条通话记录";
      break;
    case 4:
      title = "恢复通话记录成功!.";
      message = "已成功恢复" + count + "条通话记录";
      break;
    case 5:
      title = "备份联系人成功!.";
      message = "已成功备份" + count + "个联系人";
      break;
    case 6:
      title = "恢复联系人成功!.";
      message = "已成功恢复" + count + "个联系人";
      break;
    case 7:
      title = "备份浏览器书签成功!.";
      message = "已成功备份" + count + "个浏览器书签";
      break;
    case 8:
      title = "恢复浏览器书签成功!.";
      message = "已成功恢复" + count + "个浏览器书签";
      break;
    default:
      title = null;
      message = null;
      break;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    builder.setTitle(title);
    builder.setMessage(message);
    // With null listeners, both buttons just close the dialog.
    builder.setPositiveButton("确认", null);
    builder.setNegativeButton("取消", null);
    AlertDialog dialog = builder.create();
    dialog.setOnKeyListener(new MenuKeyListener2(this));
    dialog.show();
  }

  public final void setCachedBitmap(Bitmap bitmap)
  {
    this.cachedBitmap = new SoftReference<>(bitmap);
  }

  public final void showAccountBackupDialog(int type)
  {
    this.accountBackupType = type;
    LinearLayout dialogLayout = (LinearLayout)this.layoutInflater.inflate(R.layout.account_backup_alert_account_choose_dialog, null);
    TextView emailText = (TextView)dialogLayout.findViewById(R.id.user_email);
    CommonIconImageView iconView = (CommonIconImageView)dialogLayout.findViewById(R.id.recover_icon_show);
    Bitmap bitmap = getCachedBitmap();
    // A missing or recycled cached bitmap falls back to the activity's avatar, which is then
    // cached again.
    if ((bitmap == null) || (bitmap.isRecycled()))
    {
      // The cast requires context to be a MainActivity, or a ClassCastException is thrown.
      bitmap = ((MainActivity)this.context).userAvatarBitmap;
      setCachedBitmap(bitmap);
    }
    iconView.setPhotoImg(bitmap);
    // The email is read from the "email" preference, with "未知" (unknown) as the default.
    emailText.setText(this.helper.getString("email", "未知"));
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    builder.setTitle("选择帐户创建备份");
    builder.setView(dialogLayout);
    builder.setPositiveButton("确定", new StartSyncOnClickListener(this)).setNegativeButton("取消", new CancelDialogListener3(this));
    this.accountDialog = builder.create();
    this.accountDialog.setOnKeyListener(new MenuKeyListener2(this));
    this.accountDialog.show();
  }

  public final void showProgressDialog(int type)
  {
    // A fresh layout is inflated each time. Its bar and texts are stored in package-private fields
    // so that progress updates in this package can reach them.
    this.progressLayout = ((LinearLayout)this.layoutInflater.inflate(R.layout.account_backup_alert_dialog_layout, null));
    this.progressBar = ((ProgressBar)this.progressLayout.findViewById(R.id.account_backup_progress));
    this.progressTextTop = ((TextView)this.progressLayout.findViewById(R.id.left_progress_text));
    this.progressTextBottom = ((TextView)this.progressLayout.findViewById(R.id.right_progress_text));
    ImageView iconView = (ImageView)this.progressLayout.findViewById(R.id.recover_icon_show);
    this.backupType = type;
    // Types pair up on one icon, in the same order as showBackupResultDialog: 1–2 SMS, 3–4 call
    // log, 5–6 contacts and 7–8 bookmarks.
    switch (type)
    {
    case 1:
      iconView.setImageResource(R.drawable.backup_sms_small_icon);
      break;
    case 2:
      iconView.setImageResource(R.drawable.backup_sms_small_icon);
      break;
    case 3:
      iconView.setImageResource(R.drawable.backup_calllog_small_icon);
      break;
    case 4:
      iconView.setImageResource(R.drawable.backup_calllog_small_icon);
      break;
    case 5:
      iconView.setImageResource(R.drawable.backup_contacts_small_icon);
      break;
    case 6:
      iconView.setImageResource(R.drawable.backup_contacts_small_icon);
      break;
    case 7:
      iconView.setImageResource(R.drawable.backup_bookmarks_small_icon);
      break;
    case 8:
      iconView.setImageResource(R.drawable.backup_bookmarks_small_icon);
      break;
    default:
      break;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    builder.setView(this.progressLayout);
    // builder.show() creates and shows the dialog in one call. setCancelable(false) then keeps
    // Back or an outside touch from closing it.
    this.progressDialog = builder.show();
    this.progressDialog.setCancelable(false);
    this.progressDialog.setOnKeyListener(new MenuKeyListener2(this));
  }

  /**
   * A success shows the success toast, state 2 means there were no SMS, and any other state is
   * shown as a failure.
   */
  public final void showSmsResultToast(boolean success, int state)
  {
    if (success)
      Toast.makeText(this.context, "短信备份成功", Toast.LENGTH_SHORT).show();
    else if (state == 2)
      Toast.makeText(this.context, "无短信记录", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.context, "短信备份失败", Toast.LENGTH_SHORT).show();
  }

  public final void showCallLogResultToast(boolean success, int state)
  {
    if (success)
      Toast.makeText(this.context, "通话记录备份成功", Toast.LENGTH_SHORT).show();
    else if (state == 2)
      Toast.makeText(this.context, "无通话记录", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.context, "通话记录备份失败", Toast.LENGTH_SHORT).show();
  }

  /**
   * Contacts and bookmarks use state 0 for "nothing to back up", unlike the 2 used for SMS and
   * call log.
   */
  public final void showContactResultToast(boolean success, int state)
  {
    if (success)
      Toast.makeText(this.context, "联系人备份成功", Toast.LENGTH_SHORT).show();
    else if (state == 0)
      Toast.makeText(this.context, "无联系人", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.context, "联系人备份失败", Toast.LENGTH_SHORT).show();
  }

  public final void showBookmarkResultToast(boolean success, int state)
  {
    if (success)
      Toast.makeText(this.context, "浏览器书签备份成功", Toast.LENGTH_SHORT).show();
    else if (state == 0)
      Toast.makeText(this.context, "无浏览器书签", Toast.LENGTH_SHORT).show();
    else
      Toast.makeText(this.context, "浏览器书签备份失败", Toast.LENGTH_SHORT).show();
  }
}
