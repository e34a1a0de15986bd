// Stand-in for the cloud SDK's move icon ad view: a plain placeholder label in the given colours.
package net.dravivan.cloud.sdk;

import android.content.Context;

public class AppCMoveIconView extends AppCSimpleView
{
	AppCMoveIconView(Context context, String skinColor, String textColor)
	{
		super(context, "icon ad", skinColor, textColor);
	}
}
