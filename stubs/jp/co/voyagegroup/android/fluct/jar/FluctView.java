// Stand-in for the fluct ad SDK's ad view: an ad service is not rebuilt. It fetches no ad and shows a
// plain placeholder where the ad sits; the targeting calls have nothing to act on.
package jp.co.voyagegroup.android.fluct.jar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class FluctView extends TextView
{
	public FluctView(Context context, String spotId)
	{
		super(context);
		setText("ad " + spotId);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA0));
		setGravity(Gravity.CENTER);
		setMinHeight(100);
	}

	public static void setAge(Context context, int age)
	{
	}

	public static void setGender(Context context, int gender)
	{
	}

	public static void prepareConfig(Context context, String spotId)
	{
	}

	public void destroy()
	{
	}
}
