/*
 * Runs the pay-record core under Robolectric against a local PayServer. Before each test,
 * SdkConfig.serverUrl is pointed at that server and the manager's pending record is cleared.
 * ApiClient answers on the main looper, so each check that waits on the server goes through await,
 * which idles the looper until a condition holds. The server logs each request as its path, a
 * space and the JSON body, and received parses that entry back. The tests cover which records get
 * uploaded, the retry of a failed upload, the sending of a waiting record, and the sign check,
 * recording, verification and report of a paid order.
 */
package com.garrator.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.garrator.core.model.order.OrderInfo;
import com.garrator.core.model.order.PayRecord;
import com.garrator.core.model.payload.PayInfo;
import com.garrator.core.store.RecordStore;
import com.garrator.core.util.PrefsUtil;
import com.garrator.core.util.SdkConfig;
import com.garrator.payserver.PayServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The pay-record core against the stand-in pay server on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class PayRecordManagerTest {
	/** MD5 of the game id 1001, as a caller signs it */
	private static final String SIGN_1001 = "b8c37e33defde51cf91e1e03e51657da";

	/**
	 * Robolectric gives each test a fresh application, so its preferences start empty.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private PayServer server;

	@Before
	public void setUp() throws Exception {
		// A new server per test, so received starts empty and indexes count from 0 in each test.
		server = new PayServer();
		SdkConfig.serverUrl = server.url();
		// The pending record is a static field, so a value left by an earlier test is cleared
		// here.
		PayRecordManager.pendingRecord = null;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until done holds, while the client's threads talk to the server. */
	private void await(BooleanSupplier done) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep followed by a looper idle, about five seconds,
		// before the assertion below fails the test.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private JSONObject received(int index, String path) throws Exception {
		String entry = server.received.get(index);
		// The entry must begin with the path and a space; the text after that space is parsed as
		// the JSON body.
		assertTrue(entry, entry.startsWith(path + " "));
		return new JSONObject(entry.substring(path.length() + 1));
	}

	@Test
	public void submitIfNewSendsOnlyNewRecordsWithAnOrderNumber() throws Exception {
		// Record 5 is stored as done beforehand. Of the five calls, only record 6 is expected to
		// reach the server; null, an empty order number, the text "null" and the stored id 5 are
		// expected to be skipped.
		RecordStore.getInstance(context).add(5);
		PayRecordManager.submitIfNew(context, null);
		PayRecordManager.submitIfNew(context, new PayRecord(1, ""));
		PayRecordManager.submitIfNew(context, new PayRecord(2, "null"));
		PayRecordManager.submitIfNew(context, new PayRecord(5, "o5"));
		PayRecordManager.submitIfNew(context, new PayRecord(6, "o6"));
		await(() -> server.received.size() == 1);
		JSONObject record = received(0, "/payRecord");
		assertEquals("o6", record.getString("orderNo"));
		assertEquals(6, record.getInt("recordId"));
	}

	@Test
	public void failedUploadWaitsAndIsSentAgainAfterItsDelay() throws Exception {
		// A server that has been started and then stopped leaves a URL whose port refuses
		// connections, so the first upload fails.
		PayServer down = new PayServer();
		down.stop();
		SdkConfig.serverUrl = down.url();
		PayRecord record = new PayRecord(7, "o7");
		// After the failure, the record is expected to become the manager's pending record, with a
		// retry scheduled on the main looper.
		PayRecordManager.uploadPayRecord(context, record);
		// a retry drawn with no delay runs at once and fails again: wait for one that is due later
		await(() -> PayRecordManager.pendingRecord == record && shadowOf(Looper.getMainLooper())
				.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
		// With the server back, another record is uploaded while record 7 is still pending; o9 is
		// expected to arrive first, and 7 to stay pending.
		SdkConfig.serverUrl = server.url();
		PayRecordManager.uploadPayRecord(context, new PayRecord(9, "o9"));
		await(() -> server.received.size() == 1);
		await(() -> PayRecordManager.pendingRecord == record);
		// Advancing the looper's clock by 15 seconds should run the pending retry, which sends
		// record 7 and clears the pending slot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		await(() -> PayRecordManager.pendingRecord == null);
		// Index 1, because o9 was received first.
		assertEquals("o7", received(1, "/payRecord").getString("orderNo"));
	}

	@Test
	public void readyClientSendsTheWaitingRecord() throws Exception {
		// A record left waiting is expected to be sent, and the slot cleared, once the listener is
		// registered.
		PayRecordManager.pendingRecord = new PayRecord(8, "o8");
		PayRecordManager.registerListener(context);
		await(() -> PayRecordManager.pendingRecord == null);
		assertEquals("o8", received(0, "/payRecord").getString("orderNo"));
	}

	@Test
	public void orderWithWrongSignIsNotRecordedOrVerified() {
		// The sign is the expected hex with an extra leading 0, so it cannot match. The order must
		// then leave no pay time and no stored id for channel 3.
		PayRecordManager.onOrderPaid(context, new OrderInfo("o1", new PayInfo("1001", 3, "0" + SIGN_1001, "")));
		assertFalse(context.getSharedPreferences(PrefsUtil.PREFS_NAME, 0).contains(SdkConfig.KEY_PAY_TIME));
		assertFalse(RecordStore.getInstance(context).contains(3));
	}

	@Test
	public void signedOrderIsRecordedVerifiedAndReported() throws Exception {
		PayRecordManager.onOrderPaid(context, new OrderInfo("o1", new PayInfo("1001", 3, SIGN_1001, "x")));
		// A stored pay time above 0 shows that the order was recorded, and the channel id 3 is the
		// value expected in RecordStore.
		assertTrue(context.getSharedPreferences(PrefsUtil.PREFS_NAME, 0).getLong(SdkConfig.KEY_PAY_TIME, 0) > 0);
		assertTrue(RecordStore.getInstance(context).contains(3));
		// Two requests are expected: the verify call and then its report.
		await(() -> server.received.size() == 2);
		JSONObject verify = received(0, "/verify");
		assertEquals("o1 3 1001 x", verify.getString("orderId") + " " + verify.getInt("channelId") + " "
				+ verify.getString("gameId") + " " + verify.getString("extra"));
		JSONObject report = received(1, "/report/fail");
		assertEquals("o1 3", report.getString("orderId") + " " + report.getString("channelId"));
		// The report's data field is JSON text holding the verify answer. o1 was never marked
		// paid, so paid is false and the report goes to /report/fail.
		assertFalse(new JSONObject(report.getString("data")).getBoolean("paid"));

		// Once o2 is marked paid, the server answers paid true, so o2's report is expected at
		// /report/pass, after the first order's two requests (indexes 2 and 3).
		server.markPaid("o2");
		PayRecordManager.onOrderPaid(context, new OrderInfo("o2", new PayInfo("1001", 4, SIGN_1001, "")));
		await(() -> server.received.size() == 4);
		report = received(3, "/report/pass");
		assertEquals("o2 4", report.getString("orderId") + " " + report.getString("channelId"));
		assertTrue(new JSONObject(report.getString("data")).getBoolean("paid"));
	}
}
