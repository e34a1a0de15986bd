// Stand-in for the Unity engine's native activity; it behaves as UnityPlayerActivity.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity
{
}
