// Stand-in for the cloud SDK, whose service can't be had here. The data store, play count, leaderboard
// scores and item counts are kept by this process itself. Its ads are placeholder views, and its web
// pages, ranking and purchase screens are each opened as an Intent whose action names the screen; the
// purchase screen grants nothing, and no push is sent.
package net.dravivan.cloud.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AppCCloud
{
	public enum API { DATA, GAMERS, PURCHASE, PUSH }

	public interface OnAppCCloudStartedListener
	{
		void onAppCCloudStarted(boolean result);
	}

	public final _Ad Ad = new _Ad();
	public final _Gamers Gamers = new _Gamers();
	public final _Data Data = new _Data();
	public final _Purchase Purchase = new _Purchase();

	private final Activity activity;
	private final OnAppCCloudStartedListener listener;
	private final Set<API> apis = EnumSet.noneOf(API.class);

	public AppCCloud(Activity activity, OnAppCCloudStartedListener listener)
	{
		this.activity = activity;
		this.listener = listener;
	}

	public void on(API api)
	{
		apis.add(api);
	}

	public void on(API api, Class<?> pushActivity, int icon)
	{
		on(api);
	}

	public void start()
	{
		Log.i("AppCCloud", "started " + apis);
		listener.onAppCCloudStarted(true);
	}

	public void finish()
	{
		Ad.callCutinFinish();
	}

	public void callRecoveryActivity()
	{
		open("RECOVERY");
	}

	private void open(String screen)
	{
		open(new Intent("net.dravivan.cloud.sdk." + screen));
	}

	private void open(Intent screen)
	{
		activity.startActivity(screen);
	}

	public class _Ad
	{
		private Dialog cutin;

		public void callWebActivity()
		{
			open("AD");
		}

		public void callAgreementActivity()
		{
			open("AGREEMENT");
		}

		public void initCutin()
		{
			if (cutin == null) {
				cutin = new Dialog(activity);
				cutin.setContentView(new AppCSimpleView(activity, "cut-in ad", "#E06A1C", "#FFFFFF"));
			}
		}

		public void callCutin()
		{
			if (cutin != null) {
				cutin.show();
			}
		}

		public void callCutinFinish()
		{
			if (cutin != null) {
				cutin.dismiss();
			}
		}

		public boolean isCutinView()
		{
			return cutin != null && cutin.isShowing();
		}

		public AppCSimpleView loadSimpleView(String skinColor, String textColor)
		{
			return new AppCSimpleView(activity, "simple ad", skinColor, textColor);
		}

		public AppCMarqueeView loadMarqueeView(String textColor)
		{
			return new AppCMarqueeView(activity, textColor);
		}

		public AppCMoveIconView loadMoveIconView(String skinColor, String textColor)
		{
			return new AppCMoveIconView(activity, skinColor, textColor);
		}

		public void setMatchAppView(ImageView view)
		{
			refreshMatchApp();
		}

		/** Hands the activity, where it listens, a plain placeholder banner. */
		public void refreshMatchApp()
		{
			if (activity instanceof AppCMatchApp.OnAppCMatchAppListener) {
				Bitmap banner = Bitmap.createBitmap(640, 100, Bitmap.Config.ARGB_8888);
				banner.eraseColor(Color.rgb(0x2E, 0x8B, 0x57));
				((AppCMatchApp.OnAppCMatchAppListener) activity).onMatchAppCreateLayout("match app", "", "", null, banner);
			}
		}
	}

	public class _Gamers
	{
		private volatile int playCount;
		private final Map<Integer, LeaderBoard> leaderBoards = new ConcurrentHashMap<>();
		private Integer[] activeLeaderBoards = {};

		public void incPlayCount()
		{
			playCount++;
		}

		public int getPlayCount()
		{
			return playCount;
		}

		public void setLeaderBoard(int id, int score)
		{
			leaderBoards.computeIfAbsent(id, LeaderBoard::new).score = score;
		}

		public void setLeaderBoard(int id, float time)
		{
			leaderBoards.computeIfAbsent(id, LeaderBoard::new).time = time;
		}

		/** Null for a leaderboard that has no score yet. */
		public LeaderBoard getLeaderBoard(int id)
		{
			return leaderBoards.get(id);
		}

		public void setActiveLeaderBoards(Integer[] ids)
		{
			activeLeaderBoards = ids;
		}

		public void callGamersActivity()
		{
			open(new Intent("net.dravivan.cloud.sdk.GAMERS").putExtra("leaderBoards", activeLeaderBoards));
		}

		public class LeaderBoard
		{
			private final int id;
			private Integer score;
			private Float time;

			LeaderBoard(int id)
			{
				this.id = id;
			}

			public int getId()
			{
				return id;
			}

			/** Names are registered on the service, which can't be had: none is known here. */
			public String getName()
			{
				return null;
			}

			public Integer getScore()
			{
				return score;
			}

			public Float getTime()
			{
				return time;
			}
		}
	}

	public class _Data
	{
		private final Map<String, DataStore> stores = new ConcurrentHashMap<>();

		public void set(String id, int val)
		{
			stores.computeIfAbsent(id, DataStore::new).val = val;
		}

		public void set(String id, String text)
		{
			stores.computeIfAbsent(id, DataStore::new).text = text;
		}

		public DataStore getDataStore(String id)
		{
			DataStore dataStore = stores.get(id);
			return dataStore != null ? dataStore : new DataStore(id);
		}

		public class DataStore
		{
			private final String id;
			private Integer val;
			private String text;

			DataStore(String id)
			{
				this.id = id;
			}

			public String getId()
			{
				return id;
			}

			public Integer getVal()
			{
				return val;
			}

			public String getText()
			{
				return text;
			}
		}
	}

	public class _Purchase
	{
		private final Map<String, Integer> counts = new ConcurrentHashMap<>();
		private String[] activeItems = {};

		public void addItemCount(String id, int addCount)
		{
			counts.merge(id, addCount, Integer::sum);
		}

		public void setItemCount(String id, int count)
		{
			counts.put(id, count);
		}

		public int getItemCount(String id)
		{
			return counts.getOrDefault(id, 0);
		}

		public Item getItem(String id)
		{
			return new Item(id, getItemCount(id));
		}

		public void setActiveItems(String key, String[] ids)
		{
			activeItems = ids;
		}

		/** Shows the items on sale; being unpaid, it grants none. */
		public void callPurchaseActivity()
		{
			open(new Intent("net.dravivan.cloud.sdk.PURCHASE").putExtra("items", activeItems));
		}

		public class Item
		{
			private final String key;
			private final int count;

			Item(String key, int count)
			{
				this.key = key;
				this.count = count;
			}

			public String getKey()
			{
				return key;
			}

			/** Names are registered on the service, which can't be had: none is known here. */
			public String getName()
			{
				return null;
			}

			public int getCount()
			{
				return count;
			}
		}
	}
}
