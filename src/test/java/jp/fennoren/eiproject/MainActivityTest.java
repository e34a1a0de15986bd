/*
 * Checks the static calls a Unity script makes on MainActivity. Each test launches the manifest's
 * launcher activity afresh and drives the static methods. It then idles the main looper so queued
 * view changes run, and reads the content view, broadcasts, alarms or notifications through
 * Robolectric shadows. Setup first clears the static flags and views, since Robolectric keeps
 * classes between tests. Content child 0 is expected to be the Unity player, followed by one
 * container per kind of ad view in the order first shown.
 */
package jp.fennoren.eiproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

import jp.co.voyagegroup.android.fluct.jar.FluctView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class MainActivityTest
{
	private Application app;
	private MainActivity activity;

	@Before
	public void launchFromManifest() throws Exception
	{
		// The plug-in's state is static, and Robolectric keeps classes between tests.
		MainActivity.bInitBannerView = false;
		MainActivity.bInitIconView = false;
		// These two fields are private, so reflection nulls them; if left set, they would still
		// hold views made for the previous test's activity.
		for (String name : new String[] {"zucksView", "zucksViewBanner"}) {
			Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Class.forName builds whatever class the manifest names as launcher; asSubclass throws
		// ClassCastException if that class is not a MainActivity.
		activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch).setup().get();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity's content: the Unity player first, then each container added by the plug-in. */
	private ViewGroup content()
	{
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	@Test
	public void launcherActivityIsUnitysCurrentActivity()
	{
		assertSame(activity, UnityPlayer.currentActivity);
		assertTrue(content().getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void bannerShowsAtItsOffsetOnceContainedAndHides()
	{
		// Hiding before any init must add nothing: the content still holds only the Unity player.
		MainActivity.hideBanner();
		idle();
		assertEquals(1, content().getChildCount());

		MainActivity.initBanner(12, 34);
		MainActivity.showBanner();
		idle();
		LinearLayout container = (LinearLayout) content().getChildAt(1);
		FluctView banner = (FluctView) container.getChildAt(0);
		assertEquals("ad 0000002126", banner.getText().toString());
		// The init offsets (12, 34) are expected as the banner's left and top padding, not as
		// layout margins or a position.
		assertEquals(12, banner.getPaddingLeft());
		assertEquals(34, banner.getPaddingTop());

		// Hiding and showing again must reuse the same container, so the content count stays 2,
		// while a fresh banner replaces the old one as its only child.
		MainActivity.hideBanner();
		MainActivity.showBanner();
		idle();
		assertEquals(2, content().getChildCount());
		assertEquals(1, container.getChildCount());
		assertNotSame(banner, container.getChildAt(0));
	}

	@Test
	public void iconShowsInItsOwnContainerAndHides()
	{
		// The banner is shown first so that the icon's container lands at index 2, after the
		// banner's at 1.
		MainActivity.initBanner(0, 0);
		MainActivity.showBanner();
		MainActivity.initIcon(5, 6);
		MainActivity.showIcon();
		idle();
		LinearLayout container = (LinearLayout) content().getChildAt(2);
		FluctView icon = (FluctView) container.getChildAt(0);
		assertEquals("ad 0000002137", icon.getText().toString());
		assertEquals(5, icon.getPaddingLeft());
		assertEquals(6, icon.getPaddingTop());

		MainActivity.hideIcon();
		idle();
		assertEquals(0, container.getChildCount());
		// Hiding the icon empties only its own container; the banner's container keeps its one
		// view.
		assertEquals(1, ((ViewGroup) content().getChildAt(1)).getChildCount());
	}

	@Test
	public void galleryRefreshAsksTheScannerForEachCameraFile() throws Exception
	{
		// The broadcast's data is expected to be Uri.fromFile of the saved file, a file-scheme Uri
		// built from its path.
		File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/shot.png");
		picture.getParentFile().mkdirs();
		picture.createNewFile();
		MainActivity.GalleryRefresh();
		Intent sent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.getAction());
		assertEquals(Uri.fromFile(picture), sent.getData());
	}

	@Test
	public void pushTestCancelsTheNoticeAndAlarmsTimeAlarmIn30Seconds()
	{
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notice already posted under id 1 is expected to be cancelled by PushTest.
		nm.notify(1, new Notification());
		// The trigger must lie between before + 30000 and the time after the call + 30000 ms,
		// which tolerates however long PushTest takes to run.
		long before = System.currentTimeMillis();
		MainActivity.PushTest();

		assertNull(shadowOf(nm).getNotification(1));
		ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// RTC_WAKEUP means the trigger is wall-clock time, so it can be compared with
		// System.currentTimeMillis.
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertTrue(alarm.getTriggerAtMs() >= before + 30000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 30000);
		assertEquals(TimeAlarm.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void firedAlarmPostsNoticeOneThatOpensTheLauncher() throws Exception
	{
		// Calling twice and firing every scheduled alarm, whether one or two remain, must still
		// leave a single notification, because each posts under id 1.
		MainActivity.PushTest();
		MainActivity.PushTest();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
			alarm.operation.send();
		}
		idle();

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
		Notification notice = shadowOf(nm).getNotification(1);
		// The icon is matched by resource entry name, so the check does not depend on generated
		// resource ids.
		assertEquals("app_banner", app.getResources().getResourceEntryName(notice.icon));
		assertEquals("asdfadsfadsadsfadsfads", notice.tickerText);
		assertEquals("Visit our homepage", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("http://www.homepage.example", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notice is expected to open MainActivity through an explicit component.
		assertEquals(MainActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
