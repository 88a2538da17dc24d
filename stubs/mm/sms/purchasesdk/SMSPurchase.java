/*
 * Stand-in for the SMS billing service, which no registry serves: it logs each call under tag
 * SMSPurchase, finishes init at once and answers every order unpaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		Log.i("SMSPurchase", "setAppInfo " + appId + " " + appKey);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		Log.i("SMSPurchase", "smsInit");
		listener.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener) {
		Log.i("SMSPurchase", "smsOrder " + payCode);
		listener.onBillingFinish(PurchaseCode.ORDER_UNPAID, new HashMap());
	}
}
