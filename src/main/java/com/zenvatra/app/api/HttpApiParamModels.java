/*
 * Defines one request model per server endpoint, each a static nested subclass of the litesuits
 * http library's HttpRichParamModel, typed by the entity class its response maps to. The @HttpUri
 * annotation and an optional @HttpMethod annotation fix where each request goes and how it is
 * sent, and every constructor only copies its arguments into fields. Every model that holds a
 * token, except the third-party login model, overrides createHeaders to return a one-entry map
 * with USER-TOKEN set from that field. Every createHttpBody override sits on a POST model and
 * wraps an ordered list of name/value pairs in a UrlEncodedFormBody. Models share no state, so
 * each instance carries only the values given to its own constructor.
 */
package com.zenvatra.app.api;

import com.litesuits.http.annotation.HttpMethod;
import com.litesuits.http.annotation.HttpUri;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpRichParamModel;
import com.zenvatra.app.bean.CommonEntity;
import com.zenvatra.app.bean.DoSignedEntity;
import com.zenvatra.app.bean.HomeProductEntity;
import com.zenvatra.app.bean.LoginEntity;
import com.zenvatra.app.bean.MessageNoticeEntity;
import com.zenvatra.app.bean.MessagePrivateEntity;
import com.zenvatra.app.bean.ProfileEntity;
import com.zenvatra.app.bean.QuestionCompletedEntity;
import com.zenvatra.app.bean.QuestionDetailEntity;
import com.zenvatra.app.bean.QuestionListEntity;
import com.zenvatra.app.bean.ResponseMsgEntity;
import com.zenvatra.app.bean.ResultSimpleEntity;
import com.zenvatra.app.bean.TryDetailEntity;
import com.zenvatra.app.bean.TryDetatilReportEntity;
import com.zenvatra.app.bean.TryListIndexEntity;
import com.zenvatra.app.bean.TryMyEntity;
import com.zenvatra.app.bean.TryMyReportEntity;
import com.zenvatra.app.bean.TryProposerEntity;
import com.zenvatra.app.bean.TryReportDetailEntity;
import com.zenvatra.app.bean.TryStatusEntity;
import com.zenvatra.app.bean.WalletEntity;

import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * The outer class has no fields or methods of its own. It only groups the nested models, and each
 * one is created and sent on its own.
 */
public class HttpApiParamModels {

    // --------------------------- Request Param ----------------

    /**
     * 第三方登录接口
     */
    @HttpUri("https://www.trycenter.example/api/Passport/outerlogin")
    @HttpMethod(HttpMethods.Post)
    public static class LoginByOtherWaysParam extends HttpRichParamModel<CommonEntity> {

        /**
         * These fields are package-private, so other code in this package can change them after
         * construction. createHttpBody reads them only when the body is built.
         */
        String avator;
        String gender;
        String openid;
        String qmail;
        String register_way;
        String token;
        String username;
        String year;

        /**
         * All eight arguments are Strings, so swapping two of them still compiles and sends each
         * value under the other's key. The order here matches the order the body writes them.
         */
        public LoginByOtherWaysParam(String avator,String gender,String openid,String qmail,String register_way,String token,String username,String year) {
            this.avator = avator;
            this.gender = gender;
            this.openid = openid;
            this.qmail = qmail;
            this.register_way = register_way;
            this.token = token;
            this.username = username;
            this.year = year;
        }

        /**
         * This model has no createHeaders override, so its token is not sent as a USER-TOKEN
         * header. It reaches the server only as the "token" form field below.
         */
        @Override
        protected HttpBody createHttpBody() {
            // A LinkedList keeps insertion order, so the encoded body lists the fields in exactly
            // the order of the add calls that follow.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("avator",avator));
            pList.add(new NameValuePair("gender",gender));
            pList.add(new NameValuePair("openid",openid));
            pList.add(new NameValuePair("qmail",qmail));
            pList.add(new NameValuePair("register_way",register_way));
            pList.add(new NameValuePair("token",token));
            pList.add(new NameValuePair("username",username));
            pList.add(new NameValuePair("year",year));
            // The keys on the wire are the string literals above, not the Java field names.
            // Renaming a field leaves the request unchanged, but editing a literal changes what
            // the server receives.
            return new UrlEncodedFormBody(pList);
        }

    }

    /**
     * 提交我要反馈接口
     */
    @HttpUri("https://www.trycenter.example/api/suggest/post")
    @HttpMethod(HttpMethods.Post)
    public static class SubmitFeedbackParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * The token is used twice: createHeaders puts it in the USER-TOKEN header, and
         * createHttpBody repeats it as the "token" form field.
         */
        private String token;
        private String content;
        private String device;
        private String email;

        public SubmitFeedbackParam(String _token,String _content,String _device,String _email) {
            this.token = _token;
            this.content = _content;
            this.device = _device;
            this.email = _email;
        }

        /**
         * Each call builds a new map holding only USER-TOKEN. If token is null, the map stores a
         * null value, which LinkedHashMap accepts, and what is then sent depends on the library.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // The token appears here as well as in the header. Removing either line changes what
            // the server receives for this request.
            pList.add(new NameValuePair("token",token));
            pList.add(new NameValuePair("content",content));
            pList.add(new NameValuePair("device",device));
            pList.add(new NameValuePair("email",email));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 绑定手机号接口
     */
    @HttpUri("https://www.trycenter.example/api/profile/domobileBiding")
    @HttpMethod(HttpMethods.Post)
    public static class MobileBindingParam extends HttpRichParamModel<ResponseMsgEntity> {

        private String token;
        private String mobile;
        private String mobileValidCode;

        public MobileBindingParam(String _token,String _mobile,String _mobileValidCode) {
            this.token = _token;
            this.mobile = _mobile;
            this.mobileValidCode = _mobileValidCode;
        }

        /**
         * The header carries the token because, unlike the feedback model, the body built below
         * leaves it out.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            // Only mobile and mobileValidCode go in the body. The code's key here is camel-case
            // "mobileValidCode", while the phone-binding models further down hold a lower-case
            // mobilevalidcode field.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("mobile",mobile));
            pList.add(new NameValuePair("mobileValidCode",mobileValidCode));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 修改淘宝订单号接口
     */
    @HttpUri("https://www.trycenter.example/api/try/updateAliOrder")
    @HttpMethod(HttpMethods.Post)
    public static class ChangeOrderParam extends HttpRichParamModel<ResultSimpleEntity> {

        /**
         * Both values are Strings, although their names suggest an id and a number. They are sent
         * as given, with no parsing or range check.
         */
        private String applicantId;
        private String strOrderNumber;

        public ChangeOrderParam(String _applicantId,String _strOrderNumber) {
            this.applicantId = _applicantId;
            this.strOrderNumber = _strOrderNumber;
        }

        /**
         * No createHeaders override exists and no token is held. The request identifies the
         * application only by applicantId.
         */
        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // String.valueOf on a String returns it unchanged. A null applicantId, however,
            // becomes the four-character text "null" rather than an absent value.
            pList.add(new NameValuePair("applicantId",String.valueOf(applicantId)));
            pList.add(new NameValuePair("strOrderNumber",String.valueOf(strOrderNumber)));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 提交淘宝订单号接口
     */
    @HttpUri("https://www.trycenter.example/api/try/submitAliOrder")
    @HttpMethod(HttpMethods.Post)
    public static class SubmitOrderParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * token and applicantId are public and can be reassigned after construction. Both
         * overrides read the fields at call time, so a later change shows up in the sent request.
         */
        public String token;
        public int applicantId;
        /**
         * Stored as a long, so the order number must fit in the signed 64-bit range, up to
         * 9223372036854775807. A long also cannot keep leading zeros from the digits it was parsed
         * from.
         */
        private long strOrderNumber;
        private boolean update;

        public SubmitOrderParam(String token,int applicantId,long strOrderNumber,boolean update) {
            this.token = token;
            this.applicantId = applicantId;
            this.strOrderNumber = strOrderNumber;
            this.update = update;
        }

        /**
         * The token goes only in this header; the body built below does not repeat it.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // String.valueOf writes decimal text: an applicantId of 42 becomes "42", and an order
            // number of 1234567890123 becomes "1234567890123".
            pList.add(new NameValuePair("applicantId",String.valueOf(applicantId)));
            pList.add(new NameValuePair("strOrderNumber",String.valueOf(strOrderNumber)));
            // A boolean is written as "true" or "false", so the form carries update=true or
            // update=false.
            pList.add(new NameValuePair("update",String.valueOf(update)));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 获取私信列表接口
     */
    @HttpUri("https://www.trycenter.example/api/message/private")
    public static class MessagePrivateParam extends HttpRichParamModel<MessagePrivateEntity> {

        public int page;
        public String token;

        public MessagePrivateParam(int _page,String _token) {
            this.page = _page;
            this.token = _token;
        }

        /**
         * Returns a new single-entry map on each call. A token changed after construction is
         * picked up, because the field is read here rather than copied earlier.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }
    /**
     * 获取通知列表接口
     */
    @HttpUri("https://www.trycenter.example/api/message/notice")
    public static class MessageNoticeParam extends HttpRichParamModel<MessageNoticeEntity> {

        /**
         * The fields and header logic are the same as in the private-message model, but the URI
         * and response entity differ. A change to one class does not carry over to the other.
         */
        public int page;
        public String token;

        public MessageNoticeParam(int _page,String _token) {
            this.page = _page;
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 申请试用接口
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/try/productApply")
    public static class TryProductApplyParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * try_id is an int, so the body converts it with String.valueOf; for example, 7 is sent as
         * "7". memo is sent exactly as passed.
         */
        private String token;
        private int try_id;
        private String memo;

        public TryProductApplyParam(String _token,int _try_id,String _memo) {
            this.token = _token;
            this.try_id = _try_id;
            this.memo = _memo;
        }

        /**
         * The token travels only in this header, since the body carries just try_id and memo.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("try_id",String.valueOf(try_id)));
            pList.add(new NameValuePair("memo",memo));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 提交问卷接口
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/tasker/qanswerPut")
    public static class QuestionAnswerParam extends HttpRichParamModel<ResponseMsgEntity> {

        private String token;
        /**
         * task_id goes out as decimal text. answer is a single form value, so several answers must
         * already be combined into this one String before construction.
         */
        private int task_id;
        private String answer;

        public QuestionAnswerParam(String _token,int _task_id,String _answer) {
            this.token = _token;
            this.task_id = _task_id;
            this.answer = _answer;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // The pair order, task_id then answer, sets the order of the encoded form text.
            pList.add(new NameValuePair("task_id",String.valueOf(task_id)));
            pList.add(new NameValuePair("answer",answer));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 获取获取问卷答案接口
     */
    @HttpUri("https://www.trycenter.example/api/tasker/question_completed")
    public static class QuestionCompletedParam extends HttpRichParamModel<QuestionCompletedEntity> {

        public int id;

        public QuestionCompletedParam(int id) {
            this.id = id;
        }
    }

    /**
     * 重置用户密码接口(已登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/resetpw")
    public static class ResetPasswordParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * The token authenticates through the header. Both passwords go in the form body, oldpw
         * first and then newpw.
         */
        private String token;
        private String oldpw;
        private String newpw;

        public ResetPasswordParam(String _token,String _oldpw,String _newpw) {
            this.token = _token;
            this.oldpw = _oldpw;
            this.newpw = _newpw;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            // Neither password is checked or transformed here; both values are passed to the form
            // body exactly as the caller gave them.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("oldpw",oldpw));
            pList.add(new NameValuePair("newpw",newpw));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 提交试用报告接口(已登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/try/submitreporter")
    public static class TryReportSubmitParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * Every field is a String, including applicant_id and try_id, so ids pass through
         * unconverted. TryProductApplyParam, by contrast, holds try_id as an int.
         */
        private String token;
        private String applicant_id;
        private String content;
        private String img;
        private String reportername;
        private String sharelink;
        private String suggest;
        private String try_id;

        /**
         * Eight String arguments in a fixed order. A swapped pair compiles and sends values under
         * the wrong keys.
         */
        public TryReportSubmitParam(String _token,String _applicant_id,String _content,String _img,String _reportername,String _sharelink,String _suggest,String _try_id) {
            this.token = _token;
            this.applicant_id = _applicant_id;
            this.content = _content;
            this.img = _img;
            this.reportername = _reportername;
            this.sharelink = _sharelink;
            this.suggest = _suggest;
            this.try_id = _try_id;

        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // The body keys repeat the snake_case field names and leave out token, which goes only
            // in the header.
            pList.add(new NameValuePair("applicant_id",applicant_id));
            pList.add(new NameValuePair("content",content));
            pList.add(new NameValuePair("img",img));
            pList.add(new NameValuePair("reportername",reportername));
            pList.add(new NameValuePair("sharelink",sharelink));
            pList.add(new NameValuePair("suggest",suggest));
            pList.add(new NameValuePair("try_id",try_id));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 淘宝号绑定解绑接口(已登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/profile/tb_account")
    public static class TBAccountBindingParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * Only tb_account goes in the body. The class has no separate field to distinguish the
         * bind and unbind operations named in its Javadoc.
         */
        private String token;
        private String tb_account;

        public TBAccountBindingParam(String _token,String _tb_account) {
            this.token = _token;
            this.tb_account = _tb_account;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("tb_account",tb_account));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 提现接口(已登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/wallet/pickup")
    public static class WalletPickupParam extends HttpRichParamModel<ResponseMsgEntity> {

        private String token;
        private String alipay;
        /**
         * money is a String and is sent exactly as passed. Any decimal formatting is fixed by the
         * caller, and no rounding or validation happens here.
         */
        private String money;

        public WalletPickupParam(String _token,String _alipay,String _money) {
            this.token = _token;
            this.alipay = _alipay;
            this.money = _money;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            // The body carries alipay then money, while the token stays in the header set by
            // createHeaders.
            pList.add(new NameValuePair("alipay",alipay));
            pList.add(new NameValuePair("money",money));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 重置用户密码接口(未登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/doregetPass")
    public static class ResetPwdParam extends HttpRichParamModel<CommonEntity> {

        /**
         * Declared POST, but it has no createHttpBody override and no header override. Its single
         * public pwd field is all it holds, and how that field is sent is left to the base class.
         */
        public String pwd;

        public ResetPwdParam(String pwd) {
            this.pwd = pwd;
        }
    }

    /**
     * 检验验证码接口(未登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/doSms")
    public static class MatchSecurityCodeParam extends HttpRichParamModel<CommonEntity> {

        /**
         * There is no header override; the form body alone carries mobile and mobileValidCode,
         * with the same camel-case keys used by the mobile-binding and register models.
         */
        public String mobile;
        public String mobileValidCode;

        public MatchSecurityCodeParam(String mobile, String mobileValidCode) {
            this.mobile = mobile;
            this.mobileValidCode = mobileValidCode;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("mobile",mobile));
            pList.add(new NameValuePair("mobileValidCode",mobileValidCode));
            return new UrlEncodedFormBody(pList);
        }

    }


    /**
     * 签到接口(已登录)
     */
    @HttpMethod(HttpMethods.Get)
    @HttpUri("https://www.trycenter.example/api/profile/dosigned")
    public static class DoSignedParam extends HttpRichParamModel<DoSignedEntity> {

        /**
         * Uses an explicit GET with no body. The only request data this class adds is the
         * USER-TOKEN header.
         */
        public String token;

        public DoSignedParam(String _token) {
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 试用状态接口
     */
    @HttpUri("https://www.trycenter.example/api/try/allstatus")
    public static class TryAllStatusParam extends HttpRichParamModel<TryStatusEntity> {

        public String token;

        public TryAllStatusParam(String _token) {
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

    }


    /**
     * 钱包列表接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/wallet/my")
    public static class MyWalletParam extends HttpRichParamModel<WalletEntity> {

        /**
         * page is an int set only by the constructor, and createHeaders reads just the token. Any
         * paging value therefore reaches the request through the base class's handling of fields.
         */
        public int page;
        public String token;

        public MyWalletParam(int _page,String _token) {
            this.page = _page;
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 我的试用列表接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/try/my")
    public static class TryMyParam extends HttpRichParamModel<TryMyEntity> {

        /**
         * Unlike the other list models here, it has no page field, so nothing in this class
         * selects a page.
         */
        public String token;

        public TryMyParam(String _token) {
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 我的报告列表接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/reporter/my")
    public static class MyReportParam extends HttpRichParamModel<TryMyReportEntity> {

        /**
         * Same page-and-token shape as the wallet and message list models, with its own URI and
         * response entity.
         */
        public int page;
        public String token;

        public MyReportParam(int _page,String _token) {
            this.page = _page;
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 获取验证码接口(已登录)
     */
    @HttpMethod(HttpMethods.Get)
    @HttpUri("https://www.trycenter.example/api/passport/upbingmsg")
    public static class getMsmToBindNewPhoneParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * mobile is held alongside token, but createHeaders reads only token and this GET model
         * has no body. Whether mobile is sent depends on the base class.
         */
        private String token;
        private String mobile;

        public getMsmToBindNewPhoneParam(String _token,String _mobile) {
            this.token = _token;
            this.mobile = _mobile;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 发送验证码接口(已登录)
     */
    @HttpMethod(HttpMethods.Get)
    @HttpUri("https://www.trycenter.example/api/passport/bingmsg")
    public static class getMsmToUnbindPhoneParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * Takes only the token. No phone number is passed, unlike the model for binding a new
         * phone just above.
         */
        private String token;

        public getMsmToUnbindPhoneParam(String _token) {
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 获取用户信息接口(已登录)
     */
    @HttpMethod(HttpMethods.Get)
    @HttpUri("https://www.trycenter.example/api/profile/baseinfo")
    public static class ProfileParam extends HttpRichParamModel<ProfileEntity> {

        /**
         * Shares its URI with ModifyProfileParam. The two differ in method, GET here and POST
         * there, and in that only the POST one builds a body.
         */
        public String token;

        public ProfileParam(String _token) {
            this.token = _token;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 修改个人信息接口(已登录)
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/profile/baseinfo")
    public static class ModifyProfileParam extends HttpRichParamModel<CommonEntity> {

        /**
         * token is public and the profile values are private. Only the token goes into the header,
         * and the four profile values go into the body.
         */
        public String token;
        private String avatar;
        private String birthday;
        private String qq;
        private String sex;

        public ModifyProfileParam(String _token,String _avatar,String _birthday,String _qq,String _sex) {
            this.token = _token;
            this.avatar = _avatar;
            this.birthday = _birthday;
            this.qq = _qq;
            this.sex = _sex;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }

        @Override
        protected HttpBody createHttpBody() {
            // The body order is qq, avatar, birthday, sex, which differs from the constructor's
            // order of avatar, birthday, qq, sex. Callers must pass arguments by constructor
            // position, not by body order.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("qq",qq));
            pList.add(new NameValuePair("avatar",avatar));
            pList.add(new NameValuePair("birthday",birthday));
            pList.add(new NameValuePair("sex",sex));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 绑定手机接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/passport/upValidbingmsg")
    public static class submitBindNewPhoneParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * mobile is private and mobilevalidcode is public. createHeaders uses only token, and
         * there is no body override or method annotation, so how the number and code reach the
         * server is left to the base class.
         */
        public String token;
        private String mobile;
        public String mobilevalidcode;

        public submitBindNewPhoneParam(String _token,String _mobile,String _mobilevalidcode) {
            this.token = _token;
            this.mobile = _mobile;
            this.mobilevalidcode = _mobilevalidcode;
        }
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 修改手机接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/passport/Validbingmsg")
    public static class submitChangePhoneParam extends HttpRichParamModel<ResponseMsgEntity> {

        /**
         * Carries only token and mobilevalidcode. Compared with the bind model above, it holds no
         * mobile field.
         */
        public String token;
        public String mobilevalidcode;
        public submitChangePhoneParam(String token,String mobilevalidcode) {
            this.token = token;
            this.mobilevalidcode = mobilevalidcode;
        }
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }




    /**
     * 注册接口
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/register")
    public static class RegisterParam extends HttpRichParamModel<CommonEntity> {

        /**
         * All four values are sent in the form body, and there is no header override or token.
         */
        private String username;
        private String password;
        private String mobile;
        private String mobileValidCode;

        public RegisterParam(String username, String password, String mobile, String mobileValidCode) {
            this.username = username;
            this.password = password;
            this.mobile = mobile;
            this.mobileValidCode = mobileValidCode;
        }

        @Override
        protected HttpBody createHttpBody() {
            // The pair order sets the order of the encoded form: username, password, mobile, then
            // mobileValidCode.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("username",username));
            pList.add(new NameValuePair("password",password));
            pList.add(new NameValuePair("mobile",mobile));
            pList.add(new NameValuePair("mobileValidCode",mobileValidCode));
            return new UrlEncodedFormBody(pList);
        }
    }

    /**
     * 获取验证码接口
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/regetPass")
    public static class RegetMsmParam extends HttpRichParamModel<CommonEntity> {

        /**
         * A POST whose body holds just the mobile key, with no token or header.
         */
        private String mobile;

        public RegetMsmParam(String mobile) {
            this.mobile = mobile;
        }

        @Override
        protected HttpBody createHttpBody() {
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("mobile",mobile));
            return new UrlEncodedFormBody(pList);
        }
    }


    /**
     * 发送验证码接口
     */
    @HttpUri("https://www.trycenter.example/api/passport/sendMsm")
    public static class SendMsmParam extends HttpRichParamModel<CommonEntity> {

        /**
         * Holds the same single mobile field as RegetMsmParam, but it has no method annotation and
         * no body override. It is sent however the base class handles fields.
         */
        private String mobile;

        public SendMsmParam(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * 我要试用首页列表接口
     */
    @HttpUri("https://www.trycenter.example/api/try/list")
    public static class TryListIndexParam extends HttpRichParamModel<TryListIndexEntity> {

        /**
         * page is private and is set only by the constructor. With no override reading it, how it
         * is sent depends on the base class.
         */
        private int page;

        public TryListIndexParam(int page) {
            this.page = page;
        }
    }

    /**
     * 我要试用试用报告接口
     */
    @HttpUri("https://www.trycenter.example/api/try/reporter")
    public static class TryReportParam extends HttpRichParamModel<TryReportDetailEntity> {

        /**
         * One of three models (this, item reporter and proposer) with the same single private id
         * field. They differ only in URI and response entity.
         */
        private int id;

        public TryReportParam(int id) {
            this.id = id;
        }
    }

    /**
     * 试用商品报告列表接口
     */
    @HttpUri("https://www.trycenter.example/api/try/itemreporter")
    public static class TryDetailReporterParam extends HttpRichParamModel<TryDetatilReportEntity> {

        /**
         * Same single-id shape as TryReportParam. Only the endpoint and the entity its response
         * maps to differ.
         */
        private int id;

        public TryDetailReporterParam(int id) {
            this.id = id;
        }
    }

    /**
     * 试用申请人列表接口
     */
    @HttpUri("https://www.trycenter.example/api/try/proposer")
    public static class TryProposerParam extends HttpRichParamModel<TryProposerEntity> {

        /**
         * Same single-id shape again, with no token or header override, so the request carries no
         * user identity from this class.
         */
        private int id;

        public TryProposerParam(int id) {
            this.id = id;
        }
    }

    /**
     * 登录接口
     */
    @HttpMethod(HttpMethods.Post)
    @HttpUri("https://www.trycenter.example/api/passport/login")
    public static class LoginParam extends HttpRichParamModel<LoginEntity> {

        /**
         * Both values go in the form body. There is no header override, because this model holds
         * no token.
         */
        private String username;
        private String password;

        public LoginParam(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        protected HttpBody createHttpBody() {
            // username then password, in that order in the encoded form text.
            LinkedList<NameValuePair> pList = new LinkedList<NameValuePair>();
            pList.add(new NameValuePair("username",username));
            pList.add(new NameValuePair("password",password));
            return new UrlEncodedFormBody(pList);
        }

    }

    /**
     * 问卷列表接口
     */
    @HttpUri("https://www.trycenter.example/api/tasker/question_list")
    public static class QuestionListParam extends HttpRichParamModel<QuestionListEntity> {

        /**
         * A public list model with only a page number and no token, sent without a USER-TOKEN
         * header.
         */
        private int page;

        public QuestionListParam(int page) {
            this.page = page;
        }
    }

    /**
     * 试用详情接口(已登录)
     */
    @HttpUri("https://www.trycenter.example/api/try/item")
    public static class TryItemParam extends HttpRichParamModel<TryDetailEntity> {

        /**
         * token is package-private while id is private. Only token is used by the header override,
         * and id is left to the base class.
         */
        String token;
        private int id;

        public TryItemParam(String token, int id) {
            this.token = token;
            this.id = id;
        }

        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 问卷详情接口
     */
    @HttpUri("https://www.trycenter.example/api/tasker/question_detail")
    public static class QuestionDetailParam extends HttpRichParamModel<QuestionDetailEntity> {

        /**
         * Same token-plus-id shape as TryItemParam, but both fields are private here.
         */
        private String token;
        private int id;

        public QuestionDetailParam(String token, int id) {
            this.token = token;
            this.id = id;
        }

        /**
         * Returns a new single-entry map built from the token field at call time.
         */
        @Override
        protected LinkedHashMap<String, String> createHeaders() {
            LinkedHashMap<String, String> headerList = new LinkedHashMap<String,String>();
            headerList.put("USER-TOKEN",token);
            return headerList;
        }
    }

    /**
     * 商品列表接口
     */
    @HttpUri("https://www.trycenter.example/api/home/product")
    public static class ProductParam extends HttpRichParamModel<HomeProductEntity> {

        /**
         * Takes page and a free-form type String, with no token and no overrides. Both values are
         * left to the base class, and type is passed through unchecked.
         */
        private int page;
        private String type;

        public ProductParam(int page, String type) {
            this.page = page;
            this.type = type;
        }
    }
}
