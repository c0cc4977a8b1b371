/*
 * Drives a shake screen made of a one-row adapter, whose view holds an avatar and a badge that
 * slide by slideDistance pixels, and accelerometer handling that opens a dialog and starts a
 * NearbyFriendsLoader when a shake passes the threshold. startShakeListening and
 * stopShakeListening register and unregister the sensor listener, while pauseShaking and
 * resumeShaking only toggle flags, and resume also starts a FlipLoopThread. The helper threads and
 * listeners built here receive this adapter and share its fields, such as the cancelled and active
 * flags, the dialogs, alertLayout and uiHandler.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.NearbyFriend;

import java.util.List;

public final class ShakeGridAdapter extends BaseAdapter {

    Context context;
    private AlertDialog shakeDialog;
    private GridView gridView;
    private NearbyFriendsLoader shakeThread;
    protected float shakeX;
    protected float shakeY;
    protected float shakeZ;
    protected DialogDismissThread shakeListenerState;
    protected AlertDialog alertDialog;
    protected LinearLayout alertLayout;
    protected List<NearbyFriend> userList;
    protected NearbyFriendAdapter friendAdapter;
    protected ImageView avatarImage;
    protected ImageView badgeImage;
    protected boolean dismissed = false;
    protected TranslateAnimation leftInAnimation;
    protected TranslateAnimation rightInAnimation;
    protected NearbyFriendsRefresher shakeSensorHandler;
    protected GridView innerGrid = null;
    protected TranslateAnimation leftOutAnimation;
    protected TranslateAnimation rightOutAnimation;
    protected boolean shook = false;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private Sensor accelerometer;
    protected boolean listening = true;
    /** True while the result grid scrolls; set by EmptyScrollListener. */
    protected boolean scrolling = false;
    private boolean paused;
    private int slideDistance = 50;
    protected Handler uiHandler = new FlipMessageHandler(this);

    AbsListView.OnScrollListener scrollListener = new EmptyScrollListener(this);

    public ShakeGridAdapter(Context context, GridView gridView) {
        this.context = context;

        this.gridView = gridView;

        // The vibrator is created here on demand because onShakeDetected calls
        // AppUrls.vibrator.vibrate; this path requires context to be a MainActivity, or the cast
        // throws ClassCastException.
        if (AppUrls.vibrator == null) {
            ((NengApplication) ((MainActivity) this.context).getApplication()).initVibrator();
        }

        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer, sensorListener stays null, and the start and stop methods
        // check accelerometer so that it is never registered.
        if (accelerometer != null) {
            sensorListener = new CompassSensorListener(this);
        }

        innerGrid = null;
        innerGrid = new GridView(this.context);
        innerGrid.setCacheColorHint(0);
        innerGrid.setBackgroundColor(Color.WHITE);
        innerGrid.setVerticalSpacing(2);
    }

    /**
     * Turns the open loading dialog into a no-match message asking for another try and hides its
     * spinner; it does nothing before the first shake has built alertLayout.
     */
    static void showExitDialog(ShakeGridAdapter shakeGridAdapter) {
        if (shakeGridAdapter.alertLayout != null) {
            TextView textView = (TextView) shakeGridAdapter.alertLayout.findViewById(R.id.shake_loading_message);
            ProgressBar progressBar = (ProgressBar) shakeGridAdapter.alertLayout.findViewById(R.id.shake_loading_progress);
            if (textView != null) {
                textView.setText("无匹配\n请再碰一次");
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void startShakeListening() {
        if (accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 摇摇对话框Listener
     */
    public final void onShakeDetected(int x, int y, int z) {
        if (!paused) {
            // Some axis must exceed 11 strictly: readings (12, 0, 9) trigger, while (11, 11, 11)
            // do not.
            if (Math.abs(x) > 11 || Math.abs(y) > 11 || Math.abs(z) > 11) {
                if (shakeDialog == null || !shakeDialog.isShowing()) {
                    // A new round starts only when neither dialog is showing, or when the current
                    // alertDialog has been marked dismissed.
                    if (alertDialog == null || !alertDialog.isShowing() || dismissed) {
                        // Earlier loader and refresher threads are flagged cancelled, and the
                        // DialogDismissThread is deactivated, before a new NearbyFriendsLoader
                        // starts.
                        if (shakeThread != null) {
                            shakeThread.cancelled = true;
                        }

                        if (shakeSensorHandler != null) {
                            shakeSensorHandler.cancelled = true;
                        }

                        dismissed = false;
                        shook = true;
                        if (shakeListenerState != null) {
                            shakeListenerState.active = false;
                        }

                        AppUrls.soundPlayer.play(2);
                        shakeThread = new NearbyFriendsLoader(this);
                        shakeThread.start();
                        if (alertLayout != null) {
                            // Views of the previous layout are removed before alertLayout is
                            // replaced with a fresh shake_painting layout.
                            alertLayout.removeAllViews();
                        }

                        alertLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.shake_painting, null);
                        alertLayout.setMinimumWidth(1000);
                        // A dialog that is still visible (the dismissed case) is cancelled before
                        // a new one replaces the reference.
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.cancel();
                        }

                        alertDialog = (new android.app.AlertDialog.Builder(this.context))
                                .setTitle(R.string.nearby_friends_caption).create();
                        alertDialog.setView(alertLayout, 0, 0, 0, 0);
                        alertDialog.show();
                        AppUrls.vibrator.vibrate(100L);
                    }
                }
            }
        }
    }

    /**
     * The passed grid gets the adapter and one column, while the selector, click, focus and
     * item-click settings go to the grid given to the constructor.
     */
    public final void setupGridView(GridView gridView) {
        gridView.setAdapter(this);
        gridView.setNumColumns(1);
        this.gridView.setSelector(R.drawable.hover_rect);
        this.gridView.setClickable(true);
        this.gridView.setFocusable(true);
        this.gridView.setDrawSelectorOnTop(true);
        this.gridView.setOnItemClickListener(new EmptyItemClickListener3(this));
    }

    public final void stopShakeListening() {
        if (accelerometer != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    public final int getCount() {
        // There is always exactly one row, the shaking view, whatever the state.
        return 1;
    }

    public final Object getItem(int arg0) {
        return null;
    }

    public final long getItemId(int arg0) {
        return 0L;
    }

    /**
     * Each call starts another FlipLoopThread, so two calls in a row run two of them.
     */
    public final void resumeShaking() {
        paused = false;
        listening = true;
        new FlipLoopThread(this).start();
    }

    /**
     * Only flags change here; the sensor stays registered until stopShakeListening, and
     * onShakeDetected ignores readings while paused is set.
     */
    public final void pauseShaking() {
        paused = true;
        listening = false;
    }

    public final View getView(int arg0, View arg1, ViewGroup arg2) {
        if (arg1 == null) {
            arg1 = LayoutInflater.from(this.context).inflate(R.layout.shaking2, null);
        }

        avatarImage = (ImageView) arg1.findViewById(R.id.avatar_outer);
        badgeImage = (ImageView) arg1.findViewById(R.id.badge_outer);
        // Animations are rebuilt on each bind: the in-animations move from 0 to -50 or +50 pixels
        // over 1000 ms, and the out-animations return from there to 0 in 300 ms with acceleration.
        leftInAnimation = new TranslateAnimation(0.0F, (float) (-slideDistance), 0.0F, 0.0F);
        leftInAnimation.setDuration(1000L);
        leftInAnimation.setFillBefore(true);
        leftOutAnimation = new TranslateAnimation((float) (-slideDistance), 0.0F, 0.0F, 0.0F);
        leftOutAnimation.setDuration(300L);
        leftOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.context,
                android.R.anim.accelerate_interpolator));
        // Only the two 1000 ms in-animations get animation listeners; the out-animations have
        // none.
        leftInAnimation.setAnimationListener(new SecondFlipAnimationListener(this));

        rightInAnimation = new TranslateAnimation(0.0F, (float) slideDistance, 0.0F, 0.0F);
        rightInAnimation.setDuration(1000L);
        rightInAnimation.setFillBefore(true);
        rightOutAnimation = new TranslateAnimation((float) slideDistance, 0.0F, 0.0F, 0.0F);
        rightOutAnimation.setDuration(300L);
        rightOutAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.context,
                android.R.anim.accelerate_interpolator));
        rightInAnimation.setAnimationListener(new FirstFlipAnimationListener(this));
        arg1.setOnClickListener(new EmptyClickListener2(this));
        return arg1;
    }

}
