// Stand-in for the cloud SDK's simple ad view: a plain placeholder label in the given colours; it
// fetches no ad. Its gravity places the label inside the view.
package net.dravivan.cloud.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppCSimpleView extends LinearLayout
{
	AppCSimpleView(Context context, String label, String skinColor, String textColor)
	{
		super(context);
		TextView text = new TextView(context);
		text.setText(label);
		text.setTextColor(Color.parseColor(textColor));
		if (skinColor != null) {
			text.setBackgroundColor(Color.parseColor(skinColor));
		}
		addView(text);
	}
}
