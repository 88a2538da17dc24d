/*
 * Robolectric tests that run the sealinkup activity through its startup and then check the game's
 * Java side by the log lines the billing, analytics and engine libraries write. The log is cleared
 * after startup and read back by tag with told, so each assertion sees only what its own test
 * caused. With Robolectric's paused main looper, work posted to it runs only when the test idles
 * it, so tests idle after each NativeHelper call before they look at the log or a dialog.
 */
package com.evrador.utils;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.ms.hlhdllk.sealinkup;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import mm.sms.purchasesdk.PurchaseCode;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The game started as its host starts it, then driven as its native side drives it. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets a fresh controller and
	 * activity.
	 */
	private final ActivityController<sealinkup> game = Robolectric.buildActivity(sealinkup.class);
	private sealinkup activity;

	@Before
	public void start() {
		// setup runs create, start, postCreate, resume and visible; the clear then drops lines
		// logged during startup, such as the first analytics onResume.
		activity = game.setup().get();
		ShadowLog.clear();
	}

	/** What was logged under the tag, in order. */
	public static List<String> told(String tag) {
		// Only each entry's message is kept, in logged order, and the list is a snapshot that
		// later log lines don't change.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void startShowsTheGameViewAndPassesFocusOn() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The GL view is expected directly as child 0, with no wrapping layout around it.
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertSame(activity, NativeHelper.gameActivity);
		// Losing and then regaining focus must reach native code once each, in that order.
		game.windowFocusChanged(false).windowFocusChanged(true);
		assertEquals(asList("nativeOnWindowFocusChanged false", "nativeOnWindowFocusChanged true"), told("cocos2dcpp"));
	}

	@Test
	public void pauseAndResumeReachBothAnalytics() {
		// Advancing the paused clock by 90 s after the startup onResume makes the session exactly
		// 90 s, so the pause reports d=90.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(90));
		// The resume starts a new session that is never ended, so only one "^s" line appears.
		game.pause().resume();
		assertEquals(asList("onPause", "onResume"), told("TalkingDataGA"));
		assertEquals(asList("^s {d=90}"), told("GARDEVIA"));
	}

	@Test
	public void leavingAsksAndTellsTheChoice() {
		NativeHelper.sendCloseAppMessage();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
		// Positive confirms leaving and negative cancels, and each reaches native code as its own
		// call.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		NativeHelper.sendCloseAppMessage();
		idle();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(asList("nativeCloseApp", "nativeCancelCloseApp"), told("cocos2dcpp"));
	}

	@Test
	public void billingStartsBeforeTheGame() {
		NativeHelper.mmSDKInit();
		idle();
		// Billing must get its app info and be initialised before initGame reaches native code.
		assertEquals(asList("setAppInfo YOUR_MM_APP_ID YOUR_MM_APP_KEY", "smsInit"), told("SMSPurchase"));
		assertEquals(asList("initGame"), told("cocos2dcpp"));
	}

	@Test
	public void onlyAnOrderThatIsOkPays() {
		NativeHelper.mmSDKInit();
		idle();
		NativeHelper.mmPay("30000001");
		idle();
		// The order itself was answered ORDER_UNPAID and gave paymentCallback 0, while ORDER_OK
		// and ORDER_OK_TIMEOUT must both count as paid and give 1.
		NativeHelper.mListener.onBillingFinish(PurchaseCode.ORDER_OK, new HashMap());
		NativeHelper.mListener.onBillingFinish(PurchaseCode.ORDER_OK_TIMEOUT, new HashMap());
		// Index 2 follows the setAppInfo and smsInit lines.
		assertEquals("smsOrder 30000001", told("SMSPurchase").get(2));
		assertEquals(asList("initGame", "paymentCallback 0", "paymentCallback 1", "paymentCallback 1"), told("cocos2dcpp"));
	}

	@Test
	public void channelComesFromTheManifestAndTheBillingFile() {
		assertEquals("mm_1000000001", NativeHelper.getOrderChannelId());
		assertEquals("sms", NativeHelper.getPayChannel());
		assertEquals("mm", NativeHelper.getPaySDK());
	}

	@Test
	public void versionComesFromTheManifest() {
		assertEquals(1, NativeHelper.getVersionCode());
		assertEquals("1.0", NativeHelper.getVersionName());
	}

	@Test
	public void openURLStartsAView() {
		NativeHelper.openURL("http://example.com/page");
		// The intent must be started from this activity for getNextStartedActivity to return it.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://example.com/page"), intent.getData());
	}
}
