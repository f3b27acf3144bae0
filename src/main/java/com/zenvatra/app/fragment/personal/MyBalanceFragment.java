/*
 * Shows the user's wallet: the available amount in a text view and the wallet log entries in a
 * list. init reads the saved token and builds the list adapter, then initViews attaches that
 * adapter and requests the wallet page. If the reply's status is "ok", bindData fills both views
 * from it; any other status shows the server's message as a toast. The progress dialog opened in
 * init is closed as soon as a success callback arrives, whatever its status.
 */
package com.zenvatra.app.fragment.personal;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.MyBalanceItemAdapter;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.WalletEntity;

import java.util.List;

/**
 * 个人中心－余额Fragment
 */
public class MyBalanceFragment extends BaseFragment {

    @Bind(R.id.txt_available_banlance)
    TextView txtAvailableBanlance;
    @Bind(R.id.lv_my_balance)
    ListView lvMyBalance;
    private String mToken;
    /**
     * Page index sent with the wallet request. Nothing in this class assigns it, so it keeps
     * Java's default of 0.
     */
    private int mCurrentPage;
    private MyBalanceItemAdapter mMyBalanceItemAdapter;
    private List<WalletEntity.DataEntity.LogEntity.ListEntity> mListEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_balance;
    }

    @Override
    protected void init() {
        // Session token kept in the app properties and passed with every wallet request.
        mToken = AppContext.getInstance().getProperty("token");
        mMyBalanceItemAdapter = new MyBalanceItemAdapter(mListEntity);
        showProgressDialog();
    }

    @Override
    protected void initViews() {
        // Uses the adapter built in init, so init has to run before this method.
        lvMyBalance.setAdapter(mMyBalanceItemAdapter);
        getMyWallet();
    }

    private void getMyWallet() {
        HttpApi.getMyWallet(mCurrentPage, mToken,                       new HttpListener<WalletEntity>() {

                                    @Override
                                    public void onSuccess(WalletEntity walletEntity,
                                                          Response<WalletEntity> response) {
                                        super.onSuccess(walletEntity, response);
                                        hideProgressDialog();
                                        // The status is compared ignoring case, so "OK" and "ok"
                                        // both count as success.
                                        if (walletEntity.getStatus().equalsIgnoreCase("ok")) {
                                            bindData(walletEntity.getData());
                                        } else {
                                            showToast(walletEntity.getMsg());
                                        }
                                    }
                                }
        );
    }

    private void bindData(WalletEntity.DataEntity dataEntity) {
        bindWallet(dataEntity.getWallet());
        bindWalletRecord(dataEntity.getLog());
    }

    private void bindWallet(String wallet) {
        // Fills the balance text from a string resource formatted with the wallet amount, through
        // the BaseFragment helper.
        setSpannableText(txtAvailableBanlance, R.string.str_personal_my_wallet,
                wallet);
    }

    private void bindWalletRecord(WalletEntity.DataEntity.LogEntity log) {
        // Replaces the stored list with the entries from this reply and hands it to the adapter,
        // so the list shows only the latest page rather than an accumulated one.
        mListEntity = log.getList();
        mMyBalanceItemAdapter.refreshData(mListEntity);
        log.getPageinfo();
    }

}
