/*
 * Stand-in for the Alipay app-pay SDK (a payment service that can't be had here): only the members
 * this app calls. It never takes money and never reports a payment: every payV2 answers as if the
 * user left the Alipay cashier without paying (resultStatus "6001", user cancelled).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus Alipay uses for "the user cancelled". */
    public static final String RESULT_STATUS_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Would show the Alipay cashier for this order string and block until it closes; here it
     * returns at once, unpaid: {resultStatus=6001, memo=用户中途取消, result=""}.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", RESULT_STATUS_USER_CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
