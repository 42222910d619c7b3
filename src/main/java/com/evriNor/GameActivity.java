/*
 * Hosts the game. It reads the screen size, starts the engine through z with a TimerHandler, and
 * shows a menu or game view with a top banner and an optional touch overlay. Ads come from
 * Chartboost, AdMob interstitials and Unity Ads, chosen through an AdConfig built from the
 * config_url resource. They appear at startup, on a repeating timer, on request and on the back
 * key. Most cases of the static handler act through the static instance, so other code can request
 * ads, the input dialog and leaderboard actions by message. Touches and gestures become InputEvent
 * objects sent to the TimerHandler, which passes them and tick messages to z on its own looper.
 */
package com.evriNor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.a.b.z;
import com.ads.config.AdConfig;
import com.app.lifecycle.helper.LifecycleHelper;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.stickman.room.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.LinkedList;

/**
 * Implements the gesture listener so its own GestureDetector calls back here, the connection
 * callbacks for apiClient, and the Unity Ads listener passed to UnityAds.initialize.
 */
public class GameActivity extends Activity implements GestureDetector.OnGestureListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
IUnityAdsListener {

	public static int menuItemCount = 11;

	/**
	 * touchCode is sent as the code of every touch-down and touch-up InputEvent built from screen
	 * touches, while scroll events send 0 instead.
	 */
	public static int
			buttonLeft =        150,
			buttonTop =         150,

			delaySeconds =      30,
			buttonWidth =       170,
			buttonHeight =      280,

			touchCode = 0;

	public static int sdkVersion;
	public static String filesPath;
	/**
	 * Set first in onCreate. The static handler dereferences it, so messages must only be posted
	 * after onCreate has run.
	 */
	public static GameActivity instance;

	public static MenuView menuView;
	public static GameView gameView;

	/**
	 * Created in setupView only when overlayActive is set. The show and hide messages also check
	 * overlayActive before using it.
	 */
	public static TouchOverlay touchOverlay = null;

	/**
	 * Message codes for the static handler. Any code without a case, GAME_MENU included, falls
	 * through to a chance-rolled default interstitial. GAME_MENU also serves as the view state
	 * passed to setupView.
	 */
	protected static final int
			GAME_MENU =         0,

			AD_TIMER =          1,
			SHOW_INTERSTITIAL = 100,
			SHOW_REWARDED =     101,
			HIDE_OVERLAYS =     102,
			HIDE_BANNER =       110,

			INPUT_DIALOG =      201,
			RESET_ADS =         202,
			SUBMIT_SCORE =      203,
			LEADERBOARD =       204,

			NO_ADS =            205;

	/**
	 * onCreate posts HIDE_BANNER after this many seconds, so 30 gives a delay of 30000 ms.
	 */
	private static int
			hideDelaySeconds = 30;

	public static float
			designWidth = 0f,
			designHeight = 0f,
			screenScale = 0f;

	/**
	 * overlayActive gates both creating the overlay and the show and hide messages. useGoogleGames
	 * decides whether apiClient is built, and the null checks skip Play Games work when it is not.
	 */
	public static boolean
			soundEnabled =      true,
			
			overlayVisible =    false, // overlay visible on start 
			overlayActive =     false, // create the touch overlay
			useGoogleGames =    false; // allow Google Play Games

	/**
	 * Created in onCreate and also stored into z.m. Every InputEvent built from touches, gestures
	 * and the input dialog is sent through it.
	 */
	public static TimerHandler timerHandler;

	public FrameLayout rootLayout = null;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	AdConfig config;
	AlertDialog exitDialog;

	private LinkedList<String> debugLog = new LinkedList<String>();

	/**
	 * exitRequested flips on each back press. exitOnAdClose makes the Chartboost and AdMob close
	 * callbacks open the exit dialog. showExitAd makes the next AdMob load show immediately.
	 */
	boolean exitOnAdClose = false, 
			showExitAd = false,
			exitRequested = false;

	private GoogleApiClient apiClient;

	/**
	 * Request code for the sign-in resolution started in onConnectionFailed, matched again in
	 * onActivityResult.
	 */
	private static int signInRequestCode = 9001;

	private GestureDetector gestureDetector;
	private DisplayMetrics metrics = null;

	public static Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case AD_TIMER:
				// Rearms itself only while adIntervalSeconds is above 0. For example, 60 rolls for
				// an ad every 60000 ms until onDestroy removes the pending AD_TIMER.
				instance.showAd(1, instance.config.defaultAdType);

				if (instance.config.adIntervalSeconds > 0) {
					handler.sendMessageDelayed(handler.obtainMessage(AD_TIMER), instance.config.adIntervalSeconds * 1000);
				}
				return;

		    case SHOW_INTERSTITIAL:
		    	// The overlay is shown before the ad is requested.
		    	if (touchOverlay != null  && overlayActive) touchOverlay.show();
		    	instance.showAd(1, instance.config.defaultAdType);
		    	return;

		    case SHOW_REWARDED:
				instance.showAd(2, instance.config.exitAdType);
				return;

		    case HIDE_OVERLAYS:
		    	if (touchOverlay != null  && overlayActive) touchOverlay.hide();
		    	return;

			case HIDE_BANNER:
                // Relies on setupView having created bannerAd before this delayed message fires.
                instance.bannerAd.setVisibility(View.INVISIBLE);
                return;

			case INPUT_DIALOG:
				instance.showInputDialog();
				return;

			case RESET_ADS:
				GameActivity.resetAds();
				return;

			case SUBMIT_SCORE:
				if (instance.apiClient != null && instance.apiClient.isConnected()) {
					// msg.arg1 carries the score. While not connected, the score is dropped.
					Games.Leaderboards.submitScore(instance.apiClient, instance.getString(R.string.leaderboard_id), msg.arg1);
				}
				return;
				
			case LEADERBOARD:
				if (instance.apiClient != null && instance.apiClient.isConnected()) {
					// Here msg.arg1 is the request code for the leaderboard activity, so its
					// result reaches onActivityResult and is ignored unless it equals
					// signInRequestCode.
					instance.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(instance.apiClient, instance.getString(R.string.leaderboard_id)), msg.arg1);
				}
				return;

            case NO_ADS:
                Log.e("------------", "remove ads");
                return;
			}
			// Fallthrough for codes with no case. It rolls for a default interstitial, the same as
			// SHOW_INTERSTITIAL but without the overlay.
			instance.showAd(1, instance.config.defaultAdType);
		}
	};

	//CHARTBOOST
	private ChartboostDelegate chartboostDelegate = new ChartboostDelegate() {
    	@Override
	    public void didCacheInterstitial(String location) {
	    }

    	@Override
	    public void didCacheMoreApps(String location) {
	    }

    	@Override
	    public void didDisplayInterstitial(String location) {
    		
    	}

    	@Override
	    public void didCloseInterstitial(String location) {
	    	// Closing an exit ad opens the exit dialog only when the back key set exitOnAdClose.
	    	if (exitOnAdClose) showExitDialog();
	    }

    	@Override
	    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
	    	// A failed load clears all three exit flags, so the next back press starts the exit
	    	// flow afresh instead of just flipping exitRequested off.
	    	exitOnAdClose = false;
	    	showExitAd = false;
	    	exitRequested = false;
	    }

    	@Override
	    public void didDismissInterstitial(String location) {
    		
	    }

    	@Override
	    public void didDisplayMoreApps(String location) {
	        
	    }

    	@Override
	    public void didDismissMoreApps(String location) {
	        
	    }

    	@Override
	    public void didCloseMoreApps(String location) {
	    	if (exitOnAdClose) showExitDialog();
	    }

    	@Override
	    public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
	    	exitOnAdClose = false;
	    	showExitAd = false;
	    	exitRequested = false;
	    }
	};
	//END CHARTBOOST
	
	
	
	public static void resetAds() {
		if (!Chartboost.hasInterstitial("Default")) Chartboost.cacheInterstitial("Default");
		if (!Chartboost.hasMoreApps("Default")) Chartboost.cacheMoreApps("Default");
	}


	
	public static void clearAds() {}




	// Google Play Services
	private boolean signInInProgress = false;
	private boolean signInAllowed = true;
	private boolean signInPending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before anything else because the static handler and z.ca both rely on this
		// activity.
		instance = this;

		LifecycleHelper.create(this);

		filesPath = getFilesDir().getAbsolutePath();
		sdkVersion = Build.VERSION.SDK_INT;

		rootLayout = new FrameLayout(this);
		gestureDetector = new GestureDetector(getBaseContext(), this);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Both z fields are set before z.i receives the screen size and scales.
		z.m = timerHandler = new TimerHandler();
		z.ca = this;

		// A design size of 0 means scale 1. Otherwise the scale is design over pixels, so a
		// designWidth of 800 on a 1600-pixel-wide screen gives 0.5.
		float scaleX = designWidth == 0f ? 1f : designWidth / metrics.widthPixels;
		float scaleY = designHeight == 0f ? 1f : designHeight / metrics.heightPixels;

		debugLog.add("xxx");

		z.i(getApplicationContext(), metrics.widthPixels, metrics.heightPixels, scaleX, scaleY, screenScale);

		// Must exist before the first showAd call, which reads its ad types and chances.
		config = new AdConfig(getString(R.string.config_url), this);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		interstitialAd.setAdListener(new AdListener() {
			public void onAdClosed() {
				// Both a close and a failed load open the exit dialog, so the dialog still appears
				// when AdMob has nothing to show.
				if (exitOnAdClose) showExitDialog();
			}	

			public void onAdFailedToLoad(int errorCode) {
				if (exitOnAdClose) showExitDialog();
			}

			public void onAdLoaded() {
				if (showExitAd) {
					interstitialAd.show();
					// The flag is cleared after showing, so later loads only cache the ad for the
					// next loadInterstitial call.
					showExitAd = false;
				}
			}
		});
		
		// Chartboost is started, given the delegate and told of onCreate before the startup ad,
		// which may use it.
		Chartboost.startWithAppId(this, getString(R.string.cb_id), getString(R.string.cb_sign));
		Chartboost.setDelegate(chartboostDelegate);
		Chartboost.onCreate(this);

		// Type 0 skips the chance roll, so the startup ad is always requested.
		showAd(0, config.startAdType);

		// Connected in onStart and disconnected in onStop.
		if (useGoogleGames) apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();

		if (config.adIntervalSeconds > 0) {
			handler.sendMessageDelayed(handler.obtainMessage(AD_TIMER), config.adIntervalSeconds * 1000);
		}

		handler.sendMessageDelayed(handler.obtainMessage(HIDE_BANNER), hideDelaySeconds * 1000);
		
		UnityAds.initialize(this, getString(R.string.unityads), this);
	}

	/**
	 * A loaded ad is shown at once. Otherwise a load starts, and its result is shown only by
	 * onAdLoaded when showExitAd is set, or by the next call here.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("F0B0581BC1C3A09718411D98329D22B4").build();
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded()) interstitialAd.show(); else interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * type selects the chance rule and network selects the provider. A network code outside 1 to 5
	 * does nothing.
	 */
	final void showAd(int type, int network) {
		boolean showLoaded = true;
		if (type == 1) {
			// The roll yields 0..99, so a chance of 30 passes on 30 of 100 rolls, 0 never and 100
			// always. Type 0 (startup) and type 2 (exit, rewarded) skip the roll.
			showLoaded = (int) (Math.random() * 100) < config.interstitialChance; // roll the interstitial chance
		}
		if (!showLoaded) return; 

		switch (network) {
		case 1: // Chartboost interstitial, AdMob as fallback
			if (Chartboost.hasInterstitial("Default")) {
				Chartboost.showInterstitial("Default");
			} else {
				Chartboost.cacheInterstitial("Default");
				loadInterstitial();
			}
			break;

		case 2: // AdMob interstitial
			loadInterstitial();
			break;

		case 3: // Chartboost or AdMob by chance
			// With a retryChance of 40, rolls 0 to 39 try Chartboost first and rolls 40 to 99 go
			// straight to AdMob.
			if ((int) (Math.random() * 100) < config.retryChance) {
				if (Chartboost.hasInterstitial("Default")) {
					Chartboost.showInterstitial("Default");
				} else {
					Chartboost.cacheInterstitial("Default");
					loadInterstitial();
				}
			} else {
				loadInterstitial();
			}
			break;

		case 4: // Chartboost more apps
			if (Chartboost.hasMoreApps("Default")) {
				Chartboost.showMoreApps("Default");
			} else {
				Chartboost.cacheMoreApps("Default");
				loadInterstitial();
			}
			break;

		case 5: // Unity Ads
			// When Unity Ads is not ready, nothing is shown and there is no fallback.
			if (UnityAds.isReady()) UnityAds.show(this);
			break;
		}
	}

	/**
	 * OK replays each typed character as a touch and an up event with source 1. Clear sends code 0
	 * pairs instead, 49 of them because the loop runs from 1 to 49.
	 */
	public final void showInputDialog() {
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
		input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		new AlertDialog.Builder(this)
		.setTitle("INPUT")
		.setIcon(android.R.drawable.ic_dialog_info)
		.setView(input)
		.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				String buf = input.getText().toString();
				for (int i = 0; i < buf.length(); i++) {
					char c = buf.charAt(i);
					new InputEvent(0, 0, c, 1, 0).sendFirst(timerHandler); //touch
					new InputEvent(0, 0, c, 1, 1).sendFirst(timerHandler); //up
				}
			}
		})
		.setPositiveButton("Clear", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				for (int i = 1; i < 50; i++) {
					new InputEvent(0, 0, 0, 1, 0).sendFirst(timerHandler); //touch
					new InputEvent(0, 0, 0, 1, 1).sendFirst(timerHandler); //up
				}
			}
		})
		.setNegativeButton("CANCEL", null)
		.show();
	}

	/**
	 * The game or menu view is added before the banner and the overlay, so in the FrameLayout
	 * those later children draw on top of it.
	 */
	public final void setupView(int state) {
		if (state == GAME_MENU) {
			menuView = new MenuView(this);
			rootLayout.addView(menuView);
		} else {
			gameView = new GameView(this);
			rootLayout.addView(gameView);
		}
		setContentView(rootLayout);

		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(getString(R.string.banner_id));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		AdRequest adRequest = new AdRequest.Builder().addTestDevice("F0B0581BC1C3A09718411D98329D22B4").build();
		bannerAd.loadAd(adRequest);

		rootLayout.addView(bannerAd, params);
		bannerAd.setAdListener(new AdListener() {
		});

		//#create #overlay
		if (overlayActive) {
			touchOverlay = new TouchOverlay(this, rootLayout, timerHandler, metrics);
		}

		if (overlayVisible) touchOverlay.show();
	}

	/**
	 * The activity is finished before z.o is called.
	 */
	private void exitGame() {
		finish();
		z.o();
	}

	/**
	 * More shows AdMob through showAd(2, 2) when the exit ad type is not already AdMob, then shows
	 * or caches Chartboost more apps. Cancel clears exitOnAdClose so later ad closes do not reopen
	 * the dialog. Yes exits the game.
	 */
	private void showExitDialog() {
		exitDialog = new AlertDialog.Builder(this)
		.setMessage("Are you sure to exit this game?")
		.setPositiveButton("More", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// AdMob is only shown or loaded when the exit ad is not already AdMob.
				if (config.exitAdType != 2) {
                	GameActivity.resetAds();
					showAd(2, 2);
				}
				if (Chartboost.hasMoreApps("Default")) {
			        Chartboost.showMoreApps("Default");
				} else {
					Chartboost.cacheMoreApps("Default");
				}
			}	
		})
		.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitOnAdClose = false;
			}
		}).setNeutralButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				exitGame();
			}
        }).create();
	    exitDialog.show();
	}

	// life cycle
	@Override
	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
		
		//cache ads again
		resetAds();

		if (apiClient != null) apiClient.connect();
	}

	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		
		if (apiClient != null) apiClient.disconnect();
	}

	@Override
	protected void onPause () {
		super.onPause();

		// z.h on pause and z.j on resume mirror each other, alongside the banner pause and resume.
		z.h();
		if (bannerAd != null) bannerAd.pause();

		LifecycleHelper.pause(this);
		Chartboost.onPause(this);
	}

	@Override
	protected void onResume () {
		super.onResume();

		z.j();
		if (bannerAd != null) bannerAd.resume();
		
		LifecycleHelper.resume(this);
		Chartboost.onResume(this);
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		if (bannerAd != null) bannerAd.destroy();
		Chartboost.onDestroy(this);
		// Stops the repeating ad timer. The static handler outlives the activity and would
		// otherwise keep firing into it.
		handler.removeMessages(AD_TIMER);
	}

	// key listener
	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first so it can close an ad it is showing.
		if (!Chartboost.onBackPressed()) super.onBackPressed();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {    
        	if (!exitRequested) {
        		exitRequested = true;
        		showAd(2, config.exitAdType);	//exit interstitial
        		//exitOnAdClose - show exit when closed
        		switch (config.exitAdType) {
        		case 1:
				case 4:
        			exitOnAdClose = true;
        			break;

        		// showAd shows a loaded AdMob ad or starts the load; onAdLoaded shows it once this flag is set.
        		case 2: //show the AdMob interstitial once loaded
        			showExitAd = true;
        			break;
        		}
        	} else {
        		exitRequested = false;
        	}
        } else {
        	handled = super.onKeyDown(keyCode, event);
        }
    
        return handled;
    }
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// let the overlay handle touches before the game engine
		boolean handled = true;
		
		if (touchOverlay != null && touchOverlay.visible) {
			// A touch the visible overlay consumes goes to the default handler and never reaches
			// the engine.
			if (touchOverlay.handleTouch(event)) return super.onTouchEvent(event);
		}
		
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// The pointer index sits in bits 8 to 15 of the action. For example, 0x0106 is a
				// pointer-up for pointer 1, since (0x0106 & 0xff00) >> 8 gives 1.
				final int motionEventPointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int x = (int) event.getX(motionEventPointerIndex);
				final int y = (int) event.getY(motionEventPointerIndex);
				new InputEvent(x, y, touchCode, 0, 1).send(timerHandler);	// touch up
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				handled = onDown(event);
				break;

			default:
				// The first pointer's down and its moves go through the gesture detector, which
				// calls onDown and onScroll.
				handled = gestureDetector.onTouchEvent(event);
				break;
		}

		return handled;
	}

	@Override
    public boolean onDown(MotionEvent event) {
        final int motionEventPointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int x = (int) event.getX(motionEventPointerIndex);
        final int y = (int) event.getY(motionEventPointerIndex);
        // Sends a touch-down with action 0 at the acting pointer's position.
        new InputEvent(x, y, touchCode, 0, 0).send(timerHandler);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final int x = (int) e2.getX();
        final int y = (int) e2.getY();
        // Only the first pointer's current position is sent, with code 0 and the same action 0 as
        // a touch-down.
        new InputEvent(x, y, 0, 0, 0).send(timerHandler);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, final int responseCode, final Intent intent) {
        if (requestCode == signInRequestCode) {
            signInPending = false;
            signInInProgress = false;
            if (responseCode == Activity.RESULT_OK) {
                // A successful sign-in retries the connection. Any other result shows the sign-in
                // error.
                apiClient.connect();
            } else {
                BaseGameUtils.showActivityResultError(this, requestCode, responseCode, R.string.sign_in_failed);
            }
        }
    }

    //API Client
    @Override
    public void onConnected(Bundle connectionHint) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // A suspended connection is retried at once.
        apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        if (signInInProgress) return;

        if (signInPending || signInAllowed) {
            signInAllowed = false;
            signInPending = false;
            signInInProgress = true;

            // When no resolution can be started, the in-progress flag is cleared. signInAllowed
            // stays false, so later failures start no new attempt.
            if (!BaseGameUtils.resolveConnectionFailure(this, apiClient, result, signInRequestCode, "There was an issue with sign-in, please try again later.")) {
                signInInProgress = false;
            }
        }
    }


	//UnityAds
	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

	}

	@Override
	public void onUnityAdsFinish(String zoneId, UnityAds.FinishState finishState) {

	}

	@Override
	public void onUnityAdsReady(String zoneId) {
	}

	@Override
	public void onUnityAdsStart(String zoneId) {

	}

	//Timer handler
	public final class TimerHandler extends Handler {
        private boolean tickPending;
		private boolean paused;

		private boolean tickScheduled = false;

		/**
		 * Zero or negative delays are merged, so two calls with 0 before the tick runs post one
		 * message. Positive delays always post, so several ticks can be pending at once.
		 */
		public final void scheduleTick(final long dt) {
			if (dt <= 0L) {
				if (!tickScheduled) {
					tickScheduled = true;
					sendMessageDelayed(obtainMessage(1), dt);
				}
			} else {
				sendMessageDelayed(obtainMessage(1), dt);
			}
		}

		/**
		 * Removes all pending ticks and resets both flags, which allows the next zero-delay
		 * schedule to post again.
		 */
		public final void cancelTick() {
			removeMessages(1);
			tickScheduled = false;
			tickPending = false;
		}

		@Override
		public final void handleMessage(final Message msg) {
			switch (msg.what) {
				case 1:
					if (paused) {
						// A paused tick is dropped without calling z.a, and tickScheduled stays
						// set, so zero-delay schedules are ignored until cancelTick or a later
						// tick runs.
						tickPending = true;
						return;
					}
					tickScheduled = false;
					z.a();
					break;
				case 2:
					// Code 2 messages must carry an InputEvent in obj. Its five fields go to z.m
					// in this order.
					final InputEvent inputEvent = (InputEvent) msg.obj;
					z.m(inputEvent.x, inputEvent.y, inputEvent.code, inputEvent.source, inputEvent.action);
					break;
				case 3:
					z.w();
					break;
			}
		}
	}

}
