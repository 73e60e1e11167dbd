/*
 * Plays one of eight bundled raw video tracks in a single VideoView, chosen from a grid of titles,
 * alongside four banner ads and one interstitial ad. A grid click passes the cell text to
 * playSaxo. That method either loads one looping track or hands off to playAll. playAll chains
 * tracks by storing the next title in judulSaxo2 and calling itself from the player's completion
 * listener, wrapping from Music 8 back to Music 1. The gridClick flag is shared by the click
 * handler, the back key and the interstitial's close callback, so closing an ad shows the exit
 * dialog only when the back key opened it. The lifecycle callbacks pass pause, resume and destroy
 * on to the banners.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity{
	private VideoView myVideoView1;
	private MediaController mediaControls1;
	/**
	 * Offset in milliseconds passed to seekTo in both prepared listeners. While it is 0, each
	 * prepared track starts playing; any other value seeks there and leaves the track paused.
	 */
	private int position = 0;
	/**
	 * Title of the last requested track, taken from the clicked cell's text. It must match a
	 * titles entry exactly for the switch statements to load anything.
	 */
	private String judulSaxo;
	/**
	 * Title that playAll loads next when the current track completes; each case of playAll's
	 * switch sets it.
	 */
	private String judulSaxo2;
	private int nomorJudul;
	private AdView mAdView,mAdView2,mAdView3,mAdView4;
	
	private InterstitialAd mInterstitialAd;
	/**
	 * Grid labels; the same strings are the keys in the switch statements of playSaxo and playAll,
	 * so renaming one here needs the matching case renamed too. "Play All" starts sequential
	 * playback instead of a single track.
	 */
	static final String[] titles = new String[] {
		"Play All","Music 1","Music 2",
		"Music 3","Music 4","Music 5","Music 6","Music 7","Music 8"};
	private GridView gridView;
	private TextView tvClicked;
	/**
	 * Adapter index of the last clicked cell, used to reset its colour on the next click. It
	 * starts as INVALID_POSITION, so the first lookup finds no child.
	 */
	private int previousSelectedPosition = AdapterView.INVALID_POSITION;
	private Animation animSlide;
	private LinearLayout layoutInduk;
	private int widthLayar;
	private Handler handler = new Handler();
	private TextView tv_message;
	/**
	 * True when the interstitial is shown after a grid click and false when the back key shows it.
	 * onAdClosed reads it to decide whether the exit dialog follows.
	 */
	private boolean gridClick;

	float posisiX = 0;
		
	
	private Drawable[] backgrounds = new Drawable[3];
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_main_saxindo4);
    	// Keeps the display awake while this window is visible, so long playback is not cut off by
    	// the screen timeout.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	nomorJudul = 1;

    	
       	//admob
    	mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// Start loading the first interstitial so it can be ready by the first grid click or back
		// press.
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}
		
		// After an interstitial closes, a new one is requested so the next show() has an ad to
		// display. The exit dialog follows only when gridClick is false, meaning the back key
		// triggered the ad.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				if(gridClick)
				{
					//don't show
				}else{
					showDialogFinish();
				}
			}
		});
		
		// Each banner gets its own request. The views are kept in fields so onPause, onResume and
		// onDestroy can reach them.
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView2.loadAd(adRequest2);
		
		mAdView3 = findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();
		mAdView3.loadAd(adRequest3);
		
		mAdView4 = findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();
		mAdView4.loadAd(adRequest4);
		
		gridView = findViewById(R.id.gridView1);
		 tv_message = findViewById(R.id.tv_message);
		// Copy the titles into a list for the adapter; the getView override reads each label from
		// it by position.
		final List<String> titleList = new ArrayList<String>(Arrays.asList(titles));
		gridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,titleList) {				 
		       @Override
		       public View getView(int position, View convertView, ViewGroup parent) {
		           // Reuse the default row view and restyle it as white, centered, 18dp sans-serif
		           // text.
		           View view = super.getView(position, convertView, parent);
		           TextView tv = (TextView) view;
		           tv.setTextColor(Color.WHITE);
		           // Repaints the last clicked cell amber on each getView call, because the
		           // styling above would otherwise reset it to white when rows are redrawn.
		           if(tvClicked != null) {
                       tvClicked.setTextColor(Color.parseColor("#FFC107"));
                   }
		           
		           tv.setGravity(Gravity.CENTER);
		           tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
		           tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		           tv.setText(titleList.get(position));
		           return tv;
		       }
		   });
		
		
		//on grid clicked
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View v,int position, long id) {
				// The cell text doubles as the track key, so each label and its switch case must
				// match.
				judulSaxo = ((TextView) v).getText().toString();
				
				
				tvClicked=(TextView) v;
                tvClicked.setTextColor(Color.parseColor("#FFC107"));
                // getChildAt takes an index among visible children, so the adapter position is
                // offset by the first visible position. For example, previous position 5 with
                // first visible position 3 gives child 2. If the old cell is off screen or nothing
                // was selected yet, the result is null and nothing is reset.
                TextView previousSelectedView = (TextView)(gridView.getChildAt(previousSelectedPosition - gridView.getFirstVisiblePosition()));

                if(previousSelectedView != null) {
                    previousSelectedView .setSelected(false);
                    previousSelectedView .setTextColor(Color.WHITE);
                }
                previousSelectedPosition = position;
                
               playSaxo(judulSaxo);
            	
              //admob
				gridClick = true;
				if(mInterstitialAd.isLoaded()){
					mInterstitialAd.show();
				}
				
			}
		});
		
		// The video view must be looked up before playAll runs, since playAll uses it at once.
		myVideoView1 = findViewById(R.id.video_view1);
		
		// On launch, start sequential playback from the first track.
		judulSaxo = "Music 1";
		playAll(judulSaxo);
		tv_message.setText("Title : Cheap thrills - Saxophone");
	}
    /**
     * Converts density-independent pixels to whole pixels using the display metrics and truncates
     * the result; for example, 10dp at density 2.0 gives 20.
     */
    public static int getPixelsFromDPs(Activity activity, int dps){
    	Resources r = activity.getResources();
    	int  px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    	return px;
    }
    
	/**
	 * The View parameter fits the signature Android uses for layout onClick handlers. The method
	 * sends a fixed text link through the system chooser.
	 */
	public void share(View view)
	{
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		  share.setType("text/plain");
		  share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sampleapps.cheap.thrills");
		 
		  startActivity(Intent.createChooser(share, "Share CHEAP THRILLS"));
	}
	
	/**
	 * Opens a store search through a market: URI. startActivity throws ActivityNotFoundException
	 * if no installed app handles that scheme.
	 */
	public void otherApps(View view)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=sampleapps"));
		startActivity(i);
	}
	
	
	/**
	 * Builds a fresh request and loads it into the single interstitial instance; it runs at
	 * startup and after each close.
	 */
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest);
	  }
	
	/**
	 * Loads a single track for repeated play. For "Play All" it instead restarts the sequence at
	 * Music 1 through playAll. A title that matches no case leaves the current source unchanged
	 * but still installs the prepared listener below.
	 */
	public void playSaxo(String judul)
	{
		if(judul.equals("Play All"))
    	{
    		judulSaxo = "Music 1";
    		playAll(judulSaxo);
    	}else{
    		// The controller is created once and shared with playAll, whichever runs first.
    		if(mediaControls1 == null)
    		{
    			mediaControls1 = new MediaController(this);
    		}
    		try {
    			mediaControls1.setAnchorView(myVideoView1);
    			myVideoView1.setMediaController(mediaControls1);
    			
    			switch(judul)
    			{
    			case "Music 1" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.saxophone));
    				tv_message.setText("Title : Cheap thrills - Saxophone");
    				break;
    			case "Music 2" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.violin));
    				tv_message.setText("Title : Cheap thrills - Violin");
    				break;
    			case "Music 3" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.electric_guitar));
    				tv_message.setText("Title : Cheap thrills - Electric guitar");
    				break;
    			case "Music 4" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.acoustic_guitar));
    				tv_message.setText("Title : Cheap thrills - Acoustic guitar");
    				break;
    			case "Music 5" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.flute));
    				tv_message.setText("Title : Cheap thrills - Flute");
    				break;
    			case "Music 6" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.harmonica));
    				tv_message.setText("Title : Cheap thrills - Harmonica");
    				break;
    			case "Music 7" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.trumpet));
    				tv_message.setText("Title : Cheap thrills - Trumpet");
    				break;
    			case "Music 8" : 
    				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.piano_midi));
    				tv_message.setText("Title : Cheap thrills - Piano midi");
    				break;
    			}
        	
    		} catch (Exception e) {
    		}
    		myVideoView1.requestFocus();
    		// This replaces any prepared listener set by playAll. Looping keeps the chosen track
    		// repeating, so no completion event moves on to another title.
    		myVideoView1.setOnPreparedListener(new OnPreparedListener() {
    			// Loop the track and start playback once it is ready
    			public void onPrepared(MediaPlayer mp) {
    				mp.setLooping(true);
    				myVideoView1.seekTo(position);
    				if (position == 0) {
    					myVideoView1.start();
    				} else {
    					myVideoView1.pause();
    				}
    			}
    		});
    	}
	}
	
	/**
	 * Loads the given title and records its successor in judulSaxo2, with Music 8 wrapping to
	 * Music 1. On completion it calls itself with that successor, so tracks play in order without
	 * end. Example: playAll("Music 7") loads the trumpet track and sets judulSaxo2 to Music 8;
	 * when that ends, playAll("Music 8") loads piano and sets Music 1.
	 */
	public void playAll(String judul)
	{
		if(mediaControls1 == null)
		{
			mediaControls1 = new MediaController(this);
		}
		try {
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);
			switch(judul)
			{
			case "Music 1" : 
				judulSaxo2 = "Music 2";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.saxophone));
				tv_message.setText("Title : Cheap thrills - Saxophone");
				break;
			case "Music 2" : 
				judulSaxo2 = "Music 3";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.violin));
				tv_message.setText("Title : Cheap thrills - Violin");
				break;
			case "Music 3" : 
				judulSaxo2 = "Music 4";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.electric_guitar));
				tv_message.setText("Title : Cheap thrills - Electric guitar");
				break;
			case "Music 4" : 
				judulSaxo2 = "Music 5";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.acoustic_guitar));
				tv_message.setText("Title : Cheap thrills - Acoustic guitar");
				break;
			case "Music 5" : 
				judulSaxo2 = "Music 6";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.flute));
				tv_message.setText("Title : Cheap thrills - Flute");
				break;
			case "Music 6" : 
				judulSaxo2 = "Music 7";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.harmonica));
				tv_message.setText("Title : Cheap thrills - Harmonica");
				break;
			case "Music 7" : 
				judulSaxo2 = "Music 8";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.trumpet));
				tv_message.setText("Title : Cheap thrills - Trumpet");
				break;
			case "Music 8" : 
				judulSaxo2 = "Music 1";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"+ getPackageName()+"/"+R.raw.piano_midi));
				tv_message.setText("Title : Cheap thrills - Piano midi");
				break;
			}
    	
		} catch (Exception e) {
		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new OnPreparedListener() {
			// Start playback once ready and move on to the next track when it ends
			public void onPrepared(MediaPlayer mp) {
				myVideoView1.seekTo(position);
				if (position == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				
				// The completion listener is attached to the MediaPlayer passed to onPrepared, so
				// it is set again for each prepared track. No looping is set here, which lets the
				// track finish and fire it.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			        @Override
			        public void onCompletion(MediaPlayer mp) {
			        	playAll(judulSaxo2);
			        }
			    });
				

			}
		});
	}
	
	/**
	 * Banners pause before the superclass call here, and onResume resumes them after its
	 * superclass call.
	 */
	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}if (mAdView2 != null) {
			mAdView2.pause();
		}if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}if (mAdView2 != null) {
			mAdView2.resume();
		}if (mAdView3 != null) {
			mAdView3.resume();
		}if (mAdView4 != null) {
			mAdView4.resume();
		}
		
	}

	/**
	 * Each banner is destroyed before the activity is torn down, releasing its resources.
	 */
	@Override
	public void onDestroy() {
		if (mAdView != null) {
			mAdView.destroy();
		}if (mAdView2 != null) {
			mAdView2.destroy();
		}if (mAdView3 != null) {
			mAdView3.destroy();
		}if (mAdView4 != null) {
			mAdView4.destroy();
		}
		super.onDestroy();
	}

	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    // A back press clears gridClick, so closing the interstitial leads to the exit dialog; with no
    // ad loaded, the dialog shows at once. Returning true blocks the default back handling, so the
    // activity finishes only through the dialog's EXIT button.
    if(keyCode==KeyEvent.KEYCODE_BACK){
    	gridClick = false;
        if(mInterstitialAd.isLoaded()){
				mInterstitialAd.show();
			}else{
				showDialogFinish();
			}
        return true;
    }
    return super.onKeyDown(keyCode, event);
   }
	/**
	 * Cancelable dialog with two choices: SHARE closes the dialog and opens the share chooser, and
	 * EXIT finishes the activity. Dismissing it returns to the player.
	 */
	private void showDialogFinish() {
	       AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
			//dialog ketika tombol di back	
			builder.setTitle("CHEAP THRILLS");
			builder.setMessage("Do you want to EXIT or SHARE ?");
			builder.setCancelable(true);
			builder.setPositiveButton("SHARE", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
					share2();

				}
			}).setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// secara otomatis kembali ke halaman last screen
							MainActivity_Saxindo4.this.finish();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		}
	/**
	 * Same share intent as share(View), but without the View parameter so the dialog can call it.
	 */
	private void share2()
	{
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		  share.setType("text/plain");
		  share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sampleapps.cheap.thrills");
		 
		  startActivity(Intent.createChooser(share, "Share CHEAP THRILLS"));
	}
	
}
