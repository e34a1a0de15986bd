package net.dravivan.cloud.unity.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerNativeActivity;

import net.dravivan.cloud.sdk.AppCCloud;
import net.dravivan.cloud.sdk.AppCMarqueeView;
import net.dravivan.cloud.sdk.AppCMatchApp;
import net.dravivan.cloud.sdk.AppCMoveIconView;
import net.dravivan.cloud.sdk.AppCSimpleView;

import org.json.JSONObject;

/**
 * 
 * AppCCloud Activity
 *
 */
@SuppressLint("NewApi")
public class AppCCloudPlayerNativeActivity extends UnityPlayerNativeActivity implements AppCMatchApp.OnAppCMatchAppListener {

	private AppCCloud appCCloud;				// Main

	private FrameLayout mAppCLayout;			// 全AppC系ビューを載せる親ビュー
	private AppCSimpleView mSimpleView;			// シンプルビュー
	private AppCMarqueeView mMarqueeView;		// マーキービュー
	private AppCMoveIconView mMoveIconView;		// 移動アイコンビュー
	private ImageView mMatchAppBannerView;		// マッチアップ

	private static volatile boolean sStartedFlg = false;


	/**
	 * onCreate
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// AppC Cloudを初期化
		// The flag is cleared for each new SDK instance, so start() waits for this one.
		sStartedFlg = false;
		appCCloud = new AppCCloud(this, new AppCCloud.OnAppCCloudStartedListener() {

			@Override
			public void onAppCCloudStarted(boolean result) {
				// Set whatever the result is, so a failed start also ends the wait in start().
				sStartedFlg = true;
			}
		});

		// View配置用の親レイアウトを作成
		mAppCLayout = new FrameLayout(this);
		// The overlay covers the whole Unity view.
		addContentView(mAppCLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		// Returns focus to the Unity view after the overlay is added on top.
		mUnityPlayer.getView().requestFocus();
	}


	/**
	 * onResume
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// カットインEnabled機能を有効化
		initCutin();

		// マッチアップ情報をクラウドサーバーから取得
		refreshMatchApp();
	}

	/**
	 * finish
	 */
	@Override
	public void finish() {
		// Releases the SDK after the activity has been told to finish.
		super.finish();

		// AppC Cloud解放
		appCCloud.finish();
	}

	/**
	 * Activityの構成が変化した場合の処理
	 * ※縦・横の画面切替等
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// カットインEnabled機能を有効化
		initCutin();

		// マッチアップ情報をクラウドサーバーから取得を再描画
		refreshMatchApp();

		// このタイミングで移動アイコンを再配置
		if (mMoveIconView != null) {
			// Read the saved position and colours before hiding, because the hide clears
			// mMoveIconView. The hide and show are both posted to the UI thread and run in that
			// order, so the new icon is added after the old one is removed.
			MoveIconViewInfo info = (MoveIconViewInfo)mMoveIconView.getTag();
			// 一度閉じる
			hideMoveIconView();
			// 新しく開く
			showMoveIconView(info.horizon, info.vertical, info.skinColor, info.textColor);
		}
	}


	/**
	 * 利用するAPIをスタート
	 * ※クラウドサーバー側と通信開始する
	 * @param apis 利用したいAPIを指定 ※DATA = 0, GAMERS = 1, PURCHASE = 2, PUSH = 3
	 */
	public void start(int[] apis) {

		// Codes other than 0 to 3 are ignored, and duplicates call on() again.
		for (int api : apis) {
			switch (api) {
			case 0:	// Data
				appCCloud.on(AppCCloud.API.DATA);
				break;
			case 1:	// Gamers
				appCCloud.on(AppCCloud.API.GAMERS);
				break;
			case 2:	// Purchase
				appCCloud.on(AppCCloud.API.PURCHASE);
				break;
			case 3:	// Push
				appCCloud.on(AppCCloud.API.PUSH, AppCCloudPlayerNativeActivity.class, 0);
				break;
			}
		}

		appCCloud.start();

		// Waits at most 60 x 500 ms = 30 s for the started callback and blocks the calling thread
		// the whole time. An interrupt is swallowed and the loop simply continues. The flag is
		// cleared in onCreate, so once this instance has started, later calls return without
		// waiting.
		int waitCount = 60;
		while (!sStartedFlg && waitCount > 0) {
			try{
				Thread.sleep(500);
			}catch(Exception e){
			}
			waitCount--;
		}
	}


	/**
	 * 広告Webページのアクティビティを呼び出し
	 */
	public void callAdActivity() {
		appCCloud.Ad.callWebActivity();
	}

	/**
	 * 規約Webページのアクティビティを呼び出し
	 */
	public void callAgreementActivity() {
		appCCloud.Ad.callAgreementActivity();
	}

	/**
	 * データ復帰Webページのアクティビティを呼び出し
	 */
	public void callRecoveryActivity() {
		appCCloud.callRecoveryActivity();
	}


	/**
	 * カットインEnabled機能を有効化
	 */
	public void initCutin() {
		// Posted to the UI thread because the SDK touches views. The methods that return a value
		// are not posted.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				appCCloud.Ad.initCutin();
			}
		});
	}


	/**
	 * マッチアップ情報をクラウドサーバーから取得
	 */
	public void refreshMatchApp() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Ad.refreshMatchApp();
			}
		});
	}

	/**
	 * カットインを呼び出し
	 */
	public void callCutin() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Ad.callCutin();
			}
		});
	}


	/**
	 * カットを閉じる
	 */
	public void callCutinFinish() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Ad.callCutinFinish();
			}
		});
	}


	/**
	 * カットインが表示中かどうか
	 * @return 表示中の場合true 表示されていない場合はfalse
	 */
	public boolean isCutinView() {
		// Called directly on the caller's thread, unlike the UI-posting methods.
		return appCCloud.Ad.isCutinView();
	}


	/**
	 * シンプルビューを表示 ※スキンの色、文字の色は個別指定できるようにしておく
	 * @param vertical 表示垂直位置  0:上段(TOP)  1:下段(BOTTOM)
	 * @param skinColor スキン色。指定方法「#334455」等16進数で指定できます
	 * @param textColor 文字色。指定方法「#334455」等16進数で指定できます
	 */
	public void showSimpleView(final int vertical, final String skinColor, final String textColor) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 既存の表示中のアイコンがあれば一旦除去する
				removeView(mSimpleView);

				// シンプルビューの作成
				mSimpleView = appCCloud.Ad.loadSimpleView(skinColor, textColor);

				// 垂直位置をUnity側で設定された値にあわせる
				mSimpleView.setGravity(cnvGravityVertical(vertical));

				// 最前面のView階層に追加
				mAppCLayout.addView(mSimpleView);
			}
		});
	}


	/**
	 * シンプルビューを閉じる
	 */
	public void hideSimpleView() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 表示中のシンプルビューを除去
				removeView(mSimpleView);
				// リソース解放
				clearImage(mSimpleView);
				// nullクリア
				mSimpleView = null;
			}
		});
	}

	/**
	 * マーキービューを表示
	 * @param vertical 表示垂直位置  0:上段(TOP)  1:下段(BOTTOM)
	 * @param textColor 文字色。指定方法「#334455」等16進数で指定できます
	 */
	public void showMarqueeView(final int vertical, final String textColor) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 既存の表示中のアイコンがあれば一旦除去する
				removeView(mMarqueeView);

				// マーキービューの作成
				mMarqueeView = appCCloud.Ad.loadMarqueeView(textColor);

				// 垂直位置をUnity側で設定された値にあわせる
				mMarqueeView.setGravity(cnvGravityVertical(vertical));

				// 最前面のView階層に追加
				mAppCLayout.addView(mMarqueeView);
			}
		});
	}


	/**
	 * マーキービューを閉じる
	 */
	public void hideMarqueeView() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 表示中のマーキービューを除去
				removeView(mMarqueeView);
				// リソース解放
				clearImage(mMarqueeView);
				// nullクリア
				mMarqueeView = null;
			}
		});
	}

	/**
	 * 移動アイコンビューを表示
	 * @param horizon 表示水平位置  0:左(LEFT)  1:中央(CENTER)  2:右(RIGHT)
	 * @param vertical 表示垂直位置  0:上段(TOP)  1:下段(BOTTOM)
	 * @param skinColor スキン色。指定方法「#334455」等16進数で指定できます
	 * @param textColor 文字色。指定方法「#334455」等16進数で指定できます
	 */
	public void showMoveIconView(final int horizon, final int vertical, final String skinColor, final String textColor) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 既存の表示中のアイコンがあれば一旦除去する
				removeView(mMoveIconView);

				// 移動アイコンビューの作成
				mMoveIconView = appCCloud.Ad.loadMoveIconView(skinColor, textColor);

				// 水平・垂直位置をUnity側で設定された値にあわせる
				mMoveIconView.setGravity(cnvGravityHorizon(horizon) | cnvGravityVertical(vertical));

				// レイアウトに追加
				mAppCLayout.addView(mMoveIconView);

				// 後ほど使用する為に位置情報を保持
				mMoveIconView.setTag(new MoveIconViewInfo(horizon, vertical, skinColor, textColor));
			}
		});
	}


	/**
	 * 移動アイコンビューを閉じる
	 */
	public void hideMoveIconView() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 表示中の移動アイコンビューを除去
				removeView(mMoveIconView);
				// リソース解放
				clearImage(mMoveIconView);
				// nullクリア
				mMoveIconView = null;
			}
		});
	}

	/**
	 * マッチアップ広告を表示
	 * @param horizon 表示水平位置  0:左(LEFT)  1:中央(CENTER)  2:右(RIGHT)
	 * @param vertical 表示垂直位置  0:上段(TOP)  1:下段(BOTTOM)
	 */
	public void showMatchAppView(final int horizon, final int vertical) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 既存の表示中のアイコンがあれば一旦除去する
				removeView(mMatchAppBannerView);

				// マッチアップビューの作成
				// This empty ImageView is handed to the SDK. Its banner is set later in
				// onMatchAppCreateLayout, which does nothing once this field is null.
				mMatchAppBannerView = new ImageView(getApplicationContext());

				// マッチアップ情報を取得したImageViewを登録
				appCCloud.Ad.setMatchAppView(mMatchAppBannerView);

				// 水平・垂直位置をUnity側で設定された値にあわせる
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

				// 配置を適用
				lp.gravity = cnvGravityHorizon(horizon) | cnvGravityVertical(vertical);

				// レイアウトに追加
				mAppCLayout.addView(mMatchAppBannerView, lp);
			}
		});
	}


	/**
	 * マッチアップ広告を閉じる
	 */
	public void hideMatchAppView() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 表示中のマッチアップビューを除去
				removeView(mMatchAppBannerView);
				// リソース解放
				clearImage(mMatchAppBannerView);
				// nullクリア
				mMatchAppBannerView = null;
			}
		});
	}


	/**
	 * 全部のバナー系広告を閉じる
	 */
	public void hideAllAdViews() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 親Viewから全ての子Viewを除去
				mAppCLayout.removeAllViews();

				// リソース解放
				clearImage(mSimpleView);
				clearImage(mMarqueeView);
				clearImage(mMoveIconView);
				clearImage(mMatchAppBannerView);

				// nullクリア
				mSimpleView = null;
				mMarqueeView = null;
				mMoveIconView = null;
				mMatchAppBannerView = null;
			}
		});
	}


	/**
	 * ゲーム回数プラス１する
	 */
	public void incPlayCount() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Gamers.incPlayCount();
			}
		});
	}


	/**
	 * このユーザーのゲーム回数を取得する
	 */
	public int getPlayCount() {
		// Also synchronous on the caller's thread.
		return appCCloud.Gamers.getPlayCount();
	}


	/**
	 * リーダーボードに得点をセットする
	 * @param id リーダーボードのID（サーバー側に登録されたID）
	 * @param score 得点
	 */
	public void setLeaderBoard(final int id, final int score) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				appCCloud.Gamers.setLeaderBoard(id, score);
			}
		});
	}


	/**
	 * リーダーボードに得点をセットする
	 * @param id リーダーボードのID（サーバー側に登録されたID）
	 * @param score 得点
	 */
	public void setLeaderBoard(final int id, final float score) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				appCCloud.Gamers.setLeaderBoard(id, score);
			}
		});
	}


	/**
	 * リーダーボードに登録されたスコアを取得
	 * @param id リーダーボードのID（サーバー側に登録されたID）
	 * @return JsonStringフォーマットの文字列をreturnする
	 */
	public String getLeaderBoard(int id) {
		// If the lookup or a put fails, the exception is swallowed and whatever fields were
		// already added are returned. The result can be just "{}".
		AppCCloud._Gamers.LeaderBoard leaderBoard = appCCloud.Gamers.getLeaderBoard(id);
		JSONObject json = new JSONObject();
		try {
			json.put("id", leaderBoard.getId());
			json.put("name", leaderBoard.getName());
			json.put("score", leaderBoard.getScore());
			json.put("time", leaderBoard.getTime());
		} catch (Exception e) {
		}
		return json.toString();
	}


	/**
	 * ランキング画面を表示
	 */
	public void showGamersView() {
		// GUI操作はメインスレッド以外ではエラーになるのでrunOnUiThreadで試行
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Gamers.callGamersActivity();
			}
		});
	}


	/**
	 * リーダーボードのIDを配列にしてセット
	 * @param ids リーダーボードのIDを予め設定（サーバー側とIDは合わせる）
	 */
	public void setActiveLeaderBoards(int[] ids) {
		// The SDK takes boxed Integer values, so the int array is copied element by element.
		Integer[] lbIds = new Integer[ids.length];
		for (int i = 0; i < ids.length; i++) {
			lbIds[i] = ids[i];
		}
		appCCloud.Gamers.setActiveLeaderBoards(lbIds);
	}


	//-----------------------------------------------------------------------------
	// DataStore系 API
	//-----------------------------------------------------------------------------
	/**
	 * クラウドサーバーにデータをセットする
	 * @param id データキーとなるID文字列（unity3d側で別途指定） 
	 * @param val int方の値をセットする場合はこちらで値をセット
	 */
	public void setDataStore(String id, int val) {
		appCCloud.Data.set(id, val);
	}


	/**
	 * クラウドサーバーにデータをセットする
	 * @param id データキーとなるID文字列（unity3d側で別途指定）
	 * @param text String型の値をセットする場合はこちらで値をセット
	 */
	public void setDataStore(String id, String text) {
		appCCloud.Data.set(id, text);
	}


	/**
	 * クラウドサーバーからデータをゲットする
	 * @param id データキーとなるID文字列（unity3d側で別途指定）
	 * @return 文字列型にしてreturn
	 */
	public String getDataStore(String id) {
		AppCCloud._Data.DataStore dataStore = appCCloud.Data.getDataStore(id);

		JSONObject json = new JSONObject();
		try {
			json.put("id", dataStore.getId());
			// Missing values are sent as 0 and "" so the caller always receives both keys.
			json.put("val", dataStore.getVal() == null ? 0 : dataStore.getVal().intValue());
			json.put("text", dataStore.getText() == null ? "" : dataStore.getText());
		} catch (Exception e) {
		}
		return json.toString();
	}


	//-----------------------------------------------------------------------------
	// Item販売系 API
	//-----------------------------------------------------------------------------
	/**
	 * クラウドサーバーにアイテムカウントをプラス（マイナス）設定する
	 * @param id アイテムIDを指定
	 * @param addCount プラス（マイナス）させる数量
	 */
	public void addItemCount(String id, int addCount) {
		appCCloud.Purchase.addItemCount(id, addCount);
	}


	/**
	 * クラウドサーバーのアイテムカウントを設定する
	 * @param id アイテムIDを指定
	 * @param count 数量を指定
	 */
	public void setItemCount(String id, int count) {
		appCCloud.Purchase.setItemCount(id, count);
	}


	/**
	 * クラウドサーバーのアイテムカウントを取得
	 * @param id アイテムIDを指定
	 * @return アイテムカウントをreturn
	 */
	public int getItemCount(String id) {
		return appCCloud.Purchase.getItemCount(id);
	}


	/**
	 * クラウドサーバーのアイテム情報を取得
	 * @param id アイテムIDを指定
	 * @return 文字列型にしてreturn
	 */
	public String getItem(String id) {
		// Same partial-JSON behaviour on failure as getLeaderBoard. The "id" key carries the
		// item's key.
		AppCCloud._Purchase.Item item = appCCloud.Purchase.getItem(id);

		JSONObject json = new JSONObject();
		try {
			json.put("id", item.getKey());
			json.put("name", item.getName());
			json.put("count", item.getCount());
		} catch (Exception e) {
		}
		return json.toString();
	}


	/**
	 * アイテム購入画面を表示
	 */
	public void showPurchaseView() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appCCloud.Purchase.callPurchaseActivity();
			}
		});
	}


	/**
	 * 購入可能アイテムIDリストをセットする
	 * @param key キー
	 * @param ids アイテムIDのリスト指定
	 */
	public void setActiveItems(String key, String[] ids) {
		appCCloud.Purchase.setActiveItems(key, ids);
	}


	//-----------------------------------------------------------------------------
	// ここから下は他では使わないAPI
	//-----------------------------------------------------------------------------
	private static final void clearImage(View v) {
		// ImageButton is an ImageView, so it is tested first. Both branches drop the foreground
		// drawable.
		if (v instanceof ImageButton) {
			try {
				((ImageButton)v).setImageDrawable(null);
			} catch (Exception e) {
			}
		} else if (v instanceof ImageView) {
			try {
				((ImageView)v).setImageDrawable(null);
			} catch (Exception e) {
			}
		}
		// With a null view neither instanceof test matches, and the resulting exception is caught
		// here. Hide methods may therefore call this on a view that was never shown.
		try {
			v.setBackgroundDrawable(null);
		} catch (Exception e) {
		}

		// Recurses so that images inside SDK container views are released too.
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup)v;
			int count = vg.getChildCount();
			for (int i = 0; i < count; i++) {
				clearImage(vg.getChildAt(i));
			}
		}
	}


	/**
	 * Viewを除去する関数
	 * @param v
	 */
	private void removeView(View v) {
		// Null means nothing is shown. Any exception from the removal is ignored.
		if (v != null) {
			try {
				mAppCLayout.removeView(v);
			} catch (Exception e) {
			}
		}
	}


	/**
	 * 水平方向位置情報を変換
	 * @param horizon 水平定数  0:左(LEFT)  1:中央(CENTER)  2:右(RIGHT)
	 * @return 水平方向位置情報
	 */
	private int cnvGravityHorizon(int horizon) {
		// Any value other than 0 or 2 falls back to centre.
		int gravity = Gravity.CENTER_HORIZONTAL;
		switch (horizon) {
		case 0:
			gravity = Gravity.LEFT;
			break;
		case 2:
			gravity = Gravity.RIGHT;
			break;
		}
		return gravity;
	}


	/**
	 * 垂直方向位置情報を変換
	 * @param vertical 垂直定数  0:上段(TOP)  1:下段(BOTTOM)
	 * @return 垂直方向位置情報
	 */
	private int cnvGravityVertical(int vertical) {
		// Any value other than 1 falls back to top.
		int gravity = Gravity.TOP;
		switch (vertical) {
		case 1:
			gravity = Gravity.BOTTOM;
			break;
		}
		return gravity;
	}


	//-----------------------------------------------------------------------------
	// callBack Methods
	//-----------------------------------------------------------------------------
	/**
	 * マッチアップ広告の情報を受け取れるリスナー
	 *
	 * @param appName アプリ名称のみ
	 * @param packageName パッケージ名
	 * @param description アプリの説明
	 * @param icon 小さいアイコン（画像）
	 * @param banner バナー画像
	 */
	@Override
	public void onMatchAppCreateLayout(String appName, String packageName, String description, Bitmap icon, final Bitmap banner)
	{
		// マッチアップ用のImageViewにバナー画像をセットする
		if (mMatchAppBannerView != null) {
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try
					{
						Context context = getApplicationContext();

						if (banner != null) {
							// 画面情報の取得
							DisplayMetrics metrics = new DisplayMetrics();
							Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
							try {
								((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
							} catch (Exception e) {
							}

							float density = getResources().getDisplayMetrics().scaledDensity;

							// 画面の長辺のピクセル数
							int wsize = display.getWidth() < display.getHeight() ?
									display.getHeight() : display.getWidth(); 

							Bitmap resizeImg = null;

							// 解像度の見極め ※高解像度の場合のみ960x150にリサイズ
							if (density > 2.0f && wsize > 1280) {
								resizeImg = resizeBitmapToSpecifiedSize(banner, 960, 150);
							}
							// If resizing returned null, fall back to the original banner.
							if (resizeImg == null) {
								resizeImg = banner;
							}

							mMatchAppBannerView.setBackgroundDrawable(new BitmapDrawable(getResources(), resizeImg));
						}
					} catch (Exception err) {
					}

				}
			});
		}
	}


	/**
	 * 受け取ったBitmapをリサイズするメソッド
	 * @param src 元データ
	 * @param w 幅
	 * @param h 高さ
	 * @return リサイズされたBitmap
	 */
	private Bitmap resizeBitmapToSpecifiedSize(Bitmap src, int w, int h) {
		Bitmap ret = null;
		try {
			if (src != null) {

				if (src.getWidth() == w && src.getHeight() == h) {
					ret = src;
				} else {
					ret = Bitmap.createScaledBitmap(src, w, h, true);
				}
			}
		}
		catch (Exception e) {
		}
		return ret;
	}


	//-----------------------------------------------------------------------------
	// Inner Class
	//-----------------------------------------------------------------------------
	private class MoveIconViewInfo {

		int horizon;
		int vertical;
		String skinColor;
		String textColor;

		MoveIconViewInfo(int horizon, int vertical, String skinColor, String textColor) {
			this.horizon = horizon;
			this.vertical = vertical;
			this.skinColor = skinColor;
			this.textColor = textColor;
		}
	}
}
