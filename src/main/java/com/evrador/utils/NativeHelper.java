/*
 * Connects native game code, through its native methods, to Android services. setGameActivity must
 * run first: it stores the activity and GL view that most methods read, and it creates the
 * main-thread handler and the exit dialog. The SMS purchase flow runs in order. mmSDKInit posts
 * SDK setup and the listener to the main thread, and the listener's init callback then queues
 * initGame on the GL thread. After that, mmPay posts orders whose results return through
 * paymentCallback. Other methods read channel, pay SDK and version data from the manifest and the
 * package, and can show an exit confirmation.
 */
package com.evrador.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;
import mm.sms.purchasesdk.SMSPurchase;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NativeHelper {
	/**
	 * Set by each constructor call, so it holds the most recently built NativeHelper.
	 */
	public static Object instance = null;
	public NativeHelper() {
		instance = this;
	}

	/**
	 * Set only by setGameActivity; any method that reads it before then throws
	 * NullPointerException.
	 */
	static  Activity gameActivity = null;
	
	//MM
	private static int RESULT_CODE_PAY_FAILED = 0;
	/**
	 * These two values are the only codes passed to paymentCallback: 1 for a completed order, 0
	 * otherwise.
	 */
	static int RESULT_CODE_PAY_SUCCESS = 1;

	/**
	 * Null until setGameActivity runs. While it is null, runOnMainThread drops runnables without
	 * running them.
	 */
	private static Handler sMainThreadHandler = null;
	/**
	 * Built by mmSDKInit and passed to both smsInit and smsOrder, so mmPay needs mmSDKInit to have
	 * run first.
	 */
	static OnSMSPurchaseListener mListener = null;
	private static GLSurfaceView sGLSurfaceView = null;
	private static String mPayCode=null;

	private static final String CHANNEL_FILE = "mmiap.xml";
	/**
	 * Null means not yet loaded or parse failed, so LoadChannelID tries again on each call until
	 * it succeeds.
	 */
	private static String channelID=null;
	/**
	 * Parses the mmiap.xml resource once and caches the text of the "channel" element; returns
	 * null on an XML or IO error.
	 */
	public static String LoadChannelID(Context context) {
		if(channelID!=null){
			return channelID;
		}
		else{
			String channelXml = getResFileContent(CHANNEL_FILE, context);
			try {
				// 获取解析器的实例
				XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = parserFactory.newPullParser();
				parser.setInput(new ByteArrayInputStream(channelXml.getBytes()), "utf-8");
				// 获取当前的事件信息，这里返回的是一个Int值
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
						case XmlPullParser.START_TAG:
							// 获取标签名称
							if ("channel".equals(parser.getName())) {
								// nextText moves the parser to the end tag. The loop keeps going,
								// so a later "channel" element overwrites an earlier one.
								channelID = parser.nextText();
							}
							break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException pe) {
				channelID=null;
			} catch (IOException ie) {
				channelID=null;
			}
			return channelID;
		}
	}
	public static Object getInstance() {
		return instance;
	}

	//获取渠道号
	public static String getOrderChannelId(){
		String channel_id = "";
		try {
			ApplicationInfo appInfo = gameActivity.getPackageManager().getApplicationInfo(gameActivity.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getString returns null when the key is absent, so the result can be null as
			// well as "".
			channel_id = appInfo.metaData.getString("TDGA_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("linkup", e.getMessage());
		}
		try {
			if(getPaySDK().equals("mm")){
				String mmChannelID = NativeHelper.LoadChannelID(gameActivity);
				if(mmChannelID != null){
					channel_id = "mm_"+mmChannelID;
				}
			}
		} catch (Exception e) {
		}
		return channel_id;
	}

	/**
	 * Returns "" only when the package lookup fails, and null when the PAY_CHANNEL meta-data key
	 * is missing.
	 */
	public static String getPayChannel(){
		String paych = "";
		try {
			ApplicationInfo appInfo = gameActivity.getPackageManager().getApplicationInfo(gameActivity.getPackageName(), PackageManager.GET_META_DATA);
			paych = appInfo.metaData.getString("PAY_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("linkup", e.getMessage());
		}
		return paych;
	}
	public static String getPaySDK(){
		String paysdk = "";
		try {
			ApplicationInfo appInfo = gameActivity.getPackageManager().getApplicationInfo(gameActivity.getPackageName(), PackageManager.GET_META_DATA);
			paysdk = appInfo.metaData.getString("PAY_SDK");
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("linkup", e.getMessage());
		}
		return paysdk;
	}
	public static void openURL(String url){
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setData(Uri.parse(url));
		gameActivity.startActivity(it);
	}
	
	/**
	 * Returns -1 when the package lookup fails.
	 */
	public static int getVersionCode(){
		int versionCode = -1;
		
		try{
			PackageInfo info = gameActivity.getPackageManager().getPackageInfo( gameActivity.getApplication().getPackageName(), 0);
			versionCode = info.versionCode;
		}catch( NameNotFoundException e){
		}
		
		return versionCode;
	}
	
	public static String getVersionName(){
		String versionName = "";
		
		try{
			PackageInfo info = gameActivity.getPackageManager().getPackageInfo( gameActivity.getApplication().getPackageName(), 0);
			versionName = info.versionName;
		}catch( NameNotFoundException e){
		}
		
		return versionName;
	}
	
	/**
	 * new Handler() binds to the calling thread's looper, so the thread of the first call decides
	 * where runOnMainThread posts. Each call rebuilds the dialog for the given activity: its
	 * positive button calls nativeCloseApp, and its negative button calls nativeCancelCloseApp.
	 */
	public static void setGameActivity(Activity activity, GLSurfaceView view) {
		if (sMainThreadHandler == null) {
			sMainThreadHandler = new Handler();
		}
		
		gameActivity = activity;
		sGLSurfaceView = view;
		mGameDialog = new AlertDialog.Builder(gameActivity).create();
		mGameDialog.setButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				nativeCloseApp();
			}
		});
		mGameDialog.setButton2("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				nativeCancelCloseApp();
			}
		});

		//talkingdata
		TalkingDataGA.sPlatformType = 1;
	}

	private static AlertDialog mGameDialog = null;
	/**
	 * Created when the class loads. It shows the dialog for any message it gets, so
	 * setGameActivity must have built mGameDialog before sendCloseAppMessage is called.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			mGameDialog.setTitle("提示");
			mGameDialog.setMessage("是否退出游戏？");
			mGameDialog.show();
			return true;
		}
	});
	
	public static void sendCloseAppMessage(){
		mHandler.sendMessage(new Message());
	}
	
	public static void runOnMainThread(Runnable runnable) {
		if (sMainThreadHandler != null) {
			sMainThreadHandler.post(runnable);
		}
	}
	
	/**
	 * Queues the runnable on the GL thread. With no view set, it runs at once on the caller's
	 * thread instead.
	 */
	public static void runOnGLThread(Runnable runnable) {
		if (sGLSurfaceView != null) {
			sGLSurfaceView.queueEvent(runnable);
		} else {
			runnable.run();
		}
	}
	
	/**
	 * The posted runnable reads mPayCode when it runs, not when it is posted.
	 */
	public static void mmPay(String payCode) {
		mPayCode = payCode;
		runOnMainThread(new Runnable() {
			public void run() {
				SMSPurchase.getInstance().smsOrder(gameActivity, mPayCode,
						mListener);
			}
		});
	}
	
	public static void mmSDKInit() {
		// mm初始化
		runOnMainThread(new Runnable() {
			public void run() {
				try {
					SMSPurchase.getInstance().setAppInfo(Constant.APP_ID, Constant.APP_KEY);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// mm支付（监听器）
		runOnMainThread(new Runnable() {
			public void run() {
				try {

					mListener = new OnSMSPurchaseListener() {
						
						@Override
						public void onInitFinish(int code) {
							// Queues initGame on the GL thread whatever init code the SDK reports.
							NativeHelper.runOnGLThread(new Runnable() {
								@Override
								public void run() {

									NativeHelper.initGame();
								}
							});
						}


						@Override
						public void onBillingFinish(int code, HashMap info) {
							// info为返回的各种信息
							if (code == PurchaseCode.ORDER_OK || code == PurchaseCode.ORDER_OK_TIMEOUT) {
								paymentCallback(RESULT_CODE_PAY_SUCCESS);
							} else {
								paymentCallback(RESULT_CODE_PAY_FAILED);
							}
						}
						
					};

					SMSPurchase.getInstance().smsInit(gameActivity, mListener);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	

	/**
	 * Loads the named resource through the class loader of the context's class. It joins lines
	 * with no separator and returns null if the resource is missing or a read fails.
	 */
	public static String getResFileContent(String fileName, Context context) {
		String resContent = null;
		ClassLoader loader = context.getClass().getClassLoader();
		InputStream is = loader.getResourceAsStream(fileName);
		if (is != null) {
			StringBuilder strBuffer = new StringBuilder();
			BufferedReader bufReader = new BufferedReader(new InputStreamReader(
					is));
			try {
				while (bufReader.ready()) {
					strBuffer.append(bufReader.readLine());
				}
				bufReader.close();
			} catch (IOException e) {
				return resContent;
			}
			resContent = strBuffer.toString();
		}

		return resContent;
	}

	/**
	 * Implemented in native code; they can run only after the native library is loaded.
	 */
	public static native void nativeOnWindowFocusChanged(boolean hasFocus);
	public static native void nativeCloseApp();
	public static native void nativeCancelCloseApp();
	public static native void paymentCallback(int resultCode);
	public static native void initGame();
}
