// Stand-in for the cloud SDK's match-app ad: its listener, which AppCCloud._Ad calls back with a
// placeholder banner.
package net.dravivan.cloud.sdk;

import android.graphics.Bitmap;

public class AppCMatchApp
{
	public interface OnAppCMatchAppListener
	{
		void onMatchAppCreateLayout(String appName, String packageName, String description, Bitmap icon, Bitmap banner);
	}
}
