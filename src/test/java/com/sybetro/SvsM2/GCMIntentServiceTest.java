/*
 * Drives GCMIntentService by building GCM's REGISTRATION and RECEIVE intents directly and handling
 * them on the test thread. A local PushServer records the registration posts. A started SvsM2
 * supplies the static ad manager and the top-activity flag, so pushes stay hidden unless a test
 * pauses the game first. Results are read from the server's list, the shadow NotificationManager,
 * shown toasts and the SvsM2 log tag.
 */
package com.sybetro.SvsM2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {
	/**
	 * The GCM stub dispatches on these two actions; any other action is ignored.
	 */
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	Application app;
	PushServer server;
	ActivityController<SvsM2> game;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new PushServer();
		// setup() runs create, start and resume, so s_pAdManager is set and s_isTopActivity is
		// true before each test.
		game = Robolectric.buildActivity(SvsM2.class).setup();
	}

	@After
	public void tearDown() {
		// Frees the listening port so the next test's server can bind it again.
		server.stop();
	}

	/** Plays GCM: extras are names and values in turn. */
	static void gcm(String action, String... extras) {
		Intent intent = new Intent(action);
		// Extras are name and value pairs: "registration_id", "reg-1" becomes one string extra,
		// and an odd count throws.
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		// handleIntent runs onHandleIntent synchronously, so its effects are visible on return.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	Notification notification(int id) {
		// Returns the notification posted under that id, or null if none was posted.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	@Test
	public void registrationIdReachesPushServerWithDeviceIdElseAndroidId() {
		// No device id is set yet, so the first registration falls back to the Android id
		// android-1.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		gcm(REGISTRATION, "registration_id", "reg-1");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("device-2");
		gcm(REGISTRATION, "registration_id", "reg-2");

		// Registrations are compared in arrival order; the second carries device-2 once the device
		// id exists.
		assertEquals(List.of(Map.of("serial", "android-1", "code", "WRA0026", "gcmid", "reg-1"),
				Map.of("serial", "device-2", "code", "WRA0026", "gcmid", "reg-2")), server.m_pRegistrations);
	}

	@Test
	public void nothingIsSentWithoutAdManager() {
		// Without a manager there is nothing to send through, so the server records nothing.
		SvsM2.s_pAdManager = null;
		gcm(REGISTRATION, "registration_id", "reg-3");
		assertTrue(server.m_pRegistrations.isEmpty());
	}

	@Test
	public void pushWhilePausedPostsNotificationThatOpensTheGame() {
		// Pausing clears s_isTopActivity, which lets the push become a notification.
		game.pause();
		gcm(RECEIVE, "push_message", "hello", "push_message_id", "7");
		Notification posted = notification(7);
		assertEquals("SvsM2", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("hello", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(SvsM2.class.getName(), open.getComponent().getClassName());
		// CLEAR_TOP with SINGLE_TOP brings back an existing game instance instead of stacking a
		// new one.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, open.getFlags());
	}

	@Test
	public void pushWithLinkAndNoIdOpensTheLinkUnderIdZero() {
		game.pause();
		gcm(RECEIVE, "push_message", "sale", "push_message_link", "http://example.com/sale");
		Intent open = shadowOf(notification(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("http://example.com/sale"), open.getData());
		// A link opens a browser view intent in a new task instead of the game.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags());
	}

	@Test
	public void nothingIsShownWhileTheGameIsOnTop() {
		// The game is still resumed from setUp, so no notification is posted under id 0.
		gcm(RECEIVE, "push_message", "hello");
		assertNull(notification(0));
	}

	@Test
	public void toastTypeAlsoShowsTheToast() throws InterruptedException {
		game.pause();
		gcm(RECEIVE, "push_message", "hello", "push_ui_type", "1");
		// The toast appears asynchronously, so this polls up to 500 times at 10 ms each (about 5
		// s), idling the main looper each round so posted work runs.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(Gravity.CENTER_VERTICAL, toast.getGravity());
		assertEquals("[ SvsM2 ]", ((TextView) toast.getView().findViewById(R.id.tv_title)).getText().toString());
		assertEquals("hello", ((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString());
		// The toast type is shown in addition to the notification, not instead of it.
		assertNotNull(notification(0));
	}

	@Test
	public void housekeepingIntentsReachTheirCallbacks() {
		// Each intent takes a different stub branch: unregistered, deleted messages with the count
		// parsed as 3, an ordinary error, and the recoverable SERVICE_NOT_AVAILABLE.
		gcm(REGISTRATION, "unregistered", "reg-1");
		gcm(RECEIVE, "message_type", "deleted_messages", "total_deleted", "3");
		gcm(REGISTRATION, "error", "ACCOUNT_MISSING");
		gcm(REGISTRATION, "error", "SERVICE_NOT_AVAILABLE");
		List<String> logged = ShadowLog.getLogsForTag("SvsM2").stream().map(item -> item.msg).collect(Collectors.toList());
		// Passing the whole log as the message shows what was logged when an entry is missing.
		assertTrue(logged.toString(), logged.containsAll(List.of("삭제된 ID : reg-1", "Deleted Messages (Count : 3)",
				"Error : ACCOUNT_MISSING", "Recoverable Error : SERVICE_NOT_AVAILABLE")));
	}
}
