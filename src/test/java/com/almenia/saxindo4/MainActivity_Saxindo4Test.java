/*
 * These tests start the activity under Robolectric and drive it through its grid, buttons and back
 * key. They check which track the video view plays, the title text, the colour of each label, and
 * the intents the activity starts. Each test gets a freshly set-up activity from start(). Helpers
 * map adapter positions to the visible grid children, fire the video's prepared listener by hand,
 * and find buttons by their text.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {
	/** The raw track of Music 1 … Music 8, in that order. */
	private static final String[] TRACKS = {"saxophone", "violin", "electric_guitar", "acoustic_guitar",
		"flute", "harmonica", "trumpet", "piano_midi"};
	private static final int AMBER = Color.parseColor("#FFC107");

	private ActivityController<MainActivity_Saxindo4> controller;
	private MainActivity_Saxindo4 activity;
	private GridView grid;
	private VideoView video;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity_Saxindo4.class).setup();
		activity = controller.get();
		grid = activity.findViewById(R.id.gridView1);
		video = activity.findViewById(R.id.video_view1);
	}

	private TextView label(int position) {
		// The grid only holds views for visible items, so the child index is the position minus
		// the first visible position. A position that is out of sight yields null or another
		// item's view.
		return (TextView) grid.getChildAt(position - grid.getFirstVisiblePosition());
	}

	private void click(int position) {
		// The same value is passed as both position and id, just as a click on that item would
		// report it.
		grid.performItemClick(label(position), position, position);
	}

	/** Checks that music number n (1 to 8) is playing: its raw file and its title. */
	private void assertPlaying(int n) {
		String uri = shadowOf(video).getVideoURIString();
		// The URI is the failure message, so a mismatch shows the whole string.
		assertTrue(uri, uri.startsWith("android.resource://com.almenia.saxindo4/"));
		String track = TRACKS[n - 1];
		// The last path segment must be a numeric resource id, which is mapped back to its raw
		// entry name and compared with TRACKS.
		int id = Integer.parseInt(Uri.parse(uri).getLastPathSegment());
		assertEquals(track, activity.getResources().getResourceEntryName(id));
		// Builds the expected title from the track name: "electric_guitar" becomes "Electric
		// guitar".
		String name = Character.toUpperCase(track.charAt(0)) + track.substring(1).replace('_', ' ');
		assertEquals("Title : Cheap thrills - " + name, ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
	}

	private MediaPlayer prepare() {
		MediaPlayer player = new MediaPlayer();
		// Calls the listener the activity gave the video directly, as if loading had finished. The
		// player is returned so a test can check looping or fire completion.
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		return player;
	}

	private void clickButton(String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first view with that text, so the text must match at least one view.
		// performClick is true only if a click listener ran.
		assertTrue(found.get(0).performClick());
	}

	private void assertShareChooserStarted() {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share CHEAP THRILLS", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.sampleapps.cheap.thrills",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void startsWithTheGridAndMusic1ThroughItsLifecycle() {
		String[] labels = {"Play All", "Music 1", "Music 2", "Music 3", "Music 4", "Music 5", "Music 6", "Music 7", "Music 8"};
		assertEquals(labels.length, grid.getChildCount());
		for (int i = 0; i < labels.length; i++) {
			assertEquals(labels[i], label(i).getText().toString());
		}
		assertPlaying(1);
		// Runs the remaining lifecycle steps, including a second pause, to check that none of them
		// throws.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void pickingATrackPlaysItMarksItAndLoopsIt() {
		click(3);
		assertPlaying(3);
		assertEquals(AMBER, label(3).getCurrentTextColor());
		click(5);
		assertPlaying(5);
		assertEquals(AMBER, label(5).getCurrentTextColor());
		assertEquals(Color.WHITE, label(3).getCurrentTextColor());
		assertNull("the interstitial closes without a dialog", ShadowAlertDialog.getLatestAlertDialog());

		MediaPlayer player = prepare();
		assertTrue(player.isLooping());
		assertTrue(video.isPlaying());

		// On a grid scrolled to two rows, the label reset is the one last picked, or none when it is out of sight.
		grid.getLayoutParams().height = label(0).getHeight() * 2;
		// Row height is halved to two rows before scrolling, so that labels 4 and 8 are not both
		// on screen.
		scrollTo(4);
		click(4);
		scrollTo(8);
		click(8);
		assertEquals(Color.WHITE, label(4).getCurrentTextColor());
		scrollTo(0);
		click(1);
		assertPlaying(1);
	}

	private void scrollTo(int position) {
		// The looper is idled after the selection so that the grid lays out again and the children
		// match the new first visible position.
		grid.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void playAllGoesFromMusic1ToTheNextAndWrapsAfterMusic8() {
		click(6);
		// Position 0 is Play All. Even after Music 6 was picked, it starts from Music 1.
		click(0);
		for (int n = 1; n <= 8; n++) {
			assertPlaying(n);
			MediaPlayer player = prepare();
			assertTrue(video.isPlaying());
			// Completion must advance to the next track. After Music 8 the loop ends, and the
			// check below expects a wrap back to Music 1.
			shadowOf(player).invokeCompletionListener();
		}
		assertPlaying(1);
	}

	@Test
	public void shareButtonStartsTheShareChooser() {
		clickButton(activity.getString(R.string.share));
		assertShareChooserStarted();
	}

	@Test
	public void otherAppsButtonOpensTheStoreSearch() {
		clickButton(activity.getString(R.string.other_apps));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("market://search?q=sampleapps"), view.getData());
	}

	@Test
	public void backAsksExitOrShare() {
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("CHEAP THRILLS", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage().toString());
		assertEquals(R.style.AlertDialogStyle, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		// Idles the looper so that work posted by the dialog's button runs before the intent is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertShareChooserStarted();
		// Share leaves the activity open. Only the negative button below finishes it.
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void pixelsFromDpsFollowTheScreenDensity() {
		// xhdpi sets the density to 2, so 15 dp is 30 pixels.
		assertEquals(30, MainActivity_Saxindo4.getPixelsFromDPs(activity, 15));
	}

	@Test
	public void eachMusicSetsItsTitleAndTrack() {
		for (int n = 1; n <= 8; n++) {
			// Calls playSaxo with each label's text directly, bypassing the grid and its colour
			// marking.
			activity.playSaxo("Music " + n);
			assertPlaying(n);
		}
	}
}
