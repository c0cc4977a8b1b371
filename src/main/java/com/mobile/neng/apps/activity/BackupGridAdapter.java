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

/**
 * Adapter for a grid with exactly one item. That item holds the four backup tiles (SMS, contacts,
 * call log, bookmarks). The adapter also owns every backup-related dialog it opens.
 */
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
  SoftReference<Bitmap> cachedBitmap;
  int backupType = 0;
  int accountBackupType = 0;
  int fileBackupType = 0;
  int selectedIndex = 0;
  int choiceType = 0;
  String selectedName;
  AlertDialog fileDialog;
  LinearLayout fileLayout;
  boolean autoRefresh = true;
  int pageIndex = 0;
  boolean showing;
  Handler handler = new ProgressHandler(this);
  AlertDialog accountDialog;

  /**
   * The soft reference may have been cleared by the collector, so callers must expect null even
   * after setCachedBitmap.
   */
  private Bitmap getCachedBitmap()
  {
    return this.cachedBitmap == null ? null : (Bitmap)this.cachedBitmap.get();
  }

  /**
   * The grid is bound before the loader thread starts, so the thread can already rely on the
   * adapter being attached.
   */
  public BackupGridAdapter(Context paramContext, LayoutInflater paramLayoutInflater, GridView paramGridView, PreferenceHelper paramPreferenceHelper)
  {
    this.context = paramContext;
    this.layoutInflater = paramLayoutInflater;
    this.helper = paramPreferenceHelper;
    bindGridView(paramGridView);
    // autoRefresh is always true at this point, because field initializers run before the
    // constructor body, so the thread always starts.
    if (this.autoRefresh)
    {
      UserPhotoLoadThread3 localUserPhotoLoadThread3 = new UserPhotoLoadThread3(this);
      localUserPhotoLoadThread3.start();
    }
  }

  /**
   * progress and total travel in the Bundle; the third argument becomes Message.what and selects
   * how the handler treats the message.
   */
  static void sendProgressMessage(BackupGridAdapter paramBackupGridAdapter, int paramInt1, int paramInt2, int paramInt3)
  {
    Message localMessage = paramBackupGridAdapter.handler.obtainMessage();
    Bundle localBundle = new Bundle();
    localBundle.putInt("progress", paramInt1);
    localBundle.putInt("total", paramInt2);
    localMessage.setData(localBundle);
    localMessage.what = paramInt3;
    paramBackupGridAdapter.handler.sendMessage(localMessage);
  }

  static void disableAutoRefresh(BackupGridAdapter paramBackupGridAdapter)
  {
    paramBackupGridAdapter.autoRefresh = false;
  }

  // Replaces the loading text in the file dialog with the list of backup files, first entry preselected
  static void showBackupFileList(BackupGridAdapter paramBackupGridAdapter)
  {
    ((BackupCommonVO)paramBackupGridAdapter.backupList.get(0)).setIsChecked(1);
    // Expects backupList to be non-empty and fileLayout to exist from showFileChooseDialog.
    paramBackupGridAdapter.listView = new ListView(paramBackupGridAdapter.context);
    // -1 is MATCH_PARENT for both width and height.
    paramBackupGridAdapter.listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    // A transparent cache colour hint stops the list painting a solid background while scrolling.
    paramBackupGridAdapter.listView.setCacheColorHint(0);
    paramBackupGridAdapter.listView.setFastScrollEnabled(false);
    paramBackupGridAdapter.listView.setDivider(paramBackupGridAdapter.context.getResources().getDrawable(R.drawable.line));
    paramBackupGridAdapter.listView.setLongClickable(false);
    paramBackupGridAdapter.adapter = new ChoiceHolder(paramBackupGridAdapter);
    paramBackupGridAdapter.listView.setAdapter(paramBackupGridAdapter.adapter);
    // Removing all views drops the loading text before the list takes its place.
    paramBackupGridAdapter.fileLayout.removeAllViews();
    paramBackupGridAdapter.fileLayout.addView(paramBackupGridAdapter.listView);
  }

  public final void bindGridView(GridView paramGridView)
  {
    this.gridView = paramGridView;
    this.gridView.setAdapter(this);
    // One column, so the single item spans the full width.
    this.gridView.setNumColumns(1);
    this.gridView.setOnItemClickListener(new NoOpItemClickListener(this));
  }

  /**
   * Click listeners are created anew on every call, including for recycled views.
   */
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = this.layoutInflater.inflate(R.layout.account_backup, null);
    LinearLayout localLinearLayout = (LinearLayout)paramView.findViewById(R.id.sms_backup);
    localLinearLayout.setBackgroundResource(R.drawable.app_detail_backgroud);
    localLinearLayout.setClickable(true);
    localLinearLayout.setFocusable(true);
    localLinearLayout.setOnClickListener(new ActionClickListener2(this));
    LinearLayout localLinearLayout1 = (LinearLayout)paramView.findViewById(R.id.contact_backup);
    localLinearLayout1.setBackgroundResource(R.drawable.app_detail_backgroud);
    localLinearLayout1.setClickable(true);
    localLinearLayout1.setFocusable(true);
    localLinearLayout1.setOnClickListener(new TabClickListener(this));
    LinearLayout localLinearLayout2 = (LinearLayout)paramView.findViewById(R.id.callog_backup);
    localLinearLayout2.setBackgroundResource(R.drawable.app_detail_backgroud);
    localLinearLayout2.setClickable(true);
    localLinearLayout2.setFocusable(true);
    localLinearLayout2.setOnClickListener(new ButtonClickListener(this));
    LinearLayout localLinearLayout3 = (LinearLayout)paramView.findViewById(R.id.bookmarks_backup);
    localLinearLayout3.setBackgroundResource(R.drawable.app_detail_backgroud);
    localLinearLayout3.setClickable(true);
    localLinearLayout3.setFocusable(true);
    localLinearLayout3.setOnClickListener(new ActivityClickListener(this));
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.backup_sms_content);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.backup_callog_content);
    TextView localTextView3 = (TextView)paramView.findViewById(R.id.backup_contact_content);
    TextView localTextView4 = (TextView)paramView.findViewById(R.id.backup_bookmarks_content);
    // With no entries the texts stay as inflated, or as last set on a recycled view.
    if ((this.backupInfoMap != null) && (this.backupInfoMap.size() > 0))
    {
      // Each value holds "time,count" of the last backup for that type
      for (String str : this.backupInfoMap.keySet())
      {
        // Keys must be numeric strings or parsing throws. Key 2 fills the third text view and key
        // 3 the second, not in id order.
        int i = Integer.parseInt(str);
        String str1 = (String)this.backupInfoMap.get(str);
        switch (i)
        {
        case 1:
          if ((str1 != null) && (!"".equals(str1)))
          {
            // The value must contain a comma: "12:30,35" shows time 12:30 and 35 items.
            String[] arrayOfString3 = str1.split(",");
            String str8 = arrayOfString3[0];
            String str9 = arrayOfString3[1];
            String str10 = "上次备份时间" + str8 + ",备份" + str9 + "条";
            localTextView1.setText(str10);
          }
          break;
        case 2:
          if ((str1 != null) && (!"".equals(str1)))
          {
            String[] arrayOfString1 = str1.split(",");
            String str3 = arrayOfString1[0];
            String str4 = arrayOfString1[1];
            String str2 = "上次备份时间" + str3 + ",备份" + str4 + "条";
            localTextView3.setText(str2);
          }
          break;
        case 3:
          if ((str1 != null) && (!"".equals(str1)))
          {
            String[] arrayOfString2 = str1.split(",");
            String str6 = arrayOfString2[0];
            String str7 = arrayOfString2[1];
            String str5 = "上次备份时间" + str6 + ",备份" + str7 + "条";
            localTextView2.setText(str5);
          }
          break;
        case 4:
          if ((str1 != null) && (!"".equals(str1)))
          {
            String[] arrayOfString4 = str1.split(",");
            String str11 = arrayOfString4[0];
            String str12 = arrayOfString4[1];
            String str13 = "上次备份时间" + str11 + ",备份" + str12 + "条";
            localTextView4.setText(str13);
          }
          break;
        default:
          break;
        }
      }
      return paramView;
    }
    return paramView;
  }

  /**
   * Always one item, holding all four tiles.
   */
  public final int getCount()
  {
    return 1;
  }

  public final Object getItem(int paramInt)
  {
    return null;
  }

  public final long getItemId(int paramInt)
  {
    return 0L;
  }

  /**
   * Type codes here: 1 SMS, 2 call log, 3 contacts, 4 bookmarks. This order differs from
   * showChoiceDialog.
   */
  public final void showFileChooseDialog(int paramInt)
  {
    this.fileBackupType = paramInt;
    // Resets the choice so a stale index from an earlier dialog is not used.
    this.selectedIndex = 0;
    this.fileLayout = ((LinearLayout)this.layoutInflater.inflate(R.layout.backup_list_item_container, null));
    ((TextView)this.fileLayout.findViewById(R.id.text)).setText("备份文件载入中...");
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    String str;
    switch (paramInt)
    {
    case 1:
      str = "选择短信备份文件";
      break;
    case 2:
      str = "选择通话记录备份文件";
      break;
    case 3:
      str = "选择联系人备份文件";
      break;
    case 4:
      str = "选择浏览器书签备份文件";
      break;
    default:
      str = null;
      break;
    }
    localBuilder.setTitle(str);
    localBuilder.setView(this.fileLayout);
    localBuilder.setPositiveButton("确定", new StartTaskOnClickListener(this)).setNegativeButton("取消", new DismissDialogListener4(this));
    this.fileDialog = localBuilder.create();
    this.fileDialog.setOnKeyListener(new MenuKeyListener2(this));
    this.fileDialog.show();
    // getButton only returns a button after show(). OK stays disabled until the file list replaces
    // the loading text.
    if (this.fileDialog != null)
      this.fileDialog.getButton(-1).setEnabled(false);
  }

  /**
   * Type codes here: 1 SMS, 2 contacts, 3 call log, 4 bookmarks. Any other code leaves the title
   * and both items null.
   */
  public final void showChoiceDialog(int paramInt)
  {
    // Skips opening a second dialog while one is still showing.
    if ((this.choiceDialog == null) || (!this.choiceDialog.isShowing()))
    {
      this.selectedIndex = 0;
      this.choiceType = paramInt;
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
      String[] arrayOfString = new String[2];
      String str = null;
      switch (paramInt)
      {
      case 1:
        str = "短信";
        arrayOfString[0] = "短信备份";
        arrayOfString[1] = "短信还原";
        break;
      case 2:
        str = "联系人";
        arrayOfString[0] = "联系人备份";
        arrayOfString[1] = "联系人还原";
        break;
      case 3:
        str = "通话记录";
        arrayOfString[0] = "通话记录备份";
        arrayOfString[1] = "通话记录还原";
        break;
      case 4:
        str = "浏览器书签";
        arrayOfString[0] = "浏览器书签备份";
        arrayOfString[1] = "浏览器书签还原";
        break;
      default:
        break;
      }
      localBuilder.setTitle(str);
      // Item 0 is preselected, matching the selectedIndex reset above.
      localBuilder.setSingleChoiceItems(arrayOfString, 0, new SelectionClickListener(this)).setPositiveButton("确定", new DialogActionClickListener(this)).setNegativeButton("取消", new CancelDialogListener(this));
      this.choiceDialog = localBuilder.create();
      this.choiceDialog.setOnKeyListener(new MenuKeyListener2(this));
      this.choiceDialog.show();
    }
  }

  /**
   * Keeps at most one item checked: checking clears all others first, unchecking touches only that
   * item. The adapter from showBackupFileList must exist, and the index must be in range.
   */
  public final void setItemChecked(int paramInt, boolean paramBoolean)
  {
    if (paramBoolean)
      for (int i = 0; i < this.backupList.size(); i++)
        if (i != paramInt)
          ((BackupCommonVO)this.backupList.get(i)).setIsChecked(0);
    BackupCommonVO localBackupCommonVO = (BackupCommonVO)this.backupList.get(paramInt);
    if (localBackupCommonVO != null)
    {
      if (paramBoolean)
        localBackupCommonVO.setIsChecked(1);
      else
        localBackupCommonVO.setIsChecked(0);
    }
    this.adapter.notifyDataSetChanged();
  }

  /**
   * Odd codes are backups and even codes restores: 1–2 SMS, 3–4 call log, 5–6 contacts, 7–8
   * bookmarks. Both buttons only close the dialog.
   */
  public final void showBackupResultDialog(int paramInt1, int paramInt2)
  {
    String str1;
    String str2;
    switch (paramInt1)
    {
    case 1:
      str1 = "备份短信成功!.";
      str2 = "已成功备份" + paramInt2 + "条短信";
      break;
    case 2:
      str1 = "恢复短信成功!.";
      str2 = "已成功恢复" + paramInt2 + "条短信";
      break;
    case 3:
      str1 = "备份通话记录成功!.";
      str2 = "已成功备份" + paramInt2 + "条通话记录";
      break;
    case 4:
      str1 = "恢复通话记录成功!.";
      str2 = "已成功恢复" + paramInt2 + "条通话记录";
      break;
    case 5:
      str1 = "备份联系人成功!.";
      str2 = "已成功备份" + paramInt2 + "个联系人";
      break;
    case 6:
      str1 = "恢复联系人成功!.";
      str2 = "已成功恢复" + paramInt2 + "个联系人";
      break;
    case 7:
      str1 = "备份浏览器书签成功!.";
      str2 = "已成功备份" + paramInt2 + "个浏览器书签";
      break;
    case 8:
      str1 = "恢复浏览器书签成功!.";
      str2 = "已成功恢复" + paramInt2 + "个浏览器书签";
      break;
    default:
      str1 = null;
      str2 = null;
      break;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    localBuilder.setTitle(str1);
    localBuilder.setMessage(str2);
    localBuilder.setPositiveButton("确认", null);
    localBuilder.setNegativeButton("取消", null);
    AlertDialog localAlertDialog = localBuilder.create();
    localAlertDialog.setOnKeyListener(new MenuKeyListener2(this));
    localAlertDialog.show();
  }

  /**
   * The soft reference lets the bitmap be reclaimed under memory pressure.
   */
  public final void setCachedBitmap(Bitmap paramBitmap)
  {
    this.cachedBitmap = new SoftReference<>(paramBitmap);
  }

  public final void showAccountBackupDialog(int paramInt)
  {
    this.accountBackupType = paramInt;
    LinearLayout localLinearLayout = (LinearLayout)this.layoutInflater.inflate(R.layout.account_backup_alert_account_choose_dialog, null);
    TextView localTextView = (TextView)localLinearLayout.findViewById(R.id.user_email);
    CommonIconImageView localCommonIconImageView = (CommonIconImageView)localLinearLayout.findViewById(R.id.recover_icon_show);
    // Falls back to the activity's avatar when the cache is empty or recycled. The context must be
    // a MainActivity.
    Bitmap localBitmap = getCachedBitmap();
    if ((localBitmap == null) || (localBitmap.isRecycled()))
    {
      localBitmap = ((MainActivity)this.context).userAvatarBitmap;
      setCachedBitmap(localBitmap);
    }
    localCommonIconImageView.setPhotoImg(localBitmap);
    // Shows "未知" when no email is stored.
    localTextView.setText(this.helper.getString("email", "未知"));
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    localBuilder.setTitle("选择帐户创建备份");
    localBuilder.setView(localLinearLayout);
    localBuilder.setPositiveButton("确定", new StartSyncOnClickListener(this)).setNegativeButton("取消", new CancelDialogListener3(this));
    this.accountDialog = localBuilder.create();
    this.accountDialog.setOnKeyListener(new MenuKeyListener2(this));
    this.accountDialog.show();
  }

  /**
   * Uses the same code pairs as showBackupResultDialog, and each backup/restore pair shares one
   * icon. The bar and text views replace those of any earlier progress dialog.
   */
  public final void showProgressDialog(int paramInt)
  {
    this.progressLayout = ((LinearLayout)this.layoutInflater.inflate(R.layout.account_backup_alert_dialog_layout, null));
    this.progressBar = ((ProgressBar)this.progressLayout.findViewById(R.id.account_backup_progress));
    this.progressTextTop = ((TextView)this.progressLayout.findViewById(R.id.left_progress_text));
    this.progressTextBottom = ((TextView)this.progressLayout.findViewById(R.id.right_progress_text));
    ImageView localImageView = (ImageView)this.progressLayout.findViewById(R.id.recover_icon_show);
    this.backupType = paramInt;
    switch (paramInt)
    {
    case 1:
      localImageView.setImageResource(R.drawable.backup_sms_small_icon);
      break;
    case 2:
      localImageView.setImageResource(R.drawable.backup_sms_small_icon);
      break;
    case 3:
      localImageView.setImageResource(R.drawable.backup_calllog_small_icon);
      break;
    case 4:
      localImageView.setImageResource(R.drawable.backup_calllog_small_icon);
      break;
    case 5:
      localImageView.setImageResource(R.drawable.backup_contacts_small_icon);
      break;
    case 6:
      localImageView.setImageResource(R.drawable.backup_contacts_small_icon);
      break;
    case 7:
      localImageView.setImageResource(R.drawable.backup_bookmarks_small_icon);
      break;
    case 8:
      localImageView.setImageResource(R.drawable.backup_bookmarks_small_icon);
      break;
    default:
      break;
    }
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.context);
    localBuilder.setView(this.progressLayout);
    this.progressDialog = localBuilder.show();
    // Not cancelable, so Back cannot dismiss it while the task runs.
    this.progressDialog.setCancelable(false);
    this.progressDialog.setOnKeyListener(new MenuKeyListener2(this));
  }

  /**
   * 0 is Toast.LENGTH_SHORT. For SMS and call log, code 2 means no records; contacts and bookmarks
   * use 0 for that.
   */
  public final void showSmsResultToast(boolean paramBoolean, int paramInt)
  {
    if (paramBoolean)
      Toast.makeText(this.context, "短信备份成功", 0).show();
    else if (paramInt == 2)
      Toast.makeText(this.context, "无短信记录", 0).show();
    else
      Toast.makeText(this.context, "短信备份失败", 0).show();
  }

  public final void showCallLogResultToast(boolean paramBoolean, int paramInt)
  {
    if (paramBoolean)
      Toast.makeText(this.context, "通话记录备份成功", 0).show();
    else if (paramInt == 2)
      Toast.makeText(this.context, "无通话记录", 0).show();
    else
      Toast.makeText(this.context, "通话记录备份失败", 0).show();
  }

  public final void showContactResultToast(boolean paramBoolean, int paramInt)
  {
    if (paramBoolean)
      Toast.makeText(this.context, "联系人备份成功", 0).show();
    else if (paramInt == 0)
      Toast.makeText(this.context, "无联系人", 0).show();
    else
      Toast.makeText(this.context, "联系人备份失败", 0).show();
  }

  public final void showBookmarkResultToast(boolean paramBoolean, int paramInt)
  {
    if (paramBoolean)
      Toast.makeText(this.context, "浏览器书签备份成功", 0).show();
    else if (paramInt == 0)
      Toast.makeText(this.context, "无浏览器书签", 0).show();
    else
      Toast.makeText(this.context, "浏览器书签备份失败", 0).show();
  }
}
