/*
 * Drives a single-column search results grid: it shows a loading row while the result list is
 * null, a no-results row when it is empty, and otherwise one row per app plus an optional
 * load-more footer. Rows highlight the search keyword in red and show a download button whose
 * state depends on whether the app is already in the shared resume-task list. startDownload
 * chooses between the MM download manager, the app's own download service and a market search,
 * checking free space and duplicates first. Scroll, item click and delayed toast messages are
 * delegated to separate listener and handler classes that hold this adapter.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.config.NotificationHelper;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.ydmm.DownloadManager;

import java.util.Iterator;
import java.util.Vector;

/**
 * <p>搜索栏adapter</p>
 */
public final class AppsListAdapter extends BaseAdapter {
    Vector<AppsInfo> apps;
    Context context;
    GridView gridView;
    protected int startIndex = 0;
    protected int initialPage = 1;
    /**
     * Mirrors the values returned by getViewState: 1 loading, 2 content, 3 empty.
     */
    private final int loadingState = 1;
    private final int contentState = 2;
    private final int emptyState = 3;
    String keyword;
    private boolean loading = false;
    AppsPageVO page;
    private LayoutInflater inflater;
    TextView headerText;
    boolean refreshing = false;
    boolean showFooter = true;
    /**
     * Number of extra rows appended after the apps; when it is 1 the row at index apps.size() is
     * the load-more row.
     */
    int footerCount = 1;
    /**
     * Receives the delayed message queued by startDownload.
     */
    Handler messageHandler = new DataFetchHandler(this);

    /**
     * Maps a null list to 1 (loading), an empty list to 3 (no results) and anything else to 2
     * (content).
     */
    private int getViewState() {
        int state = -1;
        if (this.apps == null) {
            state = 1;
        } else if (this.apps.size() == 0) {
            state = 3;
        } else {
            state = 2;
        }
        return state;
    }

    /**
     * <p>构造方法</p>
     *
     * @param context     上下文
     * @param keyword     搜索关键字
     * @param gridView    {@link GridView}
     * @param headerText  提示内容
     */
    public AppsListAdapter(Context context, String keyword, GridView gridView, TextView headerText) {
        this.context = context;
        this.keyword = keyword;
        if (apps != null) {
            this.apps.clear();
        }
        // The list and paging state start out cleared, so the first getView shows the loading row
        // until data arrives.
        this.apps = null;
        startIndex = 0;
        initialPage = 1;
        if (page != null && page.getResults() != null) {
            page.getResults().clear();
        }
        page = null;
        this.keyword = keyword;
        this.headerText = headerText;
        gridView.setNumColumns(1);
        this.gridView = gridView;
        this.gridView.setAdapter(this);
        // scrollListener is a field initializer, so it is already set before this constructor body
        // runs even though it is declared further down.
        this.gridView.setOnScrollListener(scrollListener);
        this.gridView.setCacheColorHint(0);
        this.gridView.setClickable(true);
        this.gridView.setFocusable(true);
        this.gridView.setFastScrollEnabled(true);
        this.gridView.setOnItemClickListener(new SearchItemClickListener(this));
        if (this.apps != null && this.apps.size() > 0) {
            new AppIconLoadThread3(this).start();
        }
        // Obtained last, but getView is the only user of inflater and it runs later, on layout.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }


    private AbsListView.OnScrollListener scrollListener = new AppsScrollListener(this);

    /**
     * 高亮显示文本中的搜索关键字，可在文本前加上前缀。
     *
     * @param text       原文本
     * @param searchText 要高亮的关键字
     * @param extraWord  前缀，可为null
     * @return 带高亮的文本
     */
    private SpannableStringBuilder highlightText(String text, String searchText, String
            extraWord) {
        // Matching is case-insensitive, but the span is placed on the original-case text. For text
        // "Acme", searchText "cm" and extraWord "By:", the match at 1 shifts by 3 to 4, text
        // becomes "By:Acme" and the span covers indexes 4 to 6.
        SpannableStringBuilder b = null;
        if (text != null && text.length() >= searchText.length()) {
            int start = text.toLowerCase().indexOf(searchText.toLowerCase());
            if (start >= 0) {
                if (extraWord != null) {
                    start += extraWord.length();
                    text = extraWord + text;
                }
                int end = start + searchText.length();
                b = new SpannableStringBuilder(text);
                b.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                return b;
            }
        }

        // With no match, or text shorter than the keyword, the text comes back unhighlighted with
        // the prefix still added; null text gives an empty builder and drops the prefix.
        return new SpannableStringBuilder(text == null ? "" : ((extraWord == null ? "" : extraWord)
                + text));
    }

    public final void startDownload(AppsInfo app, View v) {
        // A changed signature stops here with the resume dialog and starts no download.
        if (AppInfoUtil.isSignatureChanged(context, app)) {
            DialogFactory.createResumeDownloadDialog(context, app).show();
        } else {
            // 下载次数统计
            EventLogger.logEvent(context, "download_apps", "首页");
            // A non-empty MM app id takes priority over a direct download URL.
            if (app.getYdmmAppId() != null && !"".equals(app.getYdmmAppId())) {
                DownloadManager.getInstance().setActivity((Activity) context);
                DownloadManager.getInstance().startDownload(app);
                Logger.debug("移动MM下载");
            } else if (app.getDownloadUrl() != null && !"".equals(app.getDownloadUrl())) {
                long freeSpace = DeviceUtil.getFreeSpace();
                // Below 50 but not -1 only shows a warning notification and then carries on to
                // start the download; exactly -1 shows a toast and returns without starting
                // anything.
                if (freeSpace > -1 && freeSpace < 50) {
                    NotificationHelper.show(context, "手机内存空间所剩不多了。", "手机内存空间所剩不多了。");
                } else if (freeSpace == -1) {
                    Toast.makeText(context, "无剩余可用空间，请删除部分软件后重试。", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    boolean flag = false;
                    for (Iterator<ResumeDownloadTaskVO> it = AppUrls.resumeTaskList.iterator();
                         it.hasNext(); ) {
                        ResumeDownloadTaskVO resumeDownloadTask = it.next();
                        //如果此应用在下载的列表中
                        if (app.equals(resumeDownloadTask)) {
                            Toast.makeText(context, "该应用程序已在下载列表中", Toast.LENGTH_SHORT).show();
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        Toast.makeText(context, "下载即将开始", Toast.LENGTH_SHORT).show();
                        Message message = messageHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("text", "将下载您选择的应用程序");
                        message.setData(bundle);
                        // The toast text goes to messageHandler and is handled two seconds later.
                        messageHandler.sendMessageDelayed(message, 2000);
                    }
                }
                // On the warning and duplicate paths the button is still disabled and the service
                // is still started.
                v.setEnabled(false);
                ((TextView) v).setText("正在下载");
                Intent service = new Intent(context, NengApkDownloadService.class);
                service.setAction("apk_download_action");
                Bundle bundle = new Bundle();
                String temp = String.valueOf(System.currentTimeMillis());
                // Keeps the milliseconds string from its seventh character on, so a 13-digit value
                // leaves 7 digits, such as "1234567", which always fits in an int.
                int notificationId = Integer.parseInt(temp.substring(6, temp.length()));
                bundle.putInt("notificationId", notificationId);
                bundle.putParcelable("AppVO", app);
                service.putExtras(bundle);
                context.startService(service);
            } else {
                // With neither an MM id nor a download URL, the app is looked up in the market by
                // package name.
                Uri uri = Uri.parse("market://search?q=pname:" + app.getAppsPackage());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public final int getCount() {
        // Loading and empty states each use one placeholder row; otherwise the footer row is
        // added, so 10 apps with footerCount 1 give 11 rows.
        return ((this.apps == null) || (this.apps.size() == 0)) ? 1 : (this.apps.size()
                + this.footerCount);
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (getViewState() == 1) {
            // Placeholder rows are tagged 1 so the content branch knows not to reuse them.
            convertView = inflater.inflate(R.layout.loading_progress, null);
            convertView.setMinimumHeight(20);
            convertView.setTag(1);
        } else if (getViewState() == 3) {
            convertView = inflater.inflate(R.layout.loading_progress, null);
            convertView.setMinimumHeight(20);
            convertView.setTag(1);
            ProgressBar progressBarSmall = (ProgressBar) convertView.findViewById(R.id.progress_small);
            TextView loadText = (TextView) convertView.findViewById(R.id.load_text);
            progressBarSmall.setVisibility(View.GONE);
            // Hides the spinner and fills the no-results text with the keyword.
            loadText.setText(this.context.getString(R.string.no_search_results, keyword));
        } else if (footerCount == 1 && position == apps.size()) {
            // 显示加载更多的gridview
            convertView = inflater.inflate(R.layout.loading_progress, null);
            convertView.setMinimumHeight(20);
            convertView.setTag(1);
        } else {
            // A recycled view tagged 1 is a placeholder layout, so a fresh item layout is inflated
            // instead.
            if (convertView == null || String.valueOf(1).equals(convertView.getTag().toString())) {
                convertView = inflater.inflate(R.layout.apps_list_item, null);
            }
            convertView.setTag(2);
            ImageView icon = (ImageView) convertView.findViewById(R.id.apps_icon);
            // The icon is tagged with the app id so that icon-loading code can find it.
            icon.setTag(apps.get(position).getId());
            // A missing or recycled bitmap falls back to the no_icon drawable, since a recycled
            // bitmap cannot be drawn.
            if (apps.get(position).getIcon() == null || apps.get(position).getIcon()
                    .isRecycled()) {
                icon.setBackgroundResource(R.drawable.no_icon);
            } else {
                icon.setBackgroundDrawable(new BitmapDrawable(apps.get(position).getIcon()));
            }
            TextView nameView = (TextView) convertView.findViewById(R.id.apps_name);
            String apkName = apps.get(position).getAppsName();
            // Shows a one-based rank, such as "3.Name" for position 2, with "<no_name>" text for
            // an app without a name, and highlights the keyword.
            nameView.setText(highlightText("" + (position + 1) + "." + (apkName == null ?
                    ("<" + context.getString(R.string.no_name) + ">") : apkName), keyword, null));
            LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.linear);
            TextView versionName = (TextView) linear.findViewById(R.id.version_name);
            linear.findViewById(R.id.android_level);
            linear.findViewById(R.id.send_btn);
            String tempVersionName = apps.get(position).getVersionName();
            // Highlights "官方正版" when the spread text contains it, not the search keyword.
            versionName.setText(highlightText(this.context.getString(R.string.apps_version_name)
                    + (tempVersionName == null ? "" : tempVersionName) + apps.get(position)
                    .getSpread(), "官方正版", null));
            TextView publisher = (TextView) convertView.findViewById(R.id.publisher);
            // The developer prefix is added before matching, so only the developer name is
            // searched but the span is shifted past the prefix.
            publisher.setText(highlightText(apps.get(position).getDeveloperName(), keyword,
                    this.context.getString(R.string.apps_developer_name)));
            final AppsInfo appsInfo = apps.get(position);
            final TextView btnDownload = (TextView) convertView.findViewById(R.id
                    .btn_download);
            boolean downloadFlag = false;
            for (Iterator<ResumeDownloadTaskVO> it = AppUrls.resumeTaskList.iterator(); it
                    .hasNext(); ) {
                ResumeDownloadTaskVO resumeDownloadTask = it.next();
                //如果此应用在下载的列表中
                if (appsInfo.equals(resumeDownloadTask)) {
                    downloadFlag = true;
                    break;
                }
            }
            // A queued app gets a disabled "正在下载" button with no new listener, while others get an
            // enabled button wired to this app.
            if (downloadFlag) {
                btnDownload.setText("正在下载");
                btnDownload.setEnabled(false);
            } else {
                btnDownload.setText("免费下载");
                btnDownload.setEnabled(true);
                AppInfoClickListener downloadApps = new AppInfoClickListener(this, appsInfo);
                btnDownload.setOnClickListener(downloadApps);
            }
        }
        return convertView;
    }
}
