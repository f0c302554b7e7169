/*
 * Pull-to-refresh container: a header is inserted above a ListView that must be this layout's
 * second child, and it is hidden by a negative top margin equal to its height. onLayout measures
 * that margin once and takes over the list's touch events. onTouch moves the header by half the
 * drag distance and switches between pull and release states, while refreshHeaderView redraws
 * arrow, text and progress bar on each change. The last update time is kept per cacheKey in
 * default SharedPreferences and shown as elapsed minutes, hours, days, months or years.
 * HeaderResetTask and HeaderShrinkTask, built with this view, run on release and on completion.
 */
package com.quanezo.bus;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * @ClassName: RefreshableView.java
 * @Description: 刷新组件，需要注意的是listView需要放在这个刷新组件下，因为这个组件会刷新里面放置的listView
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
    /** 下拉状态 **/
    private static final int STATUS_PULL_TO_REFRESH = 0;

    /** 释放状态 **/
    private static final int STATUS_RELEASE_TO_REFRESH = 1;

    /** 正在刷新状态 **/
    private static final int STATUS_REFRESHING = 2;

    /** 刷新完成或未刷新状态 **/
    private static final int STATUS_REFRESH_FINISHED = 3;

    /** 一分钟的毫秒值，用于判断上次的更新时间 **/
    private static final long ONE_MINUTE = 60 * 1000;

    /** 一小时的毫秒值，用于判断上次的更新时间 **/
    private static final long ONE_HOUR = 60 * ONE_MINUTE;

    /** 一天的毫秒值，用于判断上次的更新时间 **/
    private static final long ONE_DAY = 24 * ONE_HOUR;

    /** 一月的毫秒值，用于判断上次的更新时间 **/
    private static final long ONE_MONTH = 30 * ONE_DAY;

    /** 一年的毫秒值，用于判断上次的更新时间 **/
    private static final long ONE_YEAR = 12 * ONE_MONTH;

    /** 上次更新时间的字符串常量，用于作为SharedPreferences的键值 **/
    private static final String UPDATED_AT = "updated_at";

    /** 下拉刷新的回调接口 **/
    RefreshCallback listener;

    /** 用于存储上次更新时间 **/
    private SharedPreferences preferences;

    /** 下拉头的View **/
    View headerView;

    /** 需要去下拉刷新的ListView **/
    private ListView listView;

    /** 刷新时显示的进度条 **/
    private ProgressBar progressBar;

    /** 指示下拉和释放的箭头 **/
    private ImageView arrowView;

    /** 指示下拉和释放的文字描述 **/
    private TextView descriptionView;

    /** 上次更新时间的文字描述 **/
    private TextView updatedAtView;

    /** 下拉头的布局参数 **/
    MarginLayoutParams headerParams;

    /** 为了防止不同界面的下拉刷新在上次更新时间上互相有冲突，使用id来做区分 **/
    private int cacheKey = -1;

    /** 上次更新时间的毫秒值 **/
    private long lastUpdated;

    /**
     * 下拉头完全隐藏时的topMargin值
     **/
    int hiddenTopMargin;

    /**
     * 当前处理什么状态，可选值有STATUS_PULL_TO_REFRESH, STATUS_RELEASE_TO_REFRESH,
     * STATUS_REFRESHING 和 STATUS_REFRESH_FINISHED
     **/
    int state = STATUS_REFRESH_FINISHED;

    /** 记录上一次的状态是什么，避免进行重复操作 **/
    private int lastState = state;

    /** 刷新是否可用 **/
    private boolean ableToPull;

    /**
     * 表示控件是否初始化过，控制onLayout中的初始化只执行一次
     **/
    private boolean initialized;

    /** 手指按下时的屏幕纵坐标 **/
    private float startY;

    /** 下拉时最小的滚动距离 **/
    private int touchSlop;

    /**
     * 下拉刷新控件的构造函数，会在运行时确定刷新控件中子控件的高度
     * 
     * @param context
     * @param attrs
     */
    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);
        // touchSlop is the smallest move, in pixels, that onTouch accepts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs before setRefreshCallback, so it reads the key for cacheKey -1.
        updateLastUpdatedText();
        setOrientation(VERTICAL);
        // Index 0 makes the XML-declared ListView child 1; addView gives the header LinearLayout
        // params, which onLayout casts to MarginLayoutParams.
        addView(headerView, 0);
    }

    /**
     * @Title: pause
     * @Description: 暂停毫秒数
     * @param m
     */
    final void pause(int m) {
        // Blocks the calling thread for m milliseconds; an interrupt is printed and ends the wait
        // early.
        try {
            Thread.sleep(m);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前的状态来刷新箭头、进度条等控件，以及他们的展示形式，如顺时针旋转、逆时针旋转、显示进度条等。
     */
    final void refreshHeaderView() {
        // Acts only when state differs from lastState, which onTouch updates afterwards, so
        // repeated moves in one state do not restart the arrow animation; STATUS_REFRESH_FINISHED
        // matches no branch and only refreshes the time text.
        if (lastState != state) {
            if (state == STATUS_PULL_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_RELEASE_TO_REFRESH) {
                descriptionView.setText(getResources().getString(R.string.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (state == STATUS_REFRESHING) {
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                // The fill-after rotation is cleared before the arrow is hidden, so it does not
                // reappear turned.
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateLastUpdatedText();
        }
    }

    /**
     * 使箭头图标进行旋转
     */
    private void rotateArrow() {
        // Rotates about the arrow's centre: pull turns it 180 to 360 degrees, release 0 to 180,
        // and fill-after keeps the end angle, so each switch flips it half a turn; any other state
        // gives a 0-to-0 animation.
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        if (state == STATUS_PULL_TO_REFRESH) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (state == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 根据当前时间更新上次更新的时间文字描述。
     */
    private void updateLastUpdatedText() {
        // The key is "updated_at" followed by cacheKey, e.g. "updated_at5" for id 5; -1 means no
        // time was ever saved.
        lastUpdated = preferences.getLong(UPDATED_AT + cacheKey, -1);
        String timeDescription;
        long lastUpdateTime = lastUpdated;
        long timePassed = System.currentTimeMillis() - lastUpdateTime;
        long timeIntoFormat;
        String updateAtValue;
        // Example: 3,700,000 ms elapsed is at least ONE_HOUR (3,600,000) but below ONE_DAY, so
        // 3,700,000 / 3,600,000 = 1 and the text reads 1小时; months count as 30 days, years as 360,
        // and a clock set back gives time_error.
        if (lastUpdateTime == -1) {
            updateAtValue = getResources().getString(R.string.not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAtValue = getResources().getString(R.string.updated_just_now);
        } else if (timePassed < ONE_HOUR) {
            timeIntoFormat = timePassed / ONE_MINUTE;
            timeDescription = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeDescription);
        } else if (timePassed < ONE_DAY) {
            timeIntoFormat = timePassed / ONE_HOUR;
            timeDescription = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeDescription);
        } else if (timePassed < ONE_MONTH) {
            timeIntoFormat = timePassed / ONE_DAY;
            timeDescription = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeDescription);
        } else if (timePassed < ONE_YEAR) {
            timeIntoFormat = timePassed / ONE_MONTH;
            timeDescription = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeDescription);
        } else {
            timeIntoFormat = timePassed / ONE_YEAR;
            timeDescription = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), timeDescription);
        }
        updatedAtView.setText(updateAtValue);
    }

    /**
     * 判断是否应该到了父控件进行拦截
     */
    private void setIsAbleToPull(MotionEvent event) {
        // The list is at its top when its first visible position is 0 and that child's top edge is
        // at 0.
        View firstChild = listView.getChildAt(0);
        if (null != firstChild) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                // startY is reset only on the change into the pullable state, so the drag is
                // measured from where the list reached its top, not from the first touch.
                if (!ableToPull) {
                    startY = event.getRawY();
                }
                ableToPull = true;
            } else {
                // Scrolled away from the top: a partly shown header is snapped back to hidden.
                if (headerParams.topMargin != hiddenTopMargin) {
                    headerParams.topMargin = hiddenTopMargin;
                    headerView.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            // An empty list can always be pulled; startY is then left as it was.
            ableToPull = true;
        }
    }

    public void onRefreshComplete() {
        // Committing the time under this view's cacheKey makes the next header redraw count from
        // now.
        this.state = STATUS_REFRESH_FINISHED;
        preferences.edit().putLong(UPDATED_AT + cacheKey, System.currentTimeMillis()).commit();
        new HeaderShrinkTask(this).execute();
    }

    /**
     * @Title: setRefreshCallback
     * @Description: 设置刷新的外部回调方法
     * @param listener
     * @param id
     */
    public void setRefreshCallback(RefreshCallback listener, int id) {
        // The new key takes effect from the next header redraw or completed refresh on.
        this.listener = listener;
        cacheKey = id;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that changes bounds, since the header's height is known
        // only after measuring; child 1 must be a ListView or the cast throws ClassCastException.
        if (changed && !initialized) {
            hiddenTopMargin = -headerView.getHeight();
            headerParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenTopMargin;
            listView = (ListView) getChildAt(1);
            listView.setOnTouchListener(this);
            initialized = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // These are the list's own touches; returning false lets the ListView handle the event as
        // usual.
        setIsAbleToPull(event);
        if (ableToPull) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getRawY();
                int distance = (int) (currentY - startY);
                // An upward or zero move with the header hidden is left to the list so it can
                // scroll.
                if (distance <= 0 && headerParams.topMargin <= hiddenTopMargin) {
                    return false;
                }
                if (distance < touchSlop) {
                    return false;
                }
                // State comes from the margin before this move's update. Trace with a 100-pixel
                // header, hiddenTopMargin -100: a 150-pixel drag sets topMargin to 150/2 - 100 =
                // -25 (pull); a 250-pixel drag still sees -25, stays pull and sets 25, so the next
                // move switches to release.
                if (state != STATUS_REFRESHING) {
                    if (headerParams.topMargin > 0) {
                        state = STATUS_RELEASE_TO_REFRESH;
                    } else {
                        state = STATUS_PULL_TO_REFRESH;
                    }
                    // 通过偏移下拉头的topMargin值，来实现下拉效果
                    headerParams.topMargin = (distance / 2) + hiddenTopMargin;
                    headerView.setLayoutParams(headerParams);
                }
                break;
            // ACTION_UP and every other action, such as cancel, end the drag: release runs
            // HeaderResetTask, pull runs HeaderShrinkTask, and refreshing or finished start
            // neither.
            case MotionEvent.ACTION_UP:
            default:
                if (state == STATUS_RELEASE_TO_REFRESH) {
                    // 释放手指时，松手，准备回流
                    new HeaderResetTask(this).execute();
                } else if (state == STATUS_PULL_TO_REFRESH) {
                    // 松手，缩上去
                    new HeaderShrinkTask(this).execute();
                }
                break;
            }
            // 时刻记得更新下拉头中的信息
            if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
                refreshHeaderView();
                // 当前正处于下拉或释放状态，要让ListView失去焦点，否则被点击的那一项会一直处于选中状态
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                // lastState is updated only after refreshHeaderView, so that call still sees the
                // change.
                lastState = state;
                // 让RefreshableView拦截点击事件
                return true;
            }
        }
        return false;
    }
}
