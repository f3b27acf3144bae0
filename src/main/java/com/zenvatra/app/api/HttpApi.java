/*
 * Sends the app's server calls asynchronously through one shared LiteHttp client and hands each
 * typed result to the caller's HttpListener. Endpoint paths are kept relative to API_URL, and
 * getAbsoluteApiUrl turns them into full URLs. Argument-free calls wrap that URL in a request
 * class such as MainRequest. Calls with arguments build an object from HttpApiParamModels and pass
 * it on as is, so no URL for those is built in this class. The client is created on the first call
 * and reused by every later one, so each method returns at once and results arrive only through
 * the listener.
 */
package com.zenvatra.app.api;

import com.litesuits.http.LiteHttp;
import com.litesuits.http.listener.HttpListener;
import com.zenvatra.app.api.HttpApiParamModels.*;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.bean.DoSignedEntity;
import com.zenvatra.app.bean.HelpEntity;
import com.zenvatra.app.bean.HomeProductEntity;
import com.zenvatra.app.bean.LoginEntity;
import com.zenvatra.app.bean.MainEntity;
import com.zenvatra.app.bean.MessageNoticeEntity;
import com.zenvatra.app.bean.MessagePrivateEntity;
import com.zenvatra.app.bean.ProfileEntity;
import com.zenvatra.app.bean.QuestionCompletedEntity;
import com.zenvatra.app.bean.QuestionDetailEntity;
import com.zenvatra.app.bean.QuestionListEntity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.bean.ResultSimpleEntity;
import com.zenvatra.app.bean.TaskIndexEntity;
import com.zenvatra.app.bean.TryDetailEntity;
import com.zenvatra.app.bean.TryDetatilReportEntity;
import com.zenvatra.app.bean.TryIndexEntity;
import com.zenvatra.app.bean.TryListIndexEntity;
import com.zenvatra.app.bean.TryMyEntity;
import com.zenvatra.app.bean.TryMyReportEntity;
import com.zenvatra.app.bean.TryProposerEntity;
import com.zenvatra.app.bean.TryReportDetailEntity;
import com.zenvatra.app.bean.TryStatusEntity;
import com.zenvatra.app.bean.VersionEntity;
import com.zenvatra.app.bean.WalletEntity;
import com.zenvatra.app.http.HelpRequest;
import com.zenvatra.app.http.MainRequest;
import com.zenvatra.app.http.TaskRequest;
import com.zenvatra.app.http.TryRequest;
import com.zenvatra.app.http.VersionUpdateRequest;

/**
 * Api接口
 */
public class HttpApi {

    /**
     * Ends in a slash, so a relative path such as try/index can be appended directly to form a
     * full endpoint URL.
     */
    public static final String API_URL = "https://www.shop.example/api/";
    /**
     * Paths relative to API_URL; the ones used by this class's methods go through
     * getAbsoluteApiUrl before reaching a request object.
     */
    public static final String HTTP_HOME_MAIN = "home/main";
    public static final String HTTP_TRY_INDEX = "try/index";
    public static final String HTTP_VERSION_ANDROID = "version/android";
    public static final String HTTP_TRY_LIST = "try/list";
    public static final String HTTP_TRY_ITEM = "try/item";
    public static final String HTTP_QUESTION_DETAIL = "tasker/question_detail";
    public static final String HTTP_QUESTION_LIST = "tasker/question_list";
    public static final String HTTP_HOME_PRODUCT = "home/product";
    public static final String HTTP_TRY_PROPOSER = "try/proposer";
    public static final String HTTP_TRY_REPORTER = "try/reporter";
    public static final String HTTP_PASSPORT_LOGIN = "passport/login";
    public static final String HTTP_TRY_MY_REPORTER = "reporter/my";
    public static final String HTTP_TRY_SUBMIT_REPORT = "try/submitreporter";
    public static final String HTTP_WALLET_MY = "wallet/my";
    public static final String HTTP_PROFILE_BASEINFO = "profile/baseinfo";
    public static final String HTTP_PASSPORT_SENDMSM = "passport/sendMsm";
    public static final String HTTP_QUESTION = "tasker/question";
    public static final String HTTP_QUESTION_COMPLETED = "tasker/question_completed";
    public static final String HTTP_PASSPORT_REGISTER = "passport/register";
    public static final String HTTP_TRY_ALLSTATUS = "try/allstatus";
    public static final String HTTP_TRY_MY = "try/my";
    public static final String HTTP_PASSPORT_RESETPW = "passport/resetpw";
    public static final String HTTP_PASSPORT_DOSMS = "passport/doSms";
    public static final String HTTP_PASSPORT_REGETPASS = "passport/regetPass";
    public static final String HTTP_PASSPORT_DOREGETPASS = "passport/doregetPass";
    public static final String HTTP_PROFILE_DOSIGNED = "profile/dosigned";
    public static final String HTTP_QUESTION_ANSWER = "tasker/qanswerPut";
    public static final String HTTP_TRY_PRODUCT_APPLY = "try/productApply";
    public static final String HTTP_MESSAGE_NOTICE = "message/notice";
    public static final String HTTP_MESSAGE_PRIVATE = "message/private";
    public static final String HTTP_TRY_SUBMITALIORDER = "try/submitAliOrder";
    public static final String HTTP_TRY_EDITORDER = "try/updateAliOrder";
    public static final String HTTP_SUBMIT_FEEDBACK = "suggest/post";
    public static final String HTTP_HELP = "suggest/help";
    public static final String HTTP_WALLET_PICKUP = "wallet/pickup";
    public static final String HTTP_PROFILE_MOBILE_BINDING = "profile/domobileBiding";
    public static final String UNBIND_PHONE_SUBMIT = "passport/Validbingmsg";
    public static final String UNBIND_PHONE_GETSMS = "passport/bingmsg";
    public static final String BIND_NEW_PHONE_GET_MSM = "passport/upbingmsg";
    public static final String BIND_NEW_PHONE_VERIFY_CODE = "passport/upValidbingmsg";
    public static final String LOGIN_BY_OTHER_WAYS = "Passport/outerlogin";
    public static final String HTTP_PROFILE_TB_ACCOUNT_BINDING = "profile/tb_account";
    public static final String ABOUT_US = "suggest/about";


    /**
     * Null until getInstance first runs, then shared by every request method here.
     */
    private static LiteHttp liteHttp;

    /**
     * Three kinds whose order matters, because valueOf(int) below looks them up by ordinal.
     */
    public enum Type {
        DAILY,
        NINE,
        TRAILER;

        /**
         * Overload keyed by position: 0 gives DAILY, 1 gives NINE, 2 gives TRAILER.
         */
        public static Type valueOf(int value) {
            // Checks the range first so that a value such as 3 or -1 fails with
            // IndexOutOfBoundsException and a clear message, not with an array error.
            if (value < 0 || value >= Type.values().length) {
                throw new IndexOutOfBoundsException("Invalid ordinal");
            }
            return Type.values()[value];
        }
    }


    /**
     * Creates the client on first use, passing null to the factory, then returns the same cached
     * instance on every later call.
     */
    private static LiteHttp getInstance() {
        if (liteHttp == null) {
            liteHttp = LiteHttp.newApacheHttpClient(null);
        }
        return liteHttp;
    }

    /**
     * Pass in an extension, this function will return a complete interface address.
     *
     * @param apiUrl Extension interface address.
     * @return Complete interface address.
     */
    public static String getAbsoluteApiUrl(String apiUrl) {
        // Only the lower-case prefixes http: and https: count as absolute, and a null path throws
        // NullPointerException here. For example, home/main becomes API_URL followed by home/main,
        // an https: URL comes back unchanged, and an empty string yields API_URL itself.
        if (!apiUrl.startsWith("http:") && !apiUrl.startsWith("https:")) {
            apiUrl = API_URL + apiUrl;
        }

        return apiUrl;
    }

    /**
     * Fetch the home page data.
     *
     * @param listener Asynchronous return interface to the request results.
     */
    public static void getHomeMain(HttpListener<MainEntity> listener) {
        // setHttpListener is chained and its return value is executed, so the listener is attached
        // before the request is queued; the method returns before any response arrives.
        getInstance().executeAsync(new MainRequest(getAbsoluteApiUrl(HTTP_HOME_MAIN)).setHttpListener(listener));
    }

    public static void getTryIndex(HttpListener<TryIndexEntity> listener) {
        // Pairs the try/index path with TryRequest, which delivers a TryIndexEntity to the
        // listener.
        getInstance().executeAsync(new TryRequest(getAbsoluteApiUrl(HTTP_TRY_INDEX)).setHttpListener(listener));
    }

    public static void getTaskerQuestion(HttpListener<TaskIndexEntity> listener) {
        // Uses the tasker/question path, not a task path, and its result type is TaskIndexEntity.
        getInstance().executeAsync(new TaskRequest(getAbsoluteApiUrl(HTTP_QUESTION)).setHttpListener(listener));

    }

    public static void checkUpdate(HttpListener<VersionEntity> listener) {
        // Version check against the Android endpoint, parsed by VersionUpdateRequest into a
        // VersionEntity.
        getInstance().executeAsync(new VersionUpdateRequest(getAbsoluteApiUrl(HTTP_VERSION_ANDROID)).setHttpListener(listener));

    }

    public static void getProduct(int page, String type, HttpListener<HomeProductEntity> listener) {
        // Page number and type string go straight into ProductParam; nothing here checks them or
        // builds a URL.
        getInstance().executeAsync(new ProductParam(page, type).setHttpListener(listener));
    }

    public static void getQuestionList(int page, HttpListener<QuestionListEntity> listener) {
        // Paged question list; the page value is forwarded without any range check.
        getInstance().executeAsync(new QuestionListParam(page).setHttpListener(listener));

    }

    public static void getTryList(int page, HttpListener<TryListIndexEntity> listener) {
        getInstance().executeAsync(new TryListIndexParam(page).setHttpListener(listener));
    }

    public static void getTryItem(String token, int id, HttpListener<TryDetailEntity> listener) {
        // Token and item id are both forwarded, unlike getTryList, which sends only a page.
        getInstance().executeAsync(new TryItemParam(token, id).setHttpListener(listener));
    }

    public static void getQuestionDetail(String token, int id, HttpListener<QuestionDetailEntity> listener) {
        getInstance().executeAsync(new QuestionDetailParam(token, id).setHttpListener(listener));
    }

    /**
     * Takes only the question id, with no token, unlike getQuestionDetail.
     */
    public static void getQuestionCompleted(int id, HttpListener<QuestionCompletedEntity> listener) {
        getInstance().executeAsync(new QuestionCompletedParam(id).setHttpListener(listener));
    }

    /**
     * 尝鲜器申请人列表
     */
    public static void getTryProposer(int id, HttpListener<TryProposerEntity> listener) {
        // Applicant list for one trial item, selected by its id alone.
        getInstance().executeAsync(new TryProposerParam(id).setHttpListener(listener));
    }

    /**
     * 获取试用报告
     */
    public static void getTryDetailReport(int id, HttpListener<TryDetatilReportEntity> listener) {
        // Uses TryDetailReporterParam, whereas getTryReportDetail below uses TryReportParam; the
        // two also return different entity types.
        getInstance().executeAsync(new TryDetailReporterParam(id).setHttpListener(listener));
    }

    /**
     * 获取报告详情
     */
    public static void getTryReportDetail(int id, HttpListener<TryReportDetailEntity> listener) {
        getInstance().executeAsync(new TryReportParam(id).setHttpListener(listener));
    }

    /**
     * 登录
     */
    public static void doLogin(String userName, String passWord, HttpListener<LoginEntity> listener) {
        // User name and password are forwarded exactly as given.
        getInstance().executeAsync(new LoginParam(userName, passWord).setHttpListener(listener));
    }

    /**
     * 获取我的报告列表
     */
    public static void getMyReport(int page, String token, HttpListener<TryMyReportEntity> listener) {
        // The argument order here (page, then token) matches the MyReportParam constructor.
        getInstance().executeAsync(new MyReportParam(page, token).setHttpListener(listener));
    }

    /**
     * 提交报告
     */
    public static void submitTryReport(String token, String applicant_id, String content, String img, String reportername, String sharelink, String suggest, String try_id, HttpListener<ResponseMsgEntity> listener) {
        // All eight string fields go to TryReportSubmitParam in the same order as the parameters,
        // so any new field must be added at the same position in both.
        getInstance().executeAsync(new TryReportSubmitParam(token, applicant_id, content, img, reportername, sharelink, suggest, try_id).setHttpListener(listener));
    }

    /**
     * 获取我的钱包
     */
    public static void getMyWallet(int page, String token, HttpListener<WalletEntity> listener) {
        // Paged wallet records for the user identified by the token.
        getInstance().executeAsync(new MyWalletParam(page, token).setHttpListener(listener));
    }

    /**
     * 获取个人信息
     */
    public static void getProfile(String token, HttpListener<ProfileEntity> listener) {
        // Fetches profile data for the given token only.
        getInstance().executeAsync(new ProfileParam(token).setHttpListener(listener));
    }

    /**
     * 修改个人信息
     */
    public static void modifyProfile(String token, String avatar, String birthday, String qq, String sex, HttpListener<CommonEntity> listener) {
        // Profile fields are all strings, including birthday and sex; no format is checked here.
        getInstance().executeAsync(new ModifyProfileParam(token, avatar, birthday, qq, sex).setHttpListener(listener));
    }

    /**
     * 发送短信
     */
    public static void sendMsm(String mobile, HttpListener<CommonEntity> listener) {
        // Sends a text message to the given mobile number; regetSms below uses a separate param
        // class for the same single argument.
        getInstance().executeAsync(new SendMsmParam(mobile).setHttpListener(listener));
    }

    /**
     * 获取短信用以解绑手机
     */
    public static void getMsmToUnbindPhone(String token, HttpListener<ResponseMsgEntity> listener) {
        // First step of changing phones: asks for a code to release the current number, so only
        // the token is needed.
        getInstance().executeAsync(new getMsmToUnbindPhoneParam(token).setHttpListener(listener));
    }

    /**
     * 获取短信用以绑定新手机
     */
    public static void getMsmToBindNewPhone(String token, String mobile, HttpListener<ResponseMsgEntity> listener) {
        // Requests a code for the new number, so both the token and the new mobile are sent.
        getInstance().executeAsync(new getMsmToBindNewPhoneParam(token, mobile).setHttpListener(listener));
    }

    /**
     * 提交更换手机申请
     */
    public static void submitChangePhone(String token, String mobilevalidcode, HttpListener<ResponseMsgEntity> listener) {
        // Submits the code that was sent to the current number.
        getInstance().executeAsync(new submitChangePhoneParam(token, mobilevalidcode).setHttpListener(listener));
    }

    /**
     * 提交更换新手机
     */
    public static void submitBindNewPhone(String token, String mobile, String mobilevalidcode, HttpListener<ResponseMsgEntity> listener) {
        // Finishes the change by sending the new mobile together with the code sent to it.
        getInstance().executeAsync(new submitBindNewPhoneParam(token, mobile, mobilevalidcode).setHttpListener(listener));
    }

    /**
     * 用户注册
     */
    public static void doRegister(String username, String password, String mobile, String mobileValidCode, HttpListener<CommonEntity> listener) {
        // Registration needs the mobile and its code in the same call as the user name and
        // password.
        getInstance().executeAsync(new RegisterParam(username, password, mobile, mobileValidCode).setHttpListener(listener));
    }

    /**
     * 获取试客所有状态
     */
    public static void getTryAllStatus(String token, HttpListener<TryStatusEntity> listener) {
        // Returns the status values for trial items as a TryStatusEntity.
        getInstance().executeAsync(new TryAllStatusParam(token).setHttpListener(listener));
    }

    /**
     * 获取我的试用列表
     */
    public static void getMyTryList(String token, HttpListener<TryMyEntity> listener) {
        // The user's own trial list; it has no paging argument, unlike most other list calls.
        getInstance().executeAsync(new TryMyParam(token).setHttpListener(listener));
    }

    /**
     * 签到
     */
    public static void doSigned(String token, HttpListener<DoSignedEntity> listener) {
        // Daily sign-in for the token's user, with the result delivered as a DoSignedEntity.
        getInstance().executeAsync(new DoSignedParam(token).setHttpListener(listener));
    }

    /**
     * 验证码是否相同
     */
    public static void matchSecurityCode(String mobile, String mobileValidCode, HttpListener<CommonEntity> listener) {
        // Sends the mobile and the code entered for it, and receives a CommonEntity result.
        getInstance().executeAsync(new MatchSecurityCodeParam(mobile, mobileValidCode).setHttpListener(listener));
    }

    /**
     * 重置用户密码
     */
    public static void doResetPwd(String pwd, HttpListener<CommonEntity> listener) {
        // Sends only the new password, with no token or mobile in this call.
        getInstance().executeAsync(new ResetPwdParam(pwd).setHttpListener(listener));
    }


    /**
     * 提交提现申请
     */
    public static void pickupWallet(String token, String alipay, String money, HttpListener<ResponseMsgEntity> listener) {
        // The amount is passed as a string and is not parsed or checked here.
        getInstance().executeAsync(new WalletPickupParam(token, alipay, money).setHttpListener(listener));
    }

    /**
     * 绑定手机号
     */
    public static void doMobileBinding(String token, String mobile, String mobileValidCode, HttpListener<ResponseMsgEntity> listener) {
        // Binds a mobile for the token's user, using the code sent to that number.
        getInstance().executeAsync(new MobileBindingParam(token, mobile, mobileValidCode).setHttpListener(listener));
    }

    /**
     * 不发送任何请求
     */
    public static void submitChangePhoneInf(String token, String mobilevalidcode, HttpListener<ResponseMsgEntity> listener) {
    }

    /**
     * 绑定淘宝账号
     */
    public static void doTBAccountBinding(String token, String tbAccount, HttpListener<ResponseMsgEntity> listener) {
        // Links the given store account name to the token's user.
        getInstance().executeAsync(new TBAccountBindingParam(token, tbAccount).setHttpListener(listener));
    }

    /**
     * 重置密码
     */
    public static void resetPassword(String token, String oldpw, String newpw, HttpListener<ResponseMsgEntity> listener) {
        // Both the old and the new password are sent along with the token.
        getInstance().executeAsync(new ResetPasswordParam(token, oldpw, newpw).setHttpListener(listener));
    }

    /**
     * 重新获取短信
     */
    public static void regetSms(String mobile, HttpListener<CommonEntity> listener) {
        // Sends a fresh code to the given mobile through RegetMsmParam.
        getInstance().executeAsync(new RegetMsmParam(mobile).setHttpListener(listener));
    }

    /**
     * 提交问题回答
     */
    public static void answerQuestion(String token, int questionId, String answer, HttpListener<ResponseMsgEntity> listener) {
        // The question id is an int and the answer is free text, both sent with the token.
        getInstance().executeAsync(new QuestionAnswerParam(token, questionId, answer).setHttpListener(listener));
    }

    /**
     * 申请试用
     */
    public static void tryProductApply(String token, int tryProductId, String memo, HttpListener<ResponseMsgEntity> listener) {
        // The memo goes with the application for the given trial product id.
        getInstance().executeAsync(new TryProductApplyParam(token, tryProductId, memo).setHttpListener(listener));
    }

    /**
     * 通知
     */
    public static void getMessageNotice(String token, int page, HttpListener<MessageNoticeEntity> listener) {
        // This method takes token before page, but MessageNoticeParam takes page before token, so
        // the two are swapped when the call is made.
        getInstance().executeAsync(new MessageNoticeParam(page, token).setHttpListener(listener));
    }

    /**
     * 私信
     */
    public static void getMessagePrivate(String token, int page, HttpListener<MessagePrivateEntity> listener) {
        // Same argument swap as getMessageNotice: the constructor receives page first and token
        // second.
        getInstance().executeAsync(new MessagePrivateParam(page, token).setHttpListener(listener));
    }

    /**
     * 试客提交订单号
     */
    public static void submitOrder(String token, int applicantId, long strOrderNumber, boolean update, HttpListener<ResponseMsgEntity> listener) {
        // The order number is a long, and the update flag is forwarded so that SubmitOrderParam
        // can tell a first submission from an edit.
        getInstance().executeAsync(new SubmitOrderParam(token, applicantId, strOrderNumber, update).setHttpListener(listener));
    }

    /**
     * 修改提交订单号
     */
    public static void modifyOrder(String applicantId, String strOrderNumber, HttpListener<ResultSimpleEntity> listener) {
        // Takes the applicant id and order number as strings with no token, and yields a
        // ResultSimpleEntity instead of a ResponseMsgEntity.
        getInstance().executeAsync(new ChangeOrderParam(applicantId, strOrderNumber).setHttpListener(listener));
    }

    /**
     * 提交反馈信息（意见反馈）
     */
    public static void submitFeedback(String token, String content, String device, String email, HttpListener<ResponseMsgEntity> listener) {
        // Content, device and email are sent with the token as feedback.
        getInstance().executeAsync(new SubmitFeedbackParam(token, content, device, email).setHttpListener(listener));
    }

    /**
     * 使用帮助
     */
    public static void getUsingHelp(HttpListener<HelpEntity> listener) {
        // Like the other argument-free calls, it builds its URL here from HTTP_HELP and parses the
        // response with HelpRequest.
        getInstance().executeAsync(new HelpRequest(getAbsoluteApiUrl(HTTP_HELP)).setHttpListener(listener));
    }

    /**
     * 第三方登录
     */
    public static void loginByOtherWays(String avatar, String gender, String openid, String qmail, String register_way, String token, String username, String year, HttpListener<CommonEntity> listener) {
        // All eight string fields go to LoginByOtherWaysParam in parameter order, so their
        // positions must stay in step with that constructor.
        getInstance().executeAsync(new LoginByOtherWaysParam(avatar, gender, openid, qmail, register_way, token, username, year).setHttpListener(listener));
    }

}
