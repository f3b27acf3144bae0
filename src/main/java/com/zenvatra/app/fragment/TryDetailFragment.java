/*
 * Shows one trial item's details, a countdown, three tabbed lists, and an apply button. When the
 * view is set up, three requests start for the same item id: the item itself, its reports, and its
 * applicants. The item reply fills the text views and starts the countdown. The two list replies
 * refill shared lists and post a message that makes `RefreshHandler` notify the matching adapter.
 * `onDestroyView` stops the countdown and nulls the lists, handler and bound views, and every
 * callback checks one of these before touching the UI. Applying asks for a note, posts it, and on
 * status "ok" reloads the item.
 */
package com.zenvatra.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.AppConfig;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.FullyGridLayoutManager;
import com.zenvatra.app.adapter.FullyLinearLayoutManager;
import com.zenvatra.app.adapter.TryDetailItemAdapter;
import com.zenvatra.app.adapter.TryDetailItemProposerAdapter;
import com.zenvatra.app.adapter.ViewPagerAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.bean.TryDetailEntity;
import com.zenvatra.app.bean.TryDetatilReportEntity;
import com.zenvatra.app.bean.TryProposerEntity;
import com.zenvatra.app.bean.TryProposerItemEntity;
import com.zenvatra.app.bean.TryReportItemEntity;
import com.zenvatra.app.utils.DateUtil;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.ErrcodeHelper;
import com.zenvatra.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the three tab buttons and the apply button, telling them
 * apart by view id in `onClick`.
 */
public class TryDetailFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tv_try_details_tips)
    TextView tvTryDetailsTips;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_try_details_quantity)
    TextView tvTryDetailsQuantity;
    @Bind(R.id.tv_try_details_price)
    TextView tvTryDetailsPrice;
    @Bind(R.id.tv_try_details_return_price)
    TextView tvTryDetailsReturnPrice;
    @Bind(R.id.tv_try_details_info)
    TextView tvTryDetailsInfo;
    @Bind(R.id.tv_try_details_title)
    TextView tvTryDetailsTitle;
    @Bind(R.id.tv_try_details_lefttime)
    Chronometer tvTryDetailsLefttime;
    @Bind(R.id.iv_image)
    ImageView ivImage;


    @Bind(R.id.tab_title1)
    RadioButton tabTitle1;
    @Bind(R.id.tab_title2)
    RadioButton tabTitle2;
    @Bind(R.id.tab_title3)
    RadioButton tabTitle3;
    @Bind(R.id.btn_apply)
    Button btnTryDetailsApply;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * Indexed by page position, so entry 0 is the first tab and belongs to page 0 of the pager.
     */
    private RadioButton[] radioButtons = null;
    /**
     * Created in code rather than bound. `recyclerViewA` and `recyclerViewB` share one report
     * adapter, and `recyclerViewC` shows applicants in a grid.
     */
    RecyclerView recyclerViewA;
    RecyclerView recyclerViewB;
    RecyclerView recyclerViewC;

    TryDetailItemAdapter tryDetailItemAdapter;
    /**
     * Owned by the adapter built in `initViews`. Callbacks refill this same list instance in
     * place, because swapping it would leave the adapter showing the old one.
     */
    private List<TryReportItemEntity> reportItemEntityList = new ArrayList<>();

    TryDetailItemProposerAdapter tryDetailItemProposerAdapter;
    private List<TryProposerItemEntity> tryProposerItemEntityList = new ArrayList<>();

    RefreshHandler mHandler;
    /**
     * Raw id string from the arguments. When it is null or empty, both the loads and the apply
     * fall back to item 1.
     */
    String itemID = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_try_details;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Without arguments `itemID` stays null, which later selects the item-1 fallback.
        if (getArguments() != null) {
            itemID = getArguments().getString("BUNDLE_KEY_ID");
        }

        // A Chronometer ticks about once per second, and here each tick redraws the remaining time
        // and counts `leftTime` down by one. For example, a `leftTime` of 3 shows 3, 2, 1 on
        // successive ticks, then stops and shows 0.
        tvTryDetailsLefttime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                if (leftTime > 0) {
                    setFormatLeftTime(leftTime);
                    leftTime -= 1;
                } else {
                    // Guards against a tick arriving after `onDestroyView` has set this field to
                    // null.
                    if (tvTryDetailsLefttime != null) {
                        tvTryDetailsLefttime.stop();
                    }
                    setFormatLeftTime(0);
                }
            }
        });
        // Built after binding, because the array captures whatever the tab fields hold at this
        // point.
        radioButtons = new RadioButton[]{tabTitle1, tabTitle2, tabTitle3};
        mHandler = new RefreshHandler();
        // onDestroyView drops the lists; a new view gets new ones.
        reportItemEntityList = new ArrayList<>();
        tryProposerItemEntityList = new ArrayList<>();

        List<View> lists = new ArrayList<>();
        // Each page is inflated from the same one-RecyclerView layout with no parent. The
        // `ViewPagerAdapter` receives these views as its pages in A, B, C order.
        recyclerViewA = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        recyclerViewA.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerViewB = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        recyclerViewB.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        recyclerViewC = (RecyclerView) getActivity().getLayoutInflater().inflate(R.layout.layout_recyclerview, null);
        // The applicant page lays items out five per row.
        recyclerViewC.setLayoutManager(new FullyGridLayoutManager(getActivity(),5));

        lists.add(recyclerViewA);
        lists.add(recyclerViewB);
        lists.add(recyclerViewC);

        tabTitle1.setOnClickListener(this);
        tabTitle2.setOnClickListener(this);
        tabTitle3.setOnClickListener(this);
        tabTitle1.setChecked(true);
        btnTryDetailsApply.setOnClickListener(this);


        // The page order in `lists` must match the tab order in `radioButtons` for the two to stay
        // in sync.
        viewPagerAdapter = new ViewPagerAdapter(lists);
        viewpager.setAdapter(viewPagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the tab buttons in step with the page. Tapping a tab goes the
                // other way, through `onClick`.
                setCurrentItemSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tryDetailItemAdapter = new TryDetailItemAdapter(getActivity(), reportItemEntityList);
        recyclerViewA.setAdapter(tryDetailItemAdapter);
        // Pages A and B both show the report list through one adapter, so one notify redraws both.
        recyclerViewB.setAdapter(tryDetailItemAdapter);
        tryDetailItemProposerAdapter = new TryDetailItemProposerAdapter(getActivity(), tryProposerItemEntityList);
        recyclerViewC.setAdapter(tryDetailItemProposerAdapter);


        // `Integer.valueOf` throws `NumberFormatException` for an id that is not a decimal
        // integer.
        int itemId = TextUtils.isEmpty(itemID)?1:Integer.valueOf(itemID);
        requestData(itemId);

        HttpApi.getTryDetailReport(itemId, new HttpListener<TryDetatilReportEntity>() {
            @Override
            public void onSuccess(TryDetatilReportEntity entity, Response<TryDetatilReportEntity> res) {
                super.onSuccess(entity, res);
                // A null list means `onDestroyView` has already run, so a reply that arrives later
                // is dropped.
                if (reportItemEntityList != null) {
                    reportItemEntityList.clear();
                    reportItemEntityList.addAll(entity.getReportList());
                    // The list is filled in the callback, and redrawing is left to
                    // `RefreshHandler`. Message 1 selects the report adapter.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(HttpException e, Response<TryDetatilReportEntity> r) {
                super.onFailure(e, r);
            }
        });

        HttpApi.getTryProposer(itemId, new HttpListener<TryProposerEntity>() {
            @Override
            public void onSuccess(TryProposerEntity tryProposerEntity, Response<TryProposerEntity> response) {
                super.onSuccess(tryProposerEntity, response);
                // Same guard as for reports. Message 2 refreshes the applicant grid.
                if(tryProposerItemEntityList!=null){
                    tryProposerItemEntityList.clear();
                    tryProposerItemEntityList.addAll(tryProposerEntity.getProposerList());
                    mHandler.sendEmptyMessage(2);
                }


            }

            @Override
            public void onFailure(HttpException e, Response<TryProposerEntity> response) {
                super.onFailure(e, response);
            }
        });

    }

    /**
     * Loads the item's details with the stored token and passes the reply to `refreshUI`. It is
     * also called after a successful apply, so the button's text and enabled state reflect the new
     * status.
     */
    private void requestData(int itemId) {

        // The token is read from `AppConfig` here, while `onClick` reads it from `AppContext`.
        String token = AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token");
        HttpApi.getTryItem(token, itemId, new HttpListener<TryDetailEntity>() {
            @Override
            public void onSuccess(TryDetailEntity tryDetailEntity, Response<TryDetailEntity> response) {
                super.onSuccess(tryDetailEntity, response);
                refreshUI(tryDetailEntity);
            }

            @Override
            public void onFailure(HttpException e, Response<TryDetailEntity> response) {
                super.onFailure(e, response);
                showToast("试用活动详情参数错误!");
            }
        });
    }

    /**
     * Fills all detail views from one reply and restarts the countdown from the reply's
     * `lefttime`.
     */
    private void refreshUI(TryDetailEntity tryDetailEntity) {

        // A reply after the views were unbound (tvTryDetailsTitle null) fills nothing.
        if (tryDetailEntity != null && tvTryDetailsTitle != null) {

            // The image is loaded asynchronously by `ImageLoader` into this view.
            if (ivImage != null) {
                ImageLoader.getInstance().displayImage(tryDetailEntity.getImgurl(), ivImage);
            }

            // Without a `btnTry` block the button keeps whatever text and enabled state it already
            // had.
            TryDetailEntity.BtnTryEntity btnTryEntity = tryDetailEntity.getBtnTry();
            if (btnTryEntity != null) {
                btnTryDetailsApply.setText(btnTryEntity.getMsg());
                //0可申请
                btnTryDetailsApply.setEnabled(btnTryEntity.getStatus() == 0);


            }
            tvTryDetailsTitle.setText(tryDetailEntity.getItemName());

            // Each `setDatas` call fills one format string resource with the given values. The
            // argument count has to match the placeholders in that resource.
            setDatas(tvTryDetailsTips, R.string.str_try_details_tips, String.valueOf(tryDetailEntity.getPromiseMoney()));
            setDatas(tvTryDetailsQuantity, R.string.str_try_details_quantity, tryDetailEntity.getStock(), tryDetailEntity.getQuantity());
            setDatas(tvTryDetailsReturnPrice, R.string.str_try_details_return_price, tryDetailEntity.getReturnPrice());
            setDatas(tvTryDetailsPrice, R.string.str_try_details_price, tryDetailEntity.getPrice());
            setDatas(tvTryDetailsInfo, R.string.str_try_details_info, "1680", tryDetailEntity.getApplicantCount(), tryDetailEntity.getOrderdCount());

            //倒计时
            leftTime = tryDetailEntity.getLefttime();
            // `start` begins the per-second ticks that drive the countdown in the listener above.
            tvTryDetailsLefttime.setBase(leftTime);
            tvTryDetailsLefttime.start();

        }

    }

    /**
     * Remaining time, decremented by one on each tick. It is shared between `refreshUI`, which
     * sets it, and the tick listener, which counts it down.
     */
    long leftTime = 0;

    /**
     * Splits the remaining time into days, hours, minutes and seconds for the four placeholders of
     * the left-time format.
     */
    private void setFormatLeftTime(long leftTime) {

        setDatas(tvTryDetailsLefttime, R.string.str_try_details_leftTime, DateUtil.getDays(leftTime), DateUtil.getHours(leftTime), DateUtil.getMinutes(leftTime), DateUtil.getSeconds(leftTime));
    }

    /**
     * Uses the application context, but `getActivity` must still be non-null when this runs.
     */
    private void setDatas(TextView tv, int format, String... args) {
        tv.setText(StringUtils.getSpannableString(getActivity().getApplicationContext(), format, args));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the `@Bind` fields from the view just created by the superclass.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {

        // Stopping the chronometer ends the ticks before its field is cleared.
        if(tvTryDetailsLefttime!=null){
            tvTryDetailsLefttime.stop();
            tvTryDetailsLefttime = null;
        }
        tryDetailItemAdapter=null;

        tryDetailItemProposerAdapter=null;
        // Nulling the lists and the handler makes the pending list callbacks skip their refill.
        reportItemEntityList=null;

        tryProposerItemEntityList=null;
        mHandler = null;
        super.onDestroyView();
        // Clears the bound fields, which is what the `tvTryDetailsTitle` check in `refreshUI`
        // relies on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_title1:
                // Tab clicks only move the pager. The radio button state then follows through
                // `onPageSelected`.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tab_title2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tab_title3:
                viewpager.setCurrentItem(2);
                break;

            case R.id.btn_apply://引导用户申请


                final String token = AppContext.getInstance().getProperty("token");

                // Without a token the user is sent to the login dialog and nothing is posted.
                if (TextUtils.isEmpty(token)) {
                    DialogHelp.showLoginDialog(getActivity());
                } else {

                    // The apply request is sent only after the input dialog returns a note through
                    // `onInput`.
                    DialogHelp.showInputDialog(getActivity(), getString(R.string.str_prompt_dialog_tips), new DialogHelp.InputListener() {
                        @Override
                        public void onInput(final String memo) {

                            // memo is the text the user typed into the input dialog. Without an
                            // id the load's fallback, item 1, is applied for.
                            requestApply(token, TextUtils.isEmpty(itemID) ? 1 : Integer.valueOf(itemID), memo);
                        }
                    });
                }
                break;
        }
    }

    /**
     * `num` comes from the pager and lies between 0 and 2, matching the three pages.
     */
    private void setCurrentItemSelected(int num) {
        // After unbind the tab fields are null, so a late page change does nothing.
        if (tabTitle1 != null && tabTitle2 != null && tabTitle3 != null && radioButtons != null) {
            radioButtons[num].setChecked(true);
        }
    }

    /**
     * Posts the application with the user's note. On status "ok" it reloads the item, and
     * otherwise it hands the error code to `ErrcodeHelper`.
     */
    private void requestApply(String mtoken, int itemid, String memo) {

        HttpApi.tryProductApply(mtoken, itemid, memo, new HttpListener<ResponseMsgEntity>() {
            @Override
            public void onSuccess(ResponseMsgEntity msgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(msgEntity, response);
                // "ok" is the only status treated as success. Any other value goes to the
                // error-code path.
                if (msgEntity.getStatus().equals("ok")) {

                    requestData(itemid);

                } else {
                    ErrcodeHelper.getInstance().errcodeHandler(getActivity(), msgEntity.getErrcode());
                }
                // The server's message is shown whether the apply succeeded or failed, as long as
                // it is non-empty.
                if (!TextUtils.isEmpty(msgEntity.getMsg())) {
                    showToast(msgEntity.getMsg());
                }
                Log.d("zzd", "errcode:" + msgEntity.getErrcode() + " , msg:" + msgEntity.getMsg() + " , status:" + msgEntity.getStatus());
            }

            @Override
            public void onFailure(HttpException e, Response<ResponseMsgEntity> response) {
                super.onFailure(e, response);
                showToast("提交申请失败");
            }
        });

    }

    /**
     * A `Handler` built with no arguments runs `handleMessage` on the looper of the thread that
     * created it. Adapter notifications therefore happen on that thread, not on the network
     * thread.
     */
    class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            // `what` 1 belongs to the report lists and 2 to the applicant grid, matching the two
            // `sendEmptyMessage` calls in `initViews`.
            if (msg.what == 1) {
                tryDetailItemAdapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                tryDetailItemProposerAdapter.notifyDataSetChanged();
            }
        }
    }
}
