// Stand-in for the Unity engine's player view: the engine is the host program and is not rebuilt.
// It renders nothing; it only records the activity whose player was created, as the plug-ins read it.
package com.unity3d.player;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public static Activity currentActivity;

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
	}

	public View getView()
	{
		return this;
	}
}
