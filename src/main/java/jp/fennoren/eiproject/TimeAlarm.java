/*
 * When the alarm set by MainActivity.PushTest fires, posts notification id 1, and tapping it opens
 * this app's launcher activity.
 */
package jp.fennoren.eiproject;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class TimeAlarm extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent arg1) {

    NotificationManager notificationManager;
    notificationManager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);

    PackageManager pm = context.getPackageManager();
    String packagename = context.getPackageName();
    // This is the launch intent of this package, so tapping the notification starts the app as its
    // icon would.
    Intent intent = pm.getLaunchIntentForPackage(packagename);
    PendingIntent contentIntent = PendingIntent.getActivity(
        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


    Notification notice = new Notification();
    notice.when  = System.currentTimeMillis();
    notice.icon  = R.drawable.app_banner;
    notice.tickerText = "asdfadsfadsadsfadsfads";

      notice.setLatestEventInfo(context,
        "Visit our homepage", "http://www.homepage.example",
        contentIntent);
    // Id 1 is the one PushTest cancels, and notifying with the same id replaces a notification
    // already shown.
    notificationManager.notify(1, notice);
  }
}
