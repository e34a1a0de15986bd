/*
 * Drives AppCCloudPlayerNativeActivity as a Unity script would and checks the results through its
 * overlay, its log, the intents it starts and the JSON strings it returns. Each test builds a
 * fresh activity through an ActivityController, which one test keeps to replay a configuration
 * change on the same instance. View calls are followed by a main looper idle, since the assertions
 * read the overlay only after queued work has run. The overlay is the content view's second child,
 * over the Unity player. Each ad kind is expected as its own child there, and showing a kind again
 * replaces its view rather than stacking it.
 */
package net.dravivan.cloud.unity.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;

import net.dravivan.cloud.sdk.AppCMarqueeView;
import net.dravivan.cloud.sdk.AppCMoveIconView;
import net.dravivan.cloud.sdk.AppCSimpleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class AppCCloudPlayerNativeActivityTest
{
	private ActivityController<AppCCloudPlayerNativeActivity> controller;
	private AppCCloudPlayerNativeActivity activity;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(AppCCloudPlayerNativeActivity.class).setup();
		activity = controller.get();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The full-screen overlay that onCreate adds over the Unity player. */
	private FrameLayout overlay()
	{
		return (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
	}

	@Test
	public void launchAddsTheOverlayEnablesTheCutinAndFinishReleasesTheSdk()
	{
		assertSame(activity, UnityPlayer.currentActivity);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay().getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay().getLayoutParams().height);

		// No initCutin call comes first, so launch itself must have prepared the cut-in.
		activity.callCutin();
		idle();
		assertTrue(activity.isCutinView());
		// finish() is expected to dismiss the cut-in at once, with no idle needed before
		// isCutinView turns false.
		activity.finish();
		assertTrue(activity.isFinishing());
		assertFalse(activity.isCutinView());
	}

	@Test
	public void startTurnsOnTheNamedApisAndReturnsOnceStarted()
	{
		// Clearing the log makes get(0) the start message rather than anything logged during
		// launch.
		ShadowLog.clear();
		long before = System.currentTimeMillis();
		// The expected log lists each API once in enum order, whatever order the codes arrive in,
		// and 7 adds none.
		activity.start(new int[] {3, 0, 7, 2, 1});
		// The 5 s bound requires start to return once the started callback arrives, not after some
		// wait.
		assertTrue(System.currentTimeMillis() - before < 5000);
		assertEquals("started [DATA, GAMERS, PURCHASE, PUSH]", ShadowLog.getLogsForTag("AppCCloud").get(0).msg);
	}

	@Test
	public void webPagesOpen()
	{
		// Each call starts an intent whose action names its screen.
		activity.callAdActivity();
		activity.callAgreementActivity();
		activity.callRecoveryActivity();
		// The shadow hands the started intents back newest first.
		assertEquals("net.dravivan.cloud.sdk.RECOVERY", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("net.dravivan.cloud.sdk.AGREEMENT", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("net.dravivan.cloud.sdk.AD", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void cutinShowsUntilFinished()
	{
		// A second initCutin after launch is expected to be harmless: the dialog still shows until
		// callCutinFinish dismisses it.
		activity.initCutin();
		activity.callCutin();
		idle();
		assertTrue(activity.isCutinView());
		activity.callCutinFinish();
		idle();
		assertFalse(activity.isCutinView());
	}

	@Test
	public void hidesBeforeAnyShowLeaveTheOverlayEmpty()
	{
		// Hiding views that were never shown must neither throw nor leave anything in the overlay.
		activity.hideSimpleView();
		activity.hideMarqueeView();
		activity.hideMoveIconView();
		activity.hideMatchAppView();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	@Test
	public void simpleViewShowsReplacingItselfAndHides()
	{
		activity.showSimpleView(1, "#334455", "#FFFFFF");
		// The second show must replace the first view, leaving one child.
		activity.showSimpleView(1, "#334455", "#FFFFFF");
		idle();
		assertEquals(1, overlay().getChildCount());
		// Only the vertical bits are compared, since the gravity also holds horizontal bits;
		// vertical code 1 is expected to mean bottom.
		assertEquals(Gravity.BOTTOM, ((AppCSimpleView) overlay().getChildAt(0)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		activity.hideSimpleView();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	@Test
	public void marqueeViewShowsAndHides()
	{
		activity.showMarqueeView(1, "#FFFFFF");
		idle();
		assertEquals(Gravity.BOTTOM, ((AppCMarqueeView) overlay().getChildAt(0)).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		activity.hideMarqueeView();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	@Test
	public void gravityCodesMapToTheirSidesAndUnknownOnesToCentreTop()
	{
		// Each row is {horizontal code, vertical code, expected gravity}. Horizontal 0, 1 and 2
		// mean left, centre and right, and vertical 0 and 1 mean top and bottom. The unknown 9
		// falls back to centre horizontally and top vertically.
		int[][] codes = {{0, 0, Gravity.LEFT | Gravity.TOP}, {1, 1, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM},
				{2, 0, Gravity.RIGHT | Gravity.TOP}, {9, 9, Gravity.CENTER_HORIZONTAL | Gravity.TOP}};
		for (int[] code : codes) {
			// Every row shows the same kind, so each show must replace the last and the count
			// stays 1.
			activity.showMoveIconView(code[0], code[1], "#334455", "#FFFFFF");
			idle();
			assertEquals(1, overlay().getChildCount());
			assertEquals(code[2], ((LinearLayout) overlay().getChildAt(0)).getGravity());
		}
	}

	@Test
	public void moveIconViewComesBackInPlaceAfterAConfigurationChangeAndHides()
	{
		activity.showMoveIconView(2, 1, "#334455", "#FFFFFF");
		idle();
		AppCMoveIconView before = (AppCMoveIconView) overlay().getChildAt(0);
		// This copies the current configuration and changes only the orientation.
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// configurationChange keeps the instance when the manifest lets the activity handle the
		// change, and recreates it otherwise. assertSame shows it was kept, yet the icon view is
		// still rebuilt as a new object at its old place, right and bottom.
		controller.configurationChange(landscape);
		idle();
		assertSame(activity, controller.get());
		assertEquals(1, overlay().getChildCount());
		AppCMoveIconView after = (AppCMoveIconView) overlay().getChildAt(0);
		assertTrue(after != before);
		assertEquals(Gravity.RIGHT | Gravity.BOTTOM, after.getGravity());
		activity.hideMoveIconView();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	private Bitmap matchAppBanner()
	{
		// The match-app view is expected to be an ImageView carrying the banner as its background
		// bitmap.
		ImageView view = (ImageView) overlay().getChildAt(0);
		return ((BitmapDrawable) view.getBackground()).getBitmap();
	}

	@Test
	public void matchAppViewShowsTheSdksBannerAndHides()
	{
		activity.showMatchAppView(0, 1);
		idle();
		// Arguments (0, 1) are expected as left and bottom on the layout params' gravity, not on
		// the view's own gravity.
		assertEquals(Gravity.LEFT | Gravity.BOTTOM, ((FrameLayout.LayoutParams) overlay().getChildAt(0).getLayoutParams()).gravity);
		assertEquals(640, matchAppBanner().getWidth());
		activity.hideMatchAppView();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	/**
	 * Under xxhdpi the banner is expected to be scaled 1.5 times, from the 640 px width seen at
	 * default density to 960 x 150.
	 */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void matchAppBannerIsResizedOnADenseLargeScreen()
	{
		activity.showMatchAppView(1, 0);
		idle();
		assertEquals(960, matchAppBanner().getWidth());
		assertEquals(150, matchAppBanner().getHeight());
	}

	@Test
	public void hideAllAdViewsEmptiesTheOverlay()
	{
		activity.showSimpleView(0, "#334455", "#FFFFFF");
		activity.showMarqueeView(1, "#FFFFFF");
		// Three different kinds shown together each get their own child.
		activity.showMatchAppView(1, 1);
		idle();
		assertEquals(3, overlay().getChildCount());
		activity.hideAllAdViews();
		idle();
		assertEquals(0, overlay().getChildCount());
	}

	@Test
	public void playCountCounts()
	{
		// Two increments on a fresh activity give 2, since every test builds a new activity.
		activity.incPlayCount();
		activity.incPlayCount();
		idle();
		assertEquals(2, activity.getPlayCount());
	}

	@Test
	public void leaderBoardsKeepScoresAndTimesAndShow()
	{
		// An int score and a float time go to different ids. Each JSON string holds only the field
		// that was set, and an id never set gives "{}".
		activity.setLeaderBoard(1, 120);
		activity.setLeaderBoard(2, 12.5f);
		idle();
		assertEquals("{\"id\":1,\"score\":120}", activity.getLeaderBoard(1));
		assertEquals("{\"id\":2,\"time\":12.5}", activity.getLeaderBoard(2));
		assertEquals("{}", activity.getLeaderBoard(3));

		// The active ids travel as an Integer[] extra named leaderBoards on the gamers screen's
		// intent.
		activity.setActiveLeaderBoards(new int[] {1, 2});
		activity.showGamersView();
		idle();
		assertArrayEquals(new Integer[] {1, 2},
				(Integer[]) shadowOf(activity).getNextStartedActivity().getSerializableExtra("leaderBoards"));
	}

	@Test
	public void dataStoreReturnsWhatWasSetAndDefaultsWhatWasNot()
	{
		// An int and then a text on the same id fill both fields of one entry. An id set only by
		// text shows val 0, and an unknown id echoes its own id with val 0 and empty text.
		activity.setDataStore("stage", 4);
		activity.setDataStore("stage", "forest");
		activity.setDataStore("name", "ei");
		assertEquals("{\"id\":\"stage\",\"val\":4,\"text\":\"forest\"}", activity.getDataStore("stage"));
		assertEquals("{\"id\":\"name\",\"val\":0,\"text\":\"ei\"}", activity.getDataStore("name"));
		assertEquals("{\"id\":\"none\",\"val\":0,\"text\":\"\"}", activity.getDataStore("none"));
	}

	@Test
	public void itemCountsChangeOnlyByTheGamesOwnCalls()
	{
		activity.addItemCount("coin", 3);
		activity.addItemCount("coin", -1);
		assertEquals(2, activity.getItemCount("coin"));
		activity.setItemCount("gem", 5);
		assertEquals("{\"id\":\"gem\",\"count\":5}", activity.getItem("gem"));

		// The active ids travel as a String[] extra named items on the purchase intent.
		activity.setActiveItems("key", new String[] {"coin", "gem"});
		activity.showPurchaseView();
		idle();
		assertArrayEquals(new String[] {"coin", "gem"}, shadowOf(activity).getNextStartedActivity().getStringArrayExtra("items"));
		assertEquals(2, activity.getItemCount("coin"));
		// Null here means the purchase view started exactly one activity and changed no count.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
