// Stand-in for the fluct ad SDK's user targeting: an ad service is not rebuilt, and no ad is fetched
// for these values to act on.
package jp.co.voyagegroup.android.fluct.jar;

public class FluctUserInfo
{
	private static final FluctUserInfo instance = new FluctUserInfo();

	public static FluctUserInfo getInstance()
	{
		return instance;
	}

	public void setGender(int gender)
	{
	}

	public void setAge(int age)
	{
	}
}
