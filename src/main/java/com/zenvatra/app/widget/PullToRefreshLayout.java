package com.zenvatra.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvatra.app.R;

/**
 * Pull-to-refresh layout. In XML it holds exactly one child, the content, which must implement
 * {@link Pullable} (e.g. PullableCustomScrollView). The layout adds its own header
 * (R.layout.refresh_head) above the content and footer (R.layout.refresh_foot) below it.
 *
 * Pulling down while the content canPullDown() moves everything down; released past the header's
 * height, it stays open at that height and calls onRefresh. Pulling up while the content
 * canPullUp() works the same way with the footer and onLoadMore. refreshFinish / loadmoreFinish
 * close them again. While one of them is open, no new pull starts.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;

    // The content moves 1px for every 2px the finger moves.
    private static final float RATIO = 2;

    private int state = INIT;
    private OnRefreshListener mListener;

    private View headView;
    private View pullableView;
    private View loadmoreView;
    private TextView refreshStateText;
    private TextView loadStateText;
    private View refreshProgress;
    private View loadProgress;

    // Offset of the content: pullDownY >= 0 while pulled down, pullUpY <= 0 while pulled up.
    private float pullDownY;
    private float pullUpY;
    private float lastY;
    // Set when a second finger comes down; the rest of that gesture does not pull.
    private boolean ignoreGesture;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        headView = inflater.inflate(R.layout.refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.refresh_foot, this, false);
        addView(headView, 0);
        addView(loadmoreView);
        refreshStateText = (TextView) headView.findViewById(R.id.refresh_state_tv);
        refreshProgress = headView.findViewById(R.id.refresh_progress);
        loadStateText = (TextView) loadmoreView.findViewById(R.id.loadmore_state_tv);
        loadProgress = loadmoreView.findViewById(R.id.loadmore_progress);
    }

    /**
     * Closes the header after a refresh (result: SUCCEED = 0 or FAIL; the header closes either way).
     */
    public void refreshFinish(int refreshResult) {
        pullDownY = 0;
        if (state == REFRESHING) {
            changeState(INIT);
        }
        requestLayout();
    }

    /**
     * Closes the footer after a load (result: SUCCEED = 0 or FAIL; the footer closes either way).
     */
    public void loadmoreFinish(int refreshResult) {
        pullUpY = 0;
        if (state == LOADING) {
            changeState(INIT);
        }
        requestLayout();
    }

    private void changeState(int to) {
        if (state == to) {
            return;
        }
        state = to;
        refreshProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
        loadProgress.setVisibility(state == LOADING ? VISIBLE : GONE);
        switch (state) {
            case INIT:
                refreshStateText.setText(R.string.str_ptr_pull_to_refresh);
                loadStateText.setText(R.string.str_ptr_pull_up_to_load);
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText(R.string.str_ptr_release_to_refresh);
                break;
            case REFRESHING:
                refreshStateText.setText(R.string.str_ptr_refreshing);
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText(R.string.str_ptr_release_to_load);
                break;
            case LOADING:
                loadStateText.setText(R.string.str_ptr_loading);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                ignoreGesture = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                ignoreGesture = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = (ev.getY() - lastY) / RATIO;
                lastY = ev.getY();
                if (ignoreGesture || state == REFRESHING || state == LOADING) {
                    break;
                }
                Pullable pullable = (Pullable) pullableView;
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && pullable.canPullDown())) {
                    pullDownY = Math.max(0, Math.min(pullDownY + dy, getMeasuredHeight()));
                    changeState(pullDownY >= headView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (pullUpY < 0 || (dy < 0 && pullable.canPullUp())) {
                    pullUpY = Math.min(0, Math.max(pullUpY + dy, -getMeasuredHeight()));
                    changeState(-pullUpY >= loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                requestLayout();
                // While pulling, the content gets a cancel instead of the move, so it neither
                // scrolls nor takes the gesture for a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away by a parent starts nothing: an unfinished pull springs back.
                if (state != REFRESHING && state != LOADING) {
                    pullDownY = 0;
                    pullUpY = 0;
                    changeState(INIT);
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == RELEASE_TO_REFRESH) {
                    // Stays open at the header's height until refreshFinish.
                    pullDownY = headView.getMeasuredHeight();
                    changeState(REFRESHING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -loadmoreView.getMeasuredHeight();
                    changeState(LOADING);
                    requestLayout();
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT && (pullDownY > 0 || pullUpY < 0)) {
                    // Released short of the threshold: spring back.
                    pullDownY = 0;
                    pullUpY = 0;
                    requestLayout();
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + pullableView.getMeasuredHeight();
        headView.layout(0, offset - headView.getMeasuredHeight(), headView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), contentBottom);
        loadmoreView.layout(0, contentBottom, loadmoreView.getMeasuredWidth(),
                contentBottom + loadmoreView.getMeasuredHeight());
    }
}
