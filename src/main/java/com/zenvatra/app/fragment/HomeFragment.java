/*
 * Runs the home screen: it loads a main block (tryout items, questions, banners and one countdown
 * item) and a paged product list for whichever of three tabs is selected. Each network callback
 * fills the shared lists and then posts a message to RefreshHandler, which notifies adapters, sets
 * the banner and countdown views, and ends the refresh or load-more spinner. Selection state
 * (currentItem, oldItemNum, currentPage) ties the radio buttons, the ViewPager pages and the
 * product requests together. initViews must run after the views are bound, and onDestroyView
 * clears the handler so that late replies are ignored.
 */
package com.zenvatra.app.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.DividerGridItemDecoration;
import com.zenvatra.app.adapter.FullyGridLayoutManager;
import com.zenvatra.app.adapter.ProductItemAdapter;
import com.zenvatra.app.adapter.QuestionItemAdapter;
import com.zenvatra.app.adapter.TryoutItemAdapter;
import com.zenvatra.app.adapter.ViewPagerAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseIndexFragment;
import com.zenvatra.app.bean.BannerEntity;
import com.zenvatra.app.bean.HomeProductEntity;
import com.zenvatra.app.bean.MainEntity;
import com.zenvatra.app.bean.ProductEntity;
import com.zenvatra.app.bean.QuestionEntity;
import com.zenvatra.app.bean.TryEntity;
import com.zenvatra.app.utils.DateUtil;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:首页
 */
public class HomeFragment extends BaseIndexFragment
        implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {
    /**
     * Message codes for RefreshHandler; each selects one branch of handleMessage.
     */
    private static final int MSG_FRESH_MAIN = 0x01;
    private static final int MSG_FRESH_PRODUCT = 0x02;

    private static final int MSG_GET_PRODUCT = 0x03;
    private static final int MSG_RESET_FRESH = 0x04;
    private static final int MSG_RESET_LOAD_MORE = 0x05;
    private static final int MSG_DISMISS_WAITING_DIALOG = 0x06;

    /**
     * These list instances are handed to the adapters once and are only cleared and refilled,
     * never reassigned.
     */
    private List<TryEntity> tryBeans = new ArrayList<>();
    private List<QuestionEntity> questionBeans = new ArrayList<>();
    private List<BannerEntity> bannerBeans = new ArrayList<>();
    private List<ProductEntity> productBeanList = new ArrayList<>();

    @Bind(R.id.rv_questions)
    RecyclerView rvQuestions;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tv_title_try)
    TextView tvTitleTry;
    @Bind(R.id.tv_title_question)
    TextView tvTitleQuestion;
    @Bind(R.id.tv_title_sale)
    TextView tvTitleSale;
    @Bind(R.id.product_tab1)
    RadioButton productTab1;
    @Bind(R.id.product_tab2)
    RadioButton productTab2;
    @Bind(R.id.product_tab3)
    RadioButton productTab3;
    @Bind(R.id.product_tab_group)
    RadioGroup productTabGroup;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.iv_ms_img)
    ImageView ivMsImg;
    @Bind(R.id.tv_ms_item_name)
    TextView tvMsItemName;
    @Bind(R.id.tv_ms_price)
    TextView tvMsPrice;
    @Bind(R.id.tv_ms_time_hour)
    TextView tvMsTimeHour;
    @Bind(R.id.tv_ms_time_min)
    TextView tvMsTimeMin;
    @Bind(R.id.tv_ms_time_second)
    Chronometer tvMsTimeSecond;
    @Bind(R.id.layout_ms)
    LinearLayout layoutMs;

    /**
     * oldItemNum is the tab whose products are in productBeanList, and currentItem is the selected
     * tab; -1 means none yet. currentPage is the last page loaded for the selected tab, and
     * DEFAULT_PAGE is the first. freshFlag and loadMoreFlag mark a pull-to-refresh or load-more
     * that is still waiting for its reply.
     */
    private int DEFAULT_PAGE = 1;
    private int oldItemNum = -1;
    private int currentItem = -1;
    private int currentPage = DEFAULT_PAGE;
    private boolean freshFlag = false;
    private boolean loadMoreFlag = false;

    TryoutItemAdapter tryoutItemAdapter;
    QuestionItemAdapter questionItemAdapter;
    ProductItemAdapter productItemAdapter;
    ViewPagerAdapter viewPagerAdapter;
    RefreshHandler mHandler;
    ProgressDialog dialog;
    MainEntity.MsEntity msEntity;

    private RadioButton[] radioButtons = null;

    /**
     * Created in initViews with no looper argument, so it runs its messages on the thread that
     * called initViews. Every view and adapter update from the network callbacks goes through
     * here.
     */
    class RefreshHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FRESH_MAIN) {
                tryoutItemAdapter.notifyDataSetChanged();
                questionItemAdapter.notifyDataSetChanged();
                setBannerImages(bannerBeans);
                setMSEntityViews(msEntity);
            } else if (msg.what == MSG_FRESH_PRODUCT) {
                productItemAdapter.notifyDataSetChanged();
            }else if (msg.what == MSG_GET_PRODUCT) {
                // The tab fetch runs only when the selected tab differs from the loaded one. For
                // example, after tab 0 has loaded, a switch to tab 1 fetches page 1 of tab 1,
                // while a switch back to the tab already loaded skips the fetch. removeMessages
                // then drops any further queued fetch requests left by rapid tab switches.
                if (currentItem != oldItemNum) {
                    requestProducts(currentPage,currentItem);
                }
                removeMessages(MSG_GET_PRODUCT);
            }else if (msg.what == MSG_RESET_FRESH) {
                // The flag check means refreshFinish is called only when a pull-to-refresh started
                // this cycle. Clearing the flag lets onRefresh accept the next pull.
                if (pullToRefreshLayout != null && freshFlag) {
                    freshFlag = false;
                    pullToRefreshLayout.refreshFinish(0);
                }
            }else if (msg.what == MSG_RESET_LOAD_MORE) {

                if (pullToRefreshLayout != null && loadMoreFlag) {

                    loadMoreFlag = false;
                    pullToRefreshLayout.loadmoreFinish(0);
                }
            }else if (msg.what == MSG_DISMISS_WAITING_DIALOG) {
                dismisWaitingDialog();
                removeMessages(MSG_DISMISS_WAITING_DIALOG);
            }
        }
    } ;
    /**
     * Order matters here. The handler and the adapters must exist before any reply arrives.
     * initViewPager moves currentItem from -1 to 0 and creates productItemAdapter before the first
     * requestProducts, so that request asks for tab 0.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initTitle();
        pullToRefreshLayout.setOnRefreshListener(this);
        tvMsTimeSecond.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {

                // Each tick shows leftTime and then decreases it by one. Once it reaches zero, the
                // chronometer stops and zero stays on screen.
                if (leftTime > 0) {
                    setFormateTime(leftTime);
                    leftTime--;
                } else {
                    if (tvMsTimeSecond != null) {
                        tvMsTimeSecond.stop();
                    }
                    setFormateTime(0);
                }
            }
        });
        radioButtons = new RadioButton[]{productTab1,productTab2,productTab3};
        initSetListeners();
        mHandler = new RefreshHandler();
        tryoutItemAdapter = new TryoutItemAdapter(getActivity(), tryBeans);
        questionItemAdapter = new QuestionItemAdapter(getActivity(), questionBeans);
        // recyclerView is inherited from the base fragment and shows the tryout items.
        recyclerView.setAdapter(tryoutItemAdapter);
        rvQuestions.setLayoutManager(new FullyGridLayoutManager(getActivity(), 2));
        rvQuestions.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        rvQuestions.setAdapter(questionItemAdapter);
        requestData();
        initViewPager();
        requestProducts(currentPage,currentItem);

    }


    /**
     * Builds three identical grid pages, one per tab, and all three share productItemAdapter, so
     * whichever page is visible shows productBeanList. Selecting page 0 also sets currentItem to 0
     * before the listener is attached.
     */
    private void initViewPager(){
        List<View> lists = new ArrayList<>();
        final RecyclerView recyclerViewA = getRecyclerViewInstance();
        final RecyclerView recyclerViewB = getRecyclerViewInstance();
        final RecyclerView recyclerViewC = getRecyclerViewInstance();

        productItemAdapter =new ProductItemAdapter(getActivity(),productBeanList);

        recyclerViewA.setAdapter(productItemAdapter);
        recyclerViewB.setAdapter(productItemAdapter);
        recyclerViewC.setAdapter(productItemAdapter);

        lists.add(recyclerViewA);
        lists.add(recyclerViewB);
        lists.add(recyclerViewC);
        viewPagerAdapter = new ViewPagerAdapter(lists);
        viewpager.setAdapter(viewPagerAdapter);
        setCurrentItemSelected(0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A new tab always starts again from the first page. The fetch is delayed 100 ms
                // and passed through the handler, so a quick run of page changes leads to a single
                // request.
                currentPage = DEFAULT_PAGE;
                setCurrentItemSelected(position);
                mHandler.sendEmptyMessageDelayed(MSG_GET_PRODUCT,100);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void showWaitingDialog(){
    }

    private void dismisWaitingDialog(){
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
    }



    /**
     * page is the page number to ask for, and itemNum is the tab index, which HttpApi.Type.valueOf
     * maps to a type whose lowercased name is sent. Both are captured so that the reply can be
     * checked against the tab selected when it arrives.
     */
    private void requestProducts(final int page,final int itemNum){

        showWaitingDialog();
        HttpApi.Type type = HttpApi.Type.valueOf(itemNum);
        HttpApi.getProduct(page,type.name().toLowerCase(), new HttpListener<HomeProductEntity>() {
            @Override
            public void onSuccess(HomeProductEntity homeProductBean, Response<HomeProductEntity> response) {
                if (mHandler == null) return; // the view is gone; initViews loads again for a new one
                // A reply for a tab that is no longer selected is dropped.
                if (homeProductBean != null && itemNum == currentItem) {
                    // On a pull-to-refresh, the list is emptied so that the first page returned
                    // replaces the old content instead of being added after it.
                    if (productBeanList != null && freshFlag) {
                        productBeanList.clear();
                    }
                    // A reply for a tab other than the one loaded starts a new list. For example,
                    // with oldItemNum 0 and itemNum 1, the list is cleared and oldItemNum becomes
                    // 1; later pages of tab 1 are then appended.
                    if (productBeanList != null && oldItemNum != itemNum) {
                        productBeanList.clear();
                        oldItemNum = itemNum;
                    }
                    // currentPage follows the page the server loaded.
                    currentPage=homeProductBean.getPageInfo().getPage();
                    if (homeProductBean.getList() != null) {
                        productBeanList.addAll(homeProductBean.getList());
                    }
                }
                // These are posted whether or not the reply was used, so the spinners stop even
                // when a stale or empty reply is dropped.
                mHandler.sendEmptyMessage(MSG_FRESH_PRODUCT);
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_WAITING_DIALOG,100);
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }

            @Override
            public void onFailure(HttpException e, Response<HomeProductEntity> response) {
                if (mHandler == null) return;
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_WAITING_DIALOG,100);
                mHandler.sendEmptyMessage(MSG_RESET_FRESH);
                mHandler.sendEmptyMessage(MSG_RESET_LOAD_MORE);
            }
        });
    }

    /**
     * Replaces all four parts of the main block from one reply. On failure, it only logs, and the
     * previous content stays on screen.
     */
    private void requestData(){

        HttpApi.getHomeMain(new HttpListener<MainEntity>() {
            @Override
            public void onSuccess(MainEntity bean, Response<MainEntity> response) {
                Log.d("zzd", "onSuccess " + response.toString());
                if (mHandler == null) return;

                msEntity = bean.getMs();
                tryBeans.clear();
                tryBeans.addAll(bean.getTryArrays());
                questionBeans.clear();
                questionBeans.addAll(bean.getQuestion());
                bannerBeans.clear();
                bannerBeans.addAll(bean.getBanner());

                mHandler.sendEmptyMessage(MSG_FRESH_MAIN);
            }

            @Override
            public void onFailure(HttpException e, Response<MainEntity> response) {
                Log.d("zzd", "onFailure "+e.toString());

            }
        });

    }



    /**
     * Each call inflates a separate page view with no parent, so the page adapter can add it
     * later; each page gets its own two-column grid manager.
     */
    private RecyclerView getRecyclerViewInstance(){
        RecyclerView recyclerViewA = (RecyclerView) getActivity().getLayoutInflater().
                inflate(R.layout.layout_recyclerview,null);
        recyclerViewA.setLayoutManager(new FullyGridLayoutManager(getActivity(),2));
        return recyclerViewA;
    }

    /**
     * 初始化各标题栏
     */
    private void initTitle(){
        StringUtils.setTextSpan(getActivity(),tvTitleTry,R.string.str_home_title_try);
        StringUtils.setTextSpan(getActivity(),tvTitleQuestion,R.string.str_home_title_question);
        StringUtils.setTextSpan(getActivity(),tvTitleSale,R.string.str_home_title_sale);
    }

    private void initSetListeners(){
        productTab1.setOnClickListener(this);
        productTab2.setOnClickListener(this);
        productTab3.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {
        // A tab click only moves the pager. onPageSelected then updates currentItem and fetches,
        // but it fires only if the page actually changes.
        switch (v.getId()){
            case R.id.product_tab1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.product_tab2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.product_tab3:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 设置当前选中状态
     * @param num
     */
    private void setCurrentItemSelected(int num){
        // Nothing changes if num is already selected or the tab buttons are not bound. num indexes
        // radioButtons, so it must be 0 to 2, which the three-page pager guarantees.
        if(currentItem != num){
            if(productTab1!=null&&productTab2!=null&&productTab3!=null){
                currentItem = num;
                if(radioButtons != null)
                {
                    radioButtons[currentItem].setChecked(true);
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // While a refresh is pending, another pull is ignored. A refresh reloads the main block
        // and page 1 of the current tab; freshFlag makes the product reply clear the list first.
        if (!freshFlag) {
            freshFlag = true;
            requestData();
            requestProducts(DEFAULT_PAGE,currentItem);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Asks for the page after the last one loaded. For example, with currentPage 2, page 3 is
        // requested, and the reply's page number then becomes currentPage.
        if (!loadMoreFlag) {
            loadMoreFlag = true;
            requestProducts(currentPage + 1,currentItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to rootView, so they are set before the base class calls
        // initViews.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The chronometer is stopped and the handler cleared before unbinding, so no tick or
        // queued message touches a nulled view. A null mHandler is what makes the network
        // callbacks return early.
        if(tvMsTimeSecond != null)
        {
            tvMsTimeSecond.stop();
            tvMsTimeSecond = null;
        }
        if(mHandler != null){
            // Drops every pending message: none may reach the unbound views, nor run after the
            // fragment is destroyed. initViews makes a new handler for a new view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    long leftTime = 0;
    /**
     * Fills the countdown item from the main reply. The countdown is started only when layoutMs is
     * visible; otherwise leftTime is stored but nothing ticks.
     */
    private void setMSEntityViews(MainEntity.MsEntity msEntity){
        if (msEntity != null) {
            ImageLoader.getInstance().displayImage(msEntity.getImgurl(), ivMsImg);
            tvMsItemName.setText(msEntity.getItemName());
            tvMsPrice.setText(msEntity.getPrice());
            leftTime = msEntity.getMimite();
            if (layoutMs.getVisibility()==View.VISIBLE) {
                tvMsTimeSecond.setBase(leftTime);
                setFormateTime(leftTime);
                tvMsTimeSecond.start();
            }
        }
    }


    /**
     * Splits one value into hour, minute and second text through DateUtil. The seconds go into the
     * chronometer itself.
     */
    private void setFormateTime(long ms) {
        tvMsTimeHour.setText(DateUtil.getHours(ms));
        tvMsTimeMin.setText(DateUtil.getMinutes(ms));
        tvMsTimeSecond.setText(DateUtil.getSeconds(ms));

    }
}
