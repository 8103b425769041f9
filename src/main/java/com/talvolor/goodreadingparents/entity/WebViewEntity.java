/*
 * Groups the message shapes used between native code and web content. JavaScriptToAndroidBean
 * carries a key plus a raw JSON string, ValueBean holds callback and display options, and
 * AndroidToJavaScriptBean wraps a success flag, a message and a payload of any type T. Smaller
 * beans hold share details, an access token, an order id, a payment code and a scan result, while
 * the int constants name payment and pay-info codes. The outer class has no fields of its own; it
 * only namespaces these nested types and constants.
 */
package com.talvolor.goodreadingparents.entity;

public class WebViewEntity {


    public static class ValueBean {
        /**
         * CallBackName : 回调名称
         * IsShowNavigation : 是否显示导航栏
         * IsCanPullDownRefresh : 是否可以下拉
         * Data : 具体数据可为空
         * IsCallBack:是否有回调
         */

        private String CallBackName;
        /**
         * Nothing ties this flag to CallBackName; each field is set on its own.
         */
        private boolean IsCallBack;
        private boolean IsShowNavigation;
        private boolean IsCanPullDownRefresh;
        /**
         * Data is a plain string, so any structured payload stays as text here and must be parsed
         * by whoever reads it.
         */
        private String Data;

        public String getCallBackName() {
            return CallBackName;
        }

        public void setCallBackName(String CallBackName) {
            this.CallBackName = CallBackName;
        }

        public boolean isIsCallBack() {
            return IsCallBack;
        }

        public void setIsCallBack(boolean isCallBack) {
            IsCallBack = isCallBack;
        }

        public boolean getIsShowNavigation() {
            return IsShowNavigation;
        }

        public void setIsShowNavigation(boolean IsShowNavigation) {
            this.IsShowNavigation = IsShowNavigation;
        }

        /**
         * This accessor pair drops the Is from the field name, so tools that go through getters
         * see the property as canPullDownRefresh, not IsCanPullDownRefresh.
         */
        public boolean isCanPullDownRefresh() {
            return IsCanPullDownRefresh;
        }

        public void setCanPullDownRefresh(boolean canPullDownRefresh) {
            IsCanPullDownRefresh = canPullDownRefresh;
        }

        public String getData() {
            return Data;
        }

        public void setData(String Data) {
            this.Data = Data;
        }
    }

    /**
     * Holds the title, summary, icon link and target link for a share, all as plain strings with
     * no checks.
     */
    public static class ShareBean {
        /**
         * 标题
         * Title : 这是一个关于你的故事!
         *
         * 描述
         * Summary : 描述描述描述描述描述
         *
         * 图标
         * IconUrl : 图标链接
         *
         * 链接
         * Url : 分享链接
         */

        private String Title;
        private String Summary;
        private String IconUrl;
        private String Url;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }

    /**
     * Its only constructor takes the token, so an AuthBean cannot be built without passing one,
     * though null is accepted and setBrAccessToken can replace it later.
     */
    public static class AuthBean {
        /**
         * BrAccessToken : 附加Token
         */

        private String BrAccessToken;

        public AuthBean(String brAccessToken) {
            BrAccessToken = brAccessToken;
        }

        public String getBrAccessToken() {
            return BrAccessToken;
        }

        public void setBrAccessToken(String BrAccessToken) {
            this.BrAccessToken = BrAccessToken;
        }
    }

    public static class OrderBean {

        /**
         * OrderId : 权益管理订单号
         */

        private String OrderId;

        public String getOrderId() {
            return OrderId;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }
    }

    /**
     * The code is fixed at construction with no check, so any int is accepted; the PAY_ constants
     * at the end of this class give the named values defined here.
     */
    public static class PayBean {

        private int Code;

        public PayBean(int code) {
            Code = code;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }
    }

    /**
     * The constructor fills all three fields at once; for example, new
     * AndroidToJavaScriptBean<>(false, reason, null) builds a failure result that carries no data.
     */
    public static class AndroidToJavaScriptBean<T> {


        /**
         * Success : true/false
         * Message : 成功/失败 原因
         * Data : 数据
         */

        private boolean Success;
        private String Message;
        private T Data;


        public AndroidToJavaScriptBean(boolean success, String message, T data) {
            Success = success;
            Message = message;
            Data = data;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean Success) {
            this.Success = Success;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public T getData() {
            return Data;
        }

        public void setData(T Data) {
            this.Data = Data;
        }
    }

    // JavaScript传递过来的数据(用于处理JS传递过来的数据)
    public static class JavaScriptToAndroidBean {

        /**
         * Key : IntentToOrderInfo
         * Value
         * : {"CallBackName":"IntentToOrderInfo","ShowNavigation":"HideNavigation","Data":{"OrderCode":"订单号"}}
         */

        private String Key;
        /**
         * Value holds nested JSON as text, as in the sample, so it must be parsed a second time
         * before its fields can be read.
         */
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }


    /**
     * The constructor stores code and content exactly as given, so a result with code 0 can still
     * carry content.
     */
    public static class ScanBean {


        /**
         * Code : 1/0 (1 成功,0 失败)
         * ScanContent : 具体数据
         */

        private int Code;
        private String ScanContent;

        public ScanBean(int code, String scanContent) {
            Code = code;
            ScanContent = scanContent;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int code) {
            Code = code;
        }

        public String getScanContent() {
            return ScanContent;
        }

        public void setScanContent(String scanContent) {
            ScanContent = scanContent;
        }
    }


    /**
     * 支付成功
     */
    public static final int PAY_SUCCESS = 10001;
    /**
     * 支付取消
     */
    public static final int PAY_CANCELED = 10002;
    /**
     * 支付失败
     */
    public static final int PAY_FAILURE = 10003;
    /**
     * 其他原因 (具体看错误信息)
     */
    public static final int PAY_OTHER = 20000;

    /**
     * H5加载支付信息成功(获取支付信息成功)
     */
    public static final int LOAD_PAY_INFO_SUCCESS = 1;

    /**
     * H5加载支付信息失败(获取支付信息失败)
     */
    public static final int LOAD_PAY_INFO_FAILURE = 0;



}
