/*
 * Drives GameActivity under Robolectric with the stub engine z and the stub ad and Play services
 * libraries, and reads their effects from static fields and ShadowLog entries. Messages go to the
 * static GameActivity.handler, and the main looper is idled so that they and the stubs' posted
 * callbacks run before each assertion. GameActivity, z and the stubs keep static state across
 * tests, so resetStatics clears the flags the tests set. Counters such as z.inputs and z.frames
 * are compared with values read at the start of a test, not with absolute numbers.
 */
package com.evriNor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.a.b.z;
import com.app.lifecycle.helper.LifecycleHelper;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.stickman.room.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private ActivityController<GameActivity> controller;
	private GameActivity activity;

	/**
	 * setup() takes the activity through create, start and resume; a second launch in one test
	 * replaces both fields.
	 */
	private GameActivity launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		return activity = controller.get();
	}

	/**
	 * arg1 carries a value such as a score or a request code. The idle lets the handler and any
	 * stub callbacks it posts run before this returns.
	 */
	private static void send(int what, int arg1) {
		GameActivity.handler.sendMessage(GameActivity.handler.obtainMessage(what, arg1, 0));
		idle();
	}

	/**
	 * Runs only tasks already due; delayed ones need idleFor with a duration.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Compares the whole message, so a longer message with the same start does not match.
	 */
	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
	}

	/**
	 * Removes any cached Chartboost interstitial and more-apps ad, and shows the AdMob
	 * interstitial if it is loaded, so later requests start from empty caches. The idle lets the
	 * stubs' close callbacks run before the log is cleared.
	 */
	private static void useUpCachedAds() {
		Chartboost.showInterstitial("Default");
		Chartboost.showMoreApps("Default");
		GameActivity.instance.interstitialAd.show();
		idle();
		ShadowLog.clear();
	}

	/**
	 * Builds a single-pointer event with meta state 0 and passes it straight to the activity.
	 */
	private static void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		GameActivity.instance.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		idle();
	}

	/**
	 * These are static and would otherwise carry into the next test.
	 */
	@After
	public void resetStatics() {
		GameActivity.overlayActive = GameActivity.overlayVisible = GameActivity.useGoogleGames = false;
		GameActivity.touchOverlay = null;
		Chartboost.noFill = InterstitialAd.noFill = false;
	}

	@Test
	public void start() {
		launch();
		// z.width equal to the display width shows that the engine was initialised with the screen
		// size.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, z.width);
		assertSame(activity, LifecycleHelper.activity);
		assertTrue(activity.rootLayout.getChildAt(0) instanceof MenuView);
		View banner = activity.rootLayout.getChildAt(1);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
	}

	@Test
	public void adsOnRequestRollTheChanceAndPickTheNetwork() {
		launch();
		useUpCachedAds();
		activity.config.interstitialChance = 0;
		activity.config.exitAdType = 2;
		// With interstitialChance 0, 500 alternating interstitial and menu requests must not even
		// load AdMob.
		for (int i = 0; i < 500; i++) GameActivity.handler.sendEmptyMessage(i % 2 == 0 ? GameActivity.SHOW_INTERSTITIAL : GameActivity.GAME_MENU);
		idle();
		assertFalse(logged("AdMob", "interstitial loadAd"));
		// Rewarded requests do not depend on the chance: the first only loads the AdMob
		// interstitial, and the second shows it.
		send(GameActivity.SHOW_REWARDED, 0);
		assertTrue(logged("AdMob", "interstitial loadAd"));
		send(GameActivity.SHOW_REWARDED, 0);
		assertTrue(logged("AdMob", "interstitial show"));

		activity.config.interstitialChance = 100;
		// Paired by index with the log line each type must give: 1 with nothing cached caches a
		// Chartboost interstitial, the next 1 shows it, 3 shows AdMob, 4 caches more-apps and 5
		// shows Unity Ads.
		int[] networks = {1, 1, 3, 4, 5};
		String[][] shown = {{"Chartboost", "cacheInterstitial Default"}, {"Chartboost", "showInterstitial Default"},
				{"AdMob", "interstitial show"}, {"Chartboost", "cacheMoreApps Default"}, {"UnityAds", "show"}};
		activity.config.retryChance = 0;
		for (int i = 0; i < networks.length; i++) {
			ShadowLog.clear();
			activity.config.defaultAdType = networks[i];
			// 99 is none of the named messages; the test expects it to produce an ad of
			// defaultAdType.
			send(99, 0);
			assertTrue(shown[i][1], logged(shown[i][0], shown[i][1]));
		}

		activity.config.adIntervalSeconds = 45;
		send(GameActivity.AD_TIMER, 0);
		// After 44 of the 45 seconds the timer message must still be pending, and destroying the
		// activity must remove it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
		assertTrue(GameActivity.handler.hasMessages(GameActivity.AD_TIMER));
		controller.pause().stop().destroy();
		assertFalse(GameActivity.handler.hasMessages(GameActivity.AD_TIMER));
	}

	@Test
	public void setupViewAddsTheScreenWithBannerAndOverlay() {
		// Both flags are set before launch; with them on, setupView(1) must leave the overlay
		// visible.
		GameActivity.overlayActive = GameActivity.overlayVisible = true;
		launch();
		activity.setupView(1);
		FrameLayout root = activity.rootLayout;
		// The last three children are expected to be the GameView, the banner and the overlay's
		// button, in that order.
		assertTrue(root.getChildAt(root.getChildCount() - 3) instanceof GameView);
		assertTrue(root.getChildAt(root.getChildCount() - 2) instanceof AdView);
		assertTrue(GameActivity.touchOverlay.visible);
	}

	@Test
	public void bannerIsHiddenAfterThirtySeconds() {
		launch();
		View banner = activity.bannerAd;
		// The banner must stay visible through 29 s, turn INVISIBLE at 30 s and stay attached to
		// the root.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertEquals(View.VISIBLE, banner.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertSame(activity.rootLayout, banner.getParent());
	}

	@Test
	public void touchesReachTheEngineUnlessTheOverlayTakesThem() {
		GameActivity.overlayActive = true;
		launch();
		send(GameActivity.SHOW_INTERSTITIAL, 0);
		touch(MotionEvent.ACTION_DOWN, 10, 20);
		// A touch away from the overlay's button reaches z.m as code 0, source 0 and action 0 for
		// a down.
		assertArrayEquals(new int[] {10, 20, 0, 0, 0}, new int[] {z.lastX, z.lastY, z.lastCode, z.lastSource, z.lastAction});
		long t = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[1].x = 60;
		at[1].y = 70;
		// Pointer index 1, with id 1, lifts at (60, 70), and the engine must get that pointer's
		// coordinates with action 1.
		activity.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		idle();
		assertArrayEquals(new int[] {60, 70, 1}, new int[] {z.lastX, z.lastY, z.lastAction});

		// a scroll onto the overlay's button is taken by the overlay, and reaches the engine once it is hidden
		int inputs = z.inputs;
		int[] origin = new int[2];
		activity.rootLayout.getLocationInWindow(origin);
		float density = activity.getResources().getDisplayMetrics().density;
		// One pixel inside the button's top-left corner, in the window coordinates that
		// handleTouch tests against.
		int x = origin[0] + (int) (GameActivity.buttonLeft * density) + 1, y = origin[1] + (int) (GameActivity.buttonTop * density) + 1;
		touch(MotionEvent.ACTION_MOVE, x, y);
		// The overlay swallows the move and does not forward it either, since it sends only a down
		// or an up.
		assertEquals(inputs, z.inputs);
		send(GameActivity.HIDE_OVERLAYS, 0);
		touch(MotionEvent.ACTION_MOVE, x, y);
		// Once the overlay is hidden, the same move reaches the engine with action 0.
		assertArrayEquals(new int[] {inputs + 1, x, y, 0}, new int[] {z.inputs, z.lastX, z.lastY, z.lastAction});
	}

	@Test
	public void inputDialogSendsTypedTextInOrder() {
		launch();
		int inputs = z.inputs;
		// Empty text and two letters must add four inputs in all, the last being 'b' with source 1
		// and action 1.
		for (String text : new String[] {"", "ab"}) {
			send(GameActivity.INPUT_DIALOG, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(text);
			dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			idle();
		}
		assertEquals(inputs + 4, z.inputs);
		assertArrayEquals(new int[] {'b', 1, 1}, new int[] {z.lastCode, z.lastSource, z.lastAction});
	}

	@Test
	public void backShowsTheExitAdThenTheDialogWhoseYesExits() {
		launch();
		// A null KeyEvent is passed, so the back path must not read the event.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// Yes both finishes the activity and stops the engine through z.o.
		assertTrue(z.stopped);
	}

	@Test
	public void exitFlagsOnNoFillAndSecondBack() {
		launch();
		useUpCachedAds();
		// With Chartboost unable to load, back must leave all three exit flags false.
		Chartboost.noFill = true;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
		assertFalse(activity.exitRequested || activity.exitOnAdClose || activity.showExitAd);

		Chartboost.noFill = false;
		useUpCachedAds();
		// With only AdMob unable to load, back must still bring up the exit dialog.
		InterstitialAd.noFill = true;
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// A second back while the dialog is up must not request the exit.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertFalse(activity.exitRequested);

		// a cancelled exit dialog does not come back when a later ad closes
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// This request must show a Chartboost interstitial, and the interstitial's close must not
		// reopen the cancelled dialog.
		activity.config.interstitialChance = 100;
		send(GameActivity.SHOW_INTERSTITIAL, 0);
		assertTrue(logged("Chartboost", "showInterstitial Default"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void leaderboardsWhenSignedIn() {
		GameActivity.useGoogleGames = true;
		launch();
		send(GameActivity.SUBMIT_SCORE, 500);
		assertTrue(logged("PlayGames", "submitScore " + activity.getString(R.string.leaderboard_id) + " 500"));
		send(GameActivity.LEADERBOARD, 7);
		// LEADERBOARD's arg1 becomes the request code of the started leaderboard activity.
		assertEquals(7, shadowOf(activity).getNextStartedActivityForResult().requestCode);

		controller.pause().stop();
		ShadowLog.clear();
		// After pause and stop, a submitted score must not reach Play Games.
		send(GameActivity.SUBMIT_SCORE, 600);
		assertFalse(logged("PlayGames", "submitScore " + activity.getString(R.string.leaderboard_id) + " 600"));
	}

	@Test
	public void signInFailures() {
		GameActivity.useGoogleGames = true;
		launch();
		// Code 4 with no resolution must show the fallback sign-in text.
		activity.onConnectionFailed(new ConnectionResult(4, null));
		assertEquals("There was an issue with sign-in, please try again later.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		launch();
		ConnectionResult failure = new ConnectionResult(4, new Intent("resolve"));
		// The same failure with a resolution, reported twice, must start the resolution only once,
		// with request code 9001.
		activity.onConnectionFailed(failure);
		activity.onConnectionFailed(failure);
		assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// Cancelling that resolution must show the sign_in_failed string.
		activity.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.sign_in_failed), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void engineTimerCoalescesZeroDelaysAndCancels() {
		launch();
		int frames = z.frames;
		// Four schedules within 100 ms must give exactly three frames.
		GameActivity.timerHandler.scheduleTick(0);
		GameActivity.timerHandler.scheduleTick(0);
		GameActivity.timerHandler.scheduleTick(100);
		GameActivity.timerHandler.scheduleTick(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(frames + 3, z.frames);

		GameActivity.timerHandler.scheduleTick(50);
		// A tick cancelled before its 50 ms is up must not run.
		GameActivity.timerHandler.cancelTick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(frames + 3, z.frames);
	}

	@Test
	public void pauseAndResumeReachTheEngine() {
		launch();
		// Pausing must reach both the engine and LifecycleHelper, and resuming must undo both.
		controller.pause();
		assertTrue(z.paused);
		assertFalse(LifecycleHelper.resumed);
		controller.resume();
		assertFalse(z.paused);
		assertTrue(LifecycleHelper.resumed);
	}

	@Test
	public void resetAdsCachesChartboostAgain() {
		launch();
		useUpCachedAds();
		// RESET_ADS must refill both Chartboost caches; the idle inside send lets the stub's
		// posted cache callbacks run.
		send(GameActivity.RESET_ADS, 0);
		assertTrue(Chartboost.hasInterstitial("Default") && Chartboost.hasMoreApps("Default"));
	}

	@Test
	public void noAdsIsLogged() {
		launch();
		send(GameActivity.NO_ADS, 0);
		assertTrue(logged("------------", "remove ads"));
	}
}
