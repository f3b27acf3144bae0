/*
 * Lets the user ask to withdraw money from the wallet. The available balance is read from stored
 * app properties and shown. The withdraw button opens a confirmation dialog that echoes the typed
 * amount and the second field, which the dialog labels as the payout account. Only the dialog's OK
 * button sends the request, using the token saved in init. A status of "ok" shows a success dialog
 * whose OK finishes the activity, and any other status shows the server message as a toast.
 */
package com.zenvatra.app.fragment.personal;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.zenvatra.app.AppContext;
import com.zenvatra.app.AppManager;
import com.zenvatra.app.R;
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;

/**
 * 申请提现Fragment
 */
public class WithdrawApplyFragment extends BaseFragment {

    @Bind(R.id.txt_available_banlance)
    TextView txtAvailableBanlance;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.et_ensure_pwd)
    EditText etEnsurePwd;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;

    /**
     * Read once in init and reused for every request, so a token changed later in the properties
     * is not seen here.
     */
    private String mToken;
    private String money;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_apply;
    }

    @Override
    protected void init() {
        mToken = AppContext.getInstance().getProperty("token");
    }

    @Override
    protected void initViews() {
        // The balance is re-read each time the views are set up and passed as the argument of the
        // wallet string resource.
        money = AppContext.getInstance().getProperty("user.money");
        setSpannableText(txtAvailableBanlance, R.string.str_personal_my_wallet, money);
    }

    @OnClick(R.id.btn_withdraw)
    public void onClick(View view) {
        // Builds the confirmation text from the current field contents; nothing is checked here,
        // so an empty amount still reaches the dialog and then the request.
        StringBuilder sb = new StringBuilder();
        sb.append("\n\r请确认输入金额和支付宝帐号无误 : \n\r");
        sb.append(StringUtils.getSpannableString(getContext(), R.string.str_withdraw_money, etMoney.getText().toString() + " 元"));
        sb.append("\n\r 支付宝帐号 : " + etEnsurePwd.getText().toString());
        DialogHelp.getPromptDialog(getActivity(), -1, R.string.str_dialog_title_prompt, sb.toString(), R.string.str_dialog_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts; only the OK button is given a
                // listener that sends anything.
                doPickupWallet();
            }
        }).show();
    }

    private void doPickupWallet() {
        // The account field goes as the second argument and the amount as the third, both read
        // when OK is pressed, not when the dialog was built.
        HttpApi.pickupWallet(mToken, etEnsurePwd.getText().toString(),
                etMoney.getText().toString(), new HttpListener<ResponseMsgEntity>() {

                    @Override
                    public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                        super.onSuccess(responseMsgEntity, response);
                        // The comparison ignores case, so "OK" or "Ok" also count as success.
                        if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                            DialogHelp.getPromptDialog(getActivity(), R.mipmap.ok_img, R.string.str_dialog_title_prompt, responseMsgEntity.getMsg(), R.string.str_dialog_btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // The activity is finished only after the user
                                            // acknowledges the success dialog.
                                            AppManager.getAppManager().finishActivity();
                                        }
                                    }).show();
                        } else {
                            showToast(responseMsgEntity.getMsg());
                        }

                    }
                });
    }

}
