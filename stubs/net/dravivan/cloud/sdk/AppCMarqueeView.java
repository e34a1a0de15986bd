// Stand-in for the cloud SDK's marquee ad view: a plain placeholder label in the given text colour.
package net.dravivan.cloud.sdk;

import android.content.Context;

public class AppCMarqueeView extends AppCSimpleView
{
	AppCMarqueeView(Context context, String textColor)
	{
		super(context, "marquee ad", null, textColor);
	}
}
