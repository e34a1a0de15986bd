/*
 * Gives static entry points that place two FluctView ads, a banner and an icon, over the Unity
 * player's screen, ask the media scanner to index camera photos, and schedule a test notification.
 * All view work is posted with runOnUiThread to the activity in UnityPlayer.currentActivity, so
 * the methods can be called from any thread. Each ad kind keeps its state in static fields: an
 * offset set by initBanner or initIcon, a full-screen LinearLayout created on first show, and the
 * current ad view. Set the offset before calling show, because it is read only when a new view is
 * built.
 */
package jp.fennoren.eiproject;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.util.Calendar;

import jp.co.voyagegroup.android.fluct.jar.FluctUserInfo;
import jp.co.voyagegroup.android.fluct.jar.FluctView;

public class MainActivity extends UnityPlayerActivity
{
	/**
	 * Offsets in pixels, used as the left and top padding of the next ad view. With the default 0,
	 * the ad sits at the layout's top-left corner.
	 */
	static int			banner_x = 0;
	static int			banner_y = 0;
	static int			icon_x = 0;
	static int			icon_y = 0;

	static boolean		bInitBannerView		= false;		// 初期化が済んでいるか
	static boolean		bInitIconView		= false;

	static MainActivity me = null;
	/**
	 * Current icon ad view. It stays set after hideIcon destroys it, and the parent check in
	 * showIcon tells a shown view from a hidden one.
	 */
	private static FluctView zucksView = null;
	private static FluctView zucksViewBanner = null;
	
	static LinearLayout 			layoutBanner;
	static LinearLayout 			layoutIcon;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// set this int the static variable
		me = this;

	}


	public static void initBanner(int _x, int _y)
	{
		banner_x	= _x;
		banner_y	= _y;
	}
	
	public static void initIcon(int _x, int _y)
	{
		icon_x	= _x;
		icon_y	= _y;
	}

	public static void showBanner()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				FluctUserInfo userInfo = FluctUserInfo.getInstance();
				userInfo.setGender(0);
				userInfo.setAge(28);
				
				// The layout is built and added over the content only on the first call, since the
				// flag is static. Later calls reuse it and swap only the ad view inside.
				if(!bInitBannerView) {

					layoutBanner = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());

					bInitBannerView = true;

					UnityPlayer.currentActivity.addContentView(layoutBanner, new LayoutParams(LayoutParams.MATCH_PARENT, 
							LayoutParams.MATCH_PARENT));
				}

				// Targeting and the config for the ad id are set before the view for that same id
				// is built.
				FluctView.setAge(UnityPlayer.currentActivity, 0);
				FluctView.setGender(UnityPlayer.currentActivity, 0);
				FluctView.prepareConfig(UnityPlayer.currentActivity, "0000002126");

				// A new ad view is created on every call; one that an earlier call left showing is
				// removed and destroyed first, so hideBanner can always reach the one on screen.
				if(zucksViewBanner != null && zucksViewBanner.getParent() == layoutBanner) {
					layoutBanner.removeView(zucksViewBanner);
					zucksViewBanner.destroy();
				}
				zucksViewBanner = new FluctView(UnityPlayer.currentActivity, "0000002126");
				// The view fills the width and wraps its height. For example, initBanner(0, 100)
				// shifts the ad content 100 px down inside a full-width row at the top of the
				// layout.
				zucksViewBanner.setPadding(banner_x, banner_y, 0, 0);
				zucksViewBanner.setVisibility(View.VISIBLE);
				layoutBanner.addView(zucksViewBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		});
	}


	public static void hideBanner()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				// removeView does nothing if the view is no longer a child. The field is not
				// cleared, so the parent check in showBanner skips destroying this view a second
				// time.
				if(zucksViewBanner != null && layoutBanner != null) {
					layoutBanner.removeView(zucksViewBanner);
					zucksViewBanner.destroy();
				}
			}
		});
	}


	public static void showIcon()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				FluctUserInfo userInfo = FluctUserInfo.getInstance();
				userInfo.setGender(0);
				userInfo.setAge(28);

				if(!bInitIconView) {

					layoutIcon = new LinearLayout(UnityPlayer.currentActivity.getApplicationContext());

					bInitIconView = true;

					UnityPlayer.currentActivity.addContentView(layoutIcon, new LayoutParams(LayoutParams.MATCH_PARENT, 
							LayoutParams.MATCH_PARENT));
				}

				FluctView.setAge(UnityPlayer.currentActivity, 0);
				FluctView.setGender(UnityPlayer.currentActivity, 0);
				FluctView.prepareConfig(UnityPlayer.currentActivity, "0000002137");

				// As with the banner, an icon view that an earlier call left showing is replaced.
				if(zucksView != null && zucksView.getParent() == layoutIcon) {
					layoutIcon.removeView(zucksView);
					zucksView.destroy();
				}
				zucksView = new FluctView(UnityPlayer.currentActivity, "0000002137");
				zucksView.setPadding(icon_x, icon_y, 0, 0);
				zucksView.setVisibility(View.VISIBLE);
				layoutIcon.addView(zucksView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		});
	}


	public static void hideIcon()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(zucksView != null && layoutIcon != null) {
					layoutIcon.removeView(zucksView);
					zucksView.destroy();
				}
			}
		});
	}

	/**
	 * Asks the media scanner to scan each file in the camera folder so newly saved images show up
	 * in the gallery. Apps may not send ACTION_MEDIA_MOUNTED from Android 4.4.
	 */
	public static void GalleryRefresh()
	{
		// listFiles returns null when the folder is missing or unreadable, and the loop guard then
		// sends nothing. Only direct entries are sent; subfolders are not walked.
		File[] files = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/").listFiles();
		for(int i = 0; files != null && i < files.length; i++) {
			UnityPlayer.currentActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(files[i])));
		}
	}
	
	public static void PushTest()
	{
		
		// Id 1 is the notification TimeAlarm posts, so an earlier test notification is removed
		// before a new one is scheduled.
		NotificationManager nm = (NotificationManager) UnityPlayer.currentActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
          nm.cancel(1);

          Calendar cal = Calendar.getInstance();

          // 30秒後
          cal.setTimeInMillis(System.currentTimeMillis());
          cal.add(Calendar.SECOND, 30);

          AlarmManager alarmManagerSet = (AlarmManager)UnityPlayer.currentActivity.getApplicationContext().getSystemService(Activity.ALARM_SERVICE);

        // 通知ごとに別のPendingIntentになるよう、requestCodeを現在時刻から作る
          int requestCode = (int)System.currentTimeMillis();

        Intent intent = new Intent(UnityPlayer.currentActivity.getApplicationContext(), TimeAlarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(UnityPlayer.currentActivity.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP fires at wall-clock time, 30 seconds from now, and wakes the device if it
        // sleeps. The broadcast goes to the TimeAlarm receiver.
        alarmManagerSet.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), sender);

	}
}
