/*
 * Form that sends an order number for one trial application. init reads the token, the application
 * id and an update flag. The button handler rejects empty text and otherwise calls submitOrder,
 * which parses the id and the number and sends them together with the flag. When the status is
 * "ok", a prompt dialog appears, and its button dismisses it and calls AppManager's
 * finishActivity; any other status shows the server's message. modifyOrder posts the same pair as
 * strings to a separate endpoint and treats a result of "1" as success.
 */
package com.zenvatra.app.fragment.personal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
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
import com.zenvatra.app.bean.ResultSimpleEntity;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.StringUtils;
import com.zenvatra.app.widget.CheckEditText;

/**
 * 个人中心－提交订单号Fragment
 */
public class OrderSubmitFragment extends BaseFragment {

    @Bind(R.id.tv_tb_account)
    TextView tvTbAccount;
    @Bind(R.id.et_tb_account)
    CheckEditText etTbAccount;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String mToken;
    /**
     * Read from the arguments. It stays null without them, and Integer.parseInt(null) then throws
     * NumberFormatException in submitOrder, which onClick reports with its order-number message.
     */
    private String applicantId;
    /**
     * Sent to the server with the order. It is false when the arguments lack the flag or are
     * missing entirely.
     */
    private boolean isUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_order;
    }

    @Override
    protected void init() {
        mToken = AppContext.getInstance().getProperty("token");
        Bundle args = getArguments();
        if (args != null) {
            applicantId = args.getString("applicantId");
            isUpdate = args.getBoolean("is_update_order", false);
        }
    }


    @OnClick(R.id.btn_submit)
    public void onClick() {
        String orderNumber = etTbAccount.getText().toString();
        // Only emptiness is checked here. Any other text goes straight to submitOrder, whose
        // parsing refuses what is not a number.
        if (!StringUtils.isEmpty(orderNumber)) {
            // The catch covers only the parsing in submitOrder, which runs synchronously before
            // the request is issued.
            try {
                submitOrder(orderNumber);
            } catch (NumberFormatException e) {
                showToast("订单号有误");
            }

        } else {
            showToast("订单号不能为空");
        }

    }

    /**
     * Example: applicantId "15" and the text "123456789012" become 15 and 123456789012L, while the
     * text "12a" throws before any request is made.
     */
    private void submitOrder(String orderNumber) {
        // applicantId must be a decimal int string, and orderNumber must be digits that fit in a
        // long. Otherwise parsing throws NumberFormatException before any request is sent, and
        // onClick shows 订单号有误.
        HttpApi.submitOrder(mToken, Integer.parseInt(applicantId), Long.parseLong(orderNumber), isUpdate, new HttpListener<ResponseMsgEntity>() {

            @Override
            public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(responseMsgEntity, response);
                // The status is compared ignoring case, so "OK" also counts as success.
                if (responseMsgEntity.getStatus().equalsIgnoreCase("ok")) {
                    DialogHelp
                            .getPromptDialog(getActivity(),
                                    R.mipmap.ok_img,
                                    R.string.str_dialog_title_prompt,
                                    "您成功提交了订单号\n请耐心等待商家审核",
                                    R.string.str_dialog_btn_ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // The dialog is dismissed before finishActivity is
                                            // called, so the screen closes only after the user
                                            // confirms.
                                            dialog.dismiss();
                                            AppManager.getAppManager().finishActivity();
                                        }
                                    }).show();
                } else {
                    showToast(responseMsgEntity.getMsg());
                }


            }
        });

    }

    /**
     * Passes the id and the order number as raw strings, without the token and without parsing, so
     * no NumberFormatException can arise here.
     */
    private void modifyOrder(String orderNumber) {
        HttpApi.modifyOrder(applicantId, orderNumber,
                new HttpListener<ResultSimpleEntity>() {
                    @Override
                    public void onSuccess(ResultSimpleEntity resultSimpleEntity,
                                          Response<ResultSimpleEntity> response) {
                        super.onSuccess(resultSimpleEntity, response);
                        // The constant is compared first, so a null result counts as failure and
                        // leads to the fixed message.
                        if ("1".equals(resultSimpleEntity.getResult())) {
                            DialogHelp
                                    .getPromptDialog(getActivity(),
                                            R.mipmap.ok_img,
                                            R.string.str_dialog_title_prompt,
                                            "您成功提交了订单号\n请耐心等待商家审核",
                                            R.string.str_dialog_btn_ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                    AppManager.getAppManager().finishActivity();
                                                }
                                            }).show();
                        } else {
                            showToast("提交订单号失败");
                        }

                    }
                });

    }

}
