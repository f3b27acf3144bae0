/*
 * Shared constants: a broadcast action string, an API status value, three request codes and six
 * key strings.
 */
package com.zenvatra.app.bean;

/**
 * 常量类
 */
public class Constants {
    public static final String INTENT_ACTION_LOGOUT = "com.zenvatra.app.bean.action.LOGOUT";
    public static final String API_STATUS_OK = "ok";
    /**
     * Distinct values 1 to 3, so a result handler can tell the three requests apart.
     */
    public static final int REQUESTCODE_UPLOADAVATAR_CAMERA = 1;
    public static final int REQUESTCODE_UPLOADAVATAR_LOCATION = 2;
    public static final int REQUESTCODE_UPLOADAVATAR_CROP = 3;

    public static final String APPLICANT_ID = "applicantId";
    public static final String IS_UPDATE_ORDER = "is_update_order";
    public static final String TRY_ID = "try_id";
    public static final String REPORT_ID = "reportId";
    public static final String HAS_DATA = "has_data";
    public static final String APPROVAL_STATUS = "approval_status";
}
