/* Stand-in for the SMS billing service's result codes, which no registry serves; the values are its own. */
package mm.sms.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 1;
	public static final int ORDER_OK = 2;
	public static final int ORDER_OK_TIMEOUT = 3;
	public static final int ORDER_UNPAID = 4;
}
