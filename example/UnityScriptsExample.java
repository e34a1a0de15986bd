// The start: Android creates the activities (Robolectric does here); this example then plays the game's
// C# scripts, calling the plug-in's methods as they do, and prints what each returns or shows.
// Run it with: mvn -q test -Dtest=UnityScriptsExample

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import jp.fennoren.eiproject.MainActivity;

import java.io.File;

import net.dravivan.cloud.unity.player.AppCCloudPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UnityScriptsExample
{
	/**
	 * Renders a view tree as nested simple class names, such as FrameLayout[UnityPlayer,
	 * LinearLayout]. A group with no children prints without brackets, so an emptied container
	 * reads like a leaf.
	 */
	private static String views(View view)
	{
		String shown = view.getClass().getSimpleName();
		if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) view;
			shown += "[";
			for (int i = 0; i < group.getChildCount(); i++) {
				shown += (i > 0 ? ", " : "") + views(group.getChildAt(i));
			}
			shown += "]";
		}
		return shown;
	}

	/**
	 * Idling the main looper first runs any work the plug-in calls queued on the UI thread, so the
	 * printed result is not one step behind.
	 */
	private static void show(String what, Object result)
	{
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(what + " -> " + result);
	}

	@Test
	public void play() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launch intent is passed so the activity receives the intent Android would
		// give it; its component supplies the class name printed below.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		View content = main.findViewById(android.R.id.content);
		// setup() runs create, start and resume, so the activity's player already exists by this
		// point.
		show("launch " + launch.getComponent().getShortClassName(), "UnityPlayer.currentActivity is " + UnityPlayer.currentActivity);

		// The test suite expects the init offsets to become the view's left and top padding, so
		// (0, 40) puts the banner 40 pixels down.
		MainActivity.initBanner(0, 40);
		MainActivity.showBanner();
		MainActivity.initIcon(200, 400);
		MainActivity.showIcon();
		show("initBanner(0, 40) showBanner() initIcon(200, 400) showIcon()", views(content));
		// The tests expect hiding to empty the containers while keeping them in the content, so
		// they still appear in the printed tree.
		MainActivity.hideBanner();
		MainActivity.hideIcon();
		show("hideBanner() hideIcon()", views(content));
		// A script saves a photo into the camera folder, then asks for the gallery to refresh.
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/photo.png");
		// The camera folder needs a file for the refresh to scan; the tests expect its Uri as the
		// broadcast's data.
		photo.getParentFile().mkdirs();
		photo.createNewFile();
		MainActivity.GalleryRefresh();
		// toUri(0) prints the first broadcast's action and data as one string.
		show("GalleryRefresh()", shadowOf(app).getBroadcastIntents().get(0).toUri(0));
		// The alarm is expected about 30 s ahead. Integer division of the remaining milliseconds
		// can print 29, as in (30000 - 5) / 1000 = 29.
		MainActivity.PushTest();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		show("PushTest()", "alarm in " + (alarm.getTriggerAtMs() - System.currentTimeMillis()) / 1000 + " s for "
				+ shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName());
		// Sending the saved PendingIntent delivers its intent as the alarm would. Idling then lets
		// the receiver run and post notice 1.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		show("the alarm fires", "notification 1: " + notice.extras.getCharSequence(Notification.EXTRA_TITLE) + ", opens "
				+ shadowOf(notice.contentIntent).getSavedIntent().getComponent().getShortClassName());

		// The second activity becomes the resumed one, and content is rebound so that later trees
		// are read from it.
		AppCCloudPlayerNativeActivity cloud = Robolectric.buildActivity(AppCCloudPlayerNativeActivity.class).setup().get();
		content = cloud.findViewById(android.R.id.content);
		// The tests show start logging the chosen APIs once each in enum order, with an unknown
		// code such as 7 adding none.
		cloud.start(new int[] {0, 1, 2, 3});
		show("launch AppCCloudPlayerNativeActivity, start({0, 1, 2, 3})", views(content));
		// The tests expect callCutin to show the cut-in right after launch, with no initCutin call
		// first.
		cloud.callCutin();
		show("callCutin() isCutinView()", cloud.isCutinView());
		cloud.callCutinFinish();
		show("callCutinFinish() isCutinView()", cloud.isCutinView());
		cloud.showSimpleView(0, "#334455", "#FFFFFF");
		cloud.showMarqueeView(1, "#FFFF00");
		cloud.showMoveIconView(2, 1, "#334455", "#FFFFFF");
		cloud.showMatchAppView(1, 0);
		show("showSimpleView showMarqueeView showMoveIconView showMatchAppView", views(content));
		// Every ad view is expected to leave the overlay, so only the empty containers print.
		cloud.hideAllAdViews();
		show("hideAllAdViews()", views(content));
		cloud.incPlayCount();
		show("incPlayCount() getPlayCount()", cloud.getPlayCount());
		cloud.setLeaderBoard(1, 1200);
		show("setLeaderBoard(1, 1200) getLeaderBoard(1)", cloud.getLeaderBoard(1));
		cloud.setDataStore("stage", 3);
		show("setDataStore(\"stage\", 3) getDataStore(\"stage\")", cloud.getDataStore("stage"));
		cloud.addItemCount("coin", 5);
		show("addItemCount(\"coin\", 5) getItem(\"coin\")", cloud.getItem("coin"));
		cloud.callAdActivity();
		cloud.showGamersView();
		cloud.showPurchaseView();
		// Each getNextStartedActivity call removes one intent from the shadow's list.
		// Concatenation evaluates left to right, so the three calls print the three intents in the
		// shadow's order.
		show("callAdActivity() showGamersView() showPurchaseView()", shadowOf(cloud).getNextStartedActivity() + " "
				+ shadowOf(cloud).getNextStartedActivity() + " " + shadowOf(cloud).getNextStartedActivity());
		cloud.finish();
		// Under Robolectric, finish only marks the activity as finishing; the tests also expect
		// the cut-in to be dismissed by it.
		show("finish()", cloud.isFinishing());
	}
}
