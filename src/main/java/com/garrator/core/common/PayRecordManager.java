/*
 * Verifies paid orders and uploads payment records, with all shared state held in static fields.
 * onOrderPaid checks the sign against HashUtil.hash of the game id, then startVerify stores the
 * order in statics. It then runs VerifyThread off the main thread, which posts 1 or 0 to
 * mainHandler; uploadByType turns that into a pass or fail report. Records go through submitIfNew
 * or uploadPayRecord, and a failed upload is cached in pendingRecord. That record is resent after
 * a random delay by the 10001 message, or when PendingRecordInitListener fires. mainHandler runs
 * on the main looper, so results and retries are handled on the main thread.
 */
package com.garrator.core.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.garrator.core.connection.VerifyConnection;
import com.garrator.core.listener.InitListener;
import com.garrator.core.model.order.OrderInfo;
import com.garrator.core.model.order.PayRecord;
import com.garrator.core.model.payload.FailReportRequest;
import com.garrator.core.model.payload.PassReportRequest;
import com.garrator.core.model.payload.PayInfo;
import com.garrator.core.net.ApiCallback;
import com.garrator.core.net.ApiClient;
import com.garrator.core.state.PayState;
import com.garrator.core.store.RecordStore;
import com.garrator.core.util.HashUtil;
import com.garrator.core.util.PrefsUtil;
import com.garrator.core.util.SdkConfig;

import java.util.Random;

@SuppressLint({"UseValueOf", "DefaultLocale"})
public class PayRecordManager {
	public Context context;
	// Bound to the main looper, so handleMessage runs on the main thread whichever thread sends to
	// it, including VerifyThread.
	static Handler mainHandler;
	// VerifyThread assigns this before verifying and before posting its result, so uploadByType
	// reads the connection that produced that result.
	static VerifyConnection verifyConnection;
	// Holds a single record: a later failed upload overwrites an earlier one, and only a
	// successful upload of this same object clears it.
	static PayRecord pendingRecord; // 待缓存的历史记录
	// Read by uploadByType when a verification result arrives; while it is null, results are
	// ignored.
	private static OrderInfo pendingOrder; // 当前待验证的订单

	private static InitListener initListener; // 初始化回调

	static {
		pendingRecord = null;
		// Created in the static initializer, so the handler exists before any method posts to it;
		// getMainLooper works from any thread.
		mainHandler = new MainHandler(Looper.getMainLooper());
	}

	/**
	 * 历史交易记录缓存上传
	 *
	 * @param context
	 * @param record
	 */
	public static void submitIfNew(Context context, PayRecord record) {
		if (record == null) {
			return;
		}

		String orderNo = record.getOrderNo();
		// A literal text "null" is rejected the same way as an empty order number.
		if (TextUtils.isEmpty(orderNo) || orderNo.equals("null")) {
			return;
		} // 无用支付记录不传

		// RecordStore is the same store onOrderPaid adds to; a record whose id is already present
		// is not sent again.
		if (RecordStore.getInstance(context).contains(record.getRecordId())) {
			return;
		} // 已上传完成的支付记录不传

		PayRecordManager.uploadPayRecord(context, record);
	}

	/**
	 * 本地校验支付签名，通过后记录并开始验证
	 *
	 * @param context
	 * @param orderInfo
	 */
	public static void onOrderPaid(Context context, OrderInfo orderInfo) {
		if (orderInfo == null) {
			return;
		}

		PayInfo payInfo = orderInfo.getPayInfo(); // 支付信息
		if (payInfo == null) {
			return;
		}

		// The sign is upper-cased and then compared exactly with the hash, so a mismatch stops the
		// flow before any state is stored.
		String sign = payInfo.getSign().toUpperCase();
		String confSign = HashUtil.hash(payInfo.getGameId());
		if (!confSign.equals(sign)) {
			return;
		} // 本地验证sign是否对得上

		// Pay time and store entry are written only after the sign matches, and before
		// verification starts.
		PrefsUtil.putLong(context, SdkConfig.KEY_PAY_TIME, System.currentTimeMillis());
		RecordStore.getInstance(context).add(payInfo.getChannelId());
		PayRecordManager.startVerify(context, orderInfo);
	}

	/**
	 * @param type
	 *            0-失败 非0-成功
	 */
	private static void uploadByType(int type) {

		if (pendingOrder == null) {
			return;
		}

		// Any non-zero type counts as a pass; VerifyThread only ever sends 1 or 0, and 10001 is
		// handled before this method is reached.
		if (type != 0) {
			// In both branches a report is sent only when the connection returned non-null data;
			// otherwise nothing is reported for the order.
			if (verifyConnection.getReceived(-1) != null) {
				PassReportRequest request = new PassReportRequest();
				request.setData(verifyConnection.getReceived(-1));
				request.setChannelId(pendingOrder.getPayInfo().getChannelId() + "");
				request.setOrderId(pendingOrder.getOrderId());
				// Init.context is set to the application context in the VerifyThread constructor,
				// so it is available here.
				ApiClient.reportPass(Init.context, request,
						new PassReportCallback());
			}
		} else {
			if (verifyConnection.getReceived(-1) != null) {
				FailReportRequest request = new FailReportRequest();
				request.setOrderId(pendingOrder.getOrderId());
				request.setChannelId(pendingOrder.getPayInfo().getChannelId() + "");
				request.setData(verifyConnection.getReceived(-1));
				ApiClient.reportFail(Init.context, request,
						new FailReportCallback());
			}
		}
	}

	/**
	 * 初始化监听器
	 */
	public static void registerListener(Context context) {

		// PendingRecordInitListener.onInit uploads any cached pendingRecord, so a record that
		// failed before init gets another attempt.
		initListener = new PendingRecordInitListener(context);
		ApiClient.addInitListener(context, initListener);
	}

	/** 上传历史支付记录 */
	public static void uploadPayRecord(Context context,
			final PayRecord record) {
		// Only the empty check is done here; retries from the handler and the init listener skip
		// the other filters in submitIfNew.
		if (TextUtils.isEmpty(record.getOrderNo())) {
			return;
		}
		ApiClient.uploadPayRecord(context, record,
				new RecordUploadCallback(context, record));
	}

	/**
	 * 开始验证
	 * 
	 * @param context
	 * @param orderInfo
	 */
	public static void startVerify(Context context, OrderInfo orderInfo) {
		// Precondition: orderInfo and its PayInfo are non-null; onOrderPaid checks both, but other
		// callers must do so themselves.
		PayInfo payInfo = orderInfo.getPayInfo();
		pendingOrder = orderInfo; // 支付标记
		String gameId = payInfo.getGameId(); // 游戏ID
		// VerifyThread reads these two statics inside run, so a second startVerify before the
		// thread runs changes what the first thread verifies.
		SdkConfig.currentOrderId = orderInfo.getOrderId();// 记录订单
		PayState.channelId = payInfo.getChannelId(); // 当前频道标记
		String extra = payInfo.getExtra(); // 附加信息
		new VerifyThread(context, gameId, extra).start();
	}

	/**
	 * 延迟发送 
	 * 
	 */
	public void scheduleRetry(Context ctx) {
		this.context = ctx;
		Message message = new Message(); // 设置message标记
		// 10001 marks a retry; verification results use 0 and 1, so the two kinds of message do
		// not collide in handleMessage.
		message.what = 10001;
		message.obj = ctx;
		// nextInt(15) gives 0–14, so the delay is 0–14 whole seconds; a draw of 7 gives 7000 ms.
		// The record sent is whatever pendingRecord holds when the message arrives.
		mainHandler.sendMessageDelayed(message, new Random().nextInt(15) * 1000); // 执行
	}

	/** 主线程：10001 重发待上传记录；其他为验证结果 */
	static final class MainHandler extends Handler {
		MainHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 10001) {
				if (pendingRecord != null) {
					uploadPayRecord((Context) msg.obj, pendingRecord);
				}
			} else {
				uploadByType(msg.what);
			}
		}
	}

	/** 初始化完成后上传待上传记录 */
	static final class PendingRecordInitListener implements InitListener {
		private final Context context;

		PendingRecordInitListener(Context context) {
			this.context = context;
		}

		@Override
		public void onInit() {
			if (pendingRecord != null) {
				uploadPayRecord(context, pendingRecord);
			}
		}
	}

	/** 上传结果：失败则缓存并延迟重发 */
	static final class RecordUploadCallback implements ApiCallback {
		private final Context context;
		private final PayRecord record;

		RecordUploadCallback(Context context, PayRecord record) {
			this.context = context;
			this.record = record;
		}

		@Override
		public void onResult(boolean success, String answer) {
			if (success) {
				// An identity check: if a newer failed record has replaced the cache meanwhile, it
				// is kept for its own retry.
				if (pendingRecord == record) {
					pendingRecord = null;
				}
			} else {
				// Every failure caches the record and schedules another delayed attempt, so
				// retries repeat until an upload succeeds.
				pendingRecord = record;
				new PayRecordManager().scheduleRetry(context);
			}
		}
	}

	/** 验证订单，结果发往主线程：0-失败 非0-成功 */
	static final class VerifyThread extends Thread {
		private final String gameId;
		private final String extra;

		VerifyThread(Context context, String gameId, String extra) {
			// Runs on the calling thread and stores the application context, which uploadByType
			// later passes to ApiClient.
			Init.context = context.getApplicationContext();
			this.gameId = gameId;
			this.extra = extra;
		}

		@Override
		public void run() {
			VerifyConnection connection = new VerifyConnection();
			verifyConnection = connection;
			boolean paid;
			try {
				paid = connection.verify(gameId, SdkConfig.currentOrderId, PayState.channelId, extra);
			} catch (Exception e) {
				Log.e("PayRecordManager", "verify failed", e);
				paid = false;
			}
			mainHandler.sendEmptyMessage(paid ? 1 : 0);
		}
	}

	// Report outcomes are only logged; nothing is retried or cached.
	static final class PassReportCallback implements ApiCallback {
		@Override
		public void onResult(boolean success, String answer) {
			Log.d("PayRecordManager", "pass report: " + success + " " + answer);
		}
	}

	static final class FailReportCallback implements ApiCallback {
		@Override
		public void onResult(boolean success, String answer) {
			Log.d("PayRecordManager", "fail report: " + success + " " + answer);
		}
	}
}
