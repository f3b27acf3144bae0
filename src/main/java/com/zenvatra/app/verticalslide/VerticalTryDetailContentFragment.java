/*
 * Shows one trial item's details and lets a signed-in user apply for it. initViews reads the item
 * id from the arguments and requests the details. refreshUI fills the views, remembers the rule
 * URL and starts a chronometer whose tick listener counts the remaining time down. Clicking apply
 * asks for login or for a note, then posts the application and reloads the details on success.
 * Views are bound in onCreateView and unbound in onDestroyView, so callbacks that arrive later
 * find null fields and skip their work.
 */
package com.zenvatra.app.verticalslide;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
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
import com.zenvatra.app.api.HttpApi;
import com.zenvatra.app.base.BaseFragment;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.bean.TryDetailEntity;
import com.zenvatra.app.utils.DateUtil;
import com.zenvatra.app.utils.DialogHelp;
import com.zenvatra.app.utils.ErrcodeHelper;
import com.zenvatra.app.utils.StringUtils;

public class VerticalTryDetailContentFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.iv_image)
    ImageView ivImage;
    @Bind(R.id.tv_try_details_title)
    TextView tvTryDetailsTitle;
    @Bind(R.id.tv_try_details_tips)
    TextView tvTryDetailsTips;
    @Bind(R.id.tv_try_details_quantity)
    TextView tvTryDetailsQuantity;
    @Bind(R.id.tv_try_details_price)
    TextView tvTryDetailsPrice;
    @Bind(R.id.tv_try_details_return_price)
    TextView tvTryDetailsReturnPrice;
    @Bind(R.id.tv_try_details_info)
    TextView tvTryDetailsInfo;

    @Bind(R.id.tv_try_details_lefttime)
    Chronometer tvTryDetailsLefttime;
    @Bind(R.id.btn_apply)
    Button btnApply;
    /**
     * Remaining time in the unit of the server's lefttime value. It drops by one on each
     * chronometer tick, and zero stops the countdown.
     */
    long leftTime = 0;
    int itemId = 0;
    /**
     * Rule page address from the last loaded details. It stays null until a reply arrives and is
     * read by the parent fragment when the user drags to the next page.
     */
    String ruleUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vertical_try_detail_content;
    }


    @Override
    protected void initViews() {
        super.initViews();
        Bundle data = getArguments();
        // The id is read as an int, the type the parent fragment stores. Without the key no
        // request is made and the views keep their layout text.
        if (data != null && data.containsKey(VerticalTryDetailMainFragment.ARG_ITEM_ID)){
            itemId = data.getInt(VerticalTryDetailMainFragment.ARG_ITEM_ID);
            requestData(itemId);
        }

        btnApply.setOnClickListener(this);
        // The listener rewrites the chronometer's text on every tick, splitting leftTime into
        // days, hours, minutes and seconds. With leftTime 3 the ticks show 3, 2 and 1; the next
        // tick finds 0, stops the chronometer and shows zero.
        tvTryDetailsLefttime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                if(leftTime > 0){
                    setFormatLeftTime(leftTime);
                    leftTime = leftTime - 1;
                }
                else{
                    // The field is null once the view has been unbound.
                    if(tvTryDetailsLefttime != null){
                        tvTryDetailsLefttime.stop();
                    }
                    setFormatLeftTime(0);
                }
            }
        });
    }

    public String getRuleUrl(){
        return ruleUrl;
    }

    private void requestData(int itemId){
        // The token comes from AppConfig, while onClick reads it from AppContext. A reply
        // refreshes the views, and a failure only shows a toast.
        HttpApi.getTryItem(AppConfig.getAppConfig(getActivity().getApplicationContext()).get("token"), itemId, new HttpListener<TryDetailEntity>() {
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
     * A null entity leaves every view and ruleUrl as they were, as does a reply that comes after
     * the views were unbound (tvTryDetailsTitle null).
     */
    private void refreshUI(TryDetailEntity tryDetailEntity){
        if(tryDetailEntity != null && tvTryDetailsTitle != null){
            ruleUrl = tryDetailEntity.getRuleUrl();
            if(ivImage != null){
                ImageLoader.getInstance().displayImage(tryDetailEntity.getImgurl(), ivImage);
            }
            TryDetailEntity.BtnTryEntity btnTry = tryDetailEntity.getBtnTry();
            if(btnTry != null){
                // The server sets the button's label, and the button is enabled only when its
                // status is 0. Without a btnTry entry the button keeps its previous label and
                // state.
                btnApply.setText(btnTry.getMsg());
                btnApply.setEnabled(btnTry.getStatus() == 0);
            }

            tvTryDetailsTitle.setText(tryDetailEntity.getItemName());
            setDatas(tvTryDetailsTips, R.string.str_try_details_tips, String.valueOf(tryDetailEntity.getPromiseMoney()));
            setDatas(tvTryDetailsQuantity, R.string.str_try_details_quantity, tryDetailEntity.getStock(), tryDetailEntity.getQuantity());
            setDatas(tvTryDetailsReturnPrice, R.string.str_try_details_return_price, tryDetailEntity.getReturnPrice());
            setDatas(tvTryDetailsPrice, R.string.str_try_details_price, tryDetailEntity.getPrice());
            setDatas(tvTryDetailsInfo, R.string.str_try_details_info, "1680", tryDetailEntity.getApplicantCount(), tryDetailEntity.getOrderdCount());

            // Each reply resets the countdown, so the reload after an application restarts it from
            // the server's value.
            leftTime = tryDetailEntity.getLefttime();
            tvTryDetailsLefttime.setBase(leftTime);
            tvTryDetailsLefttime.start();
        }


    }

    private void setFormatLeftTime(long time){
        setDatas(tvTryDetailsLefttime, R.string.str_try_details_leftTime, DateUtil.getDays(time),
                DateUtil.getHours(time), DateUtil.getMinutes(time), DateUtil.getSeconds(time));

    }

    /**
     * Sets tv to the text that StringUtils.getSpannableString builds from resource resId and the
     * given values, passed in the order that resource expects.
     */
    private void setDatas(TextView tv, int resId, String... text) {
        tv.setText(StringUtils.getSpannableString(getActivity().getApplicationContext(),resId, text));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view the base class returned; onDestroyView clears these fields
        // again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_apply:
                final String token = AppContext.getInstance().getProperty("token");
                // Without a token the user is sent to log in. Otherwise the note typed into the
                // input dialog becomes the memo of the application.
                if(TextUtils.isEmpty(token)){
                    DialogHelp.showLoginDialog(getActivity());
                }
                else{
                    DialogHelp.showInputDialog(getActivity(), getString(R.string.str_prompt_dialog_tips), new DialogHelp.InputListener() {
                        @Override
                        public void onInput(String text) {
                            requestApply(token, itemId, text);
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    private void requestApply(String mtoken, int itemid, String memo){
        HttpApi.tryProductApply(mtoken, itemid, memo, new HttpListener<ResponseMsgEntity>() {
            @Override
            public void onSuccess(ResponseMsgEntity responseMsgEntity, Response<ResponseMsgEntity> response) {
                super.onSuccess(responseMsgEntity, response);
                if (!isAdded()) return; // the page was left while the request ran
                // On "ok" a prompt confirms the application and the details are requested again,
                // so the button and counts reflect it. Any other status goes to the error code
                // handler. The server message, when present, is toasted in both cases.
                if(responseMsgEntity.getStatus().equals("ok")){
                    DialogHelp.showPromptDialog(getActivity(), getString(R.string.str_try_details_apply_done));
                    requestData(itemId);
                }
                else{
                    ErrcodeHelper.getInstance().errcodeHandler(getActivity(), responseMsgEntity.getErrcode());
                }
                if(!TextUtils.isEmpty(responseMsgEntity.getMsg())){
                    showToast(responseMsgEntity.getMsg());
                }
                Log.d("zzd", "errcode:" + responseMsgEntity.getErrcode() + " , msg:" + responseMsgEntity.getMsg()
                        + " , status:" + responseMsgEntity.getStatus());
            }

            @Override
            public void onFailure(HttpException e, Response<ResponseMsgEntity> response) {
                super.onFailure(e, response);
                // A transport failure shows a fixed toast and leaves the details unchanged.
                showToast("提交申请失败");
            }
        });
    }

}
