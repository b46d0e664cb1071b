/*
 * Builds the app's start menu. On creation it caches ads, creates a Facebook client, rewrites a
 * private level-status file through dateiSpeichern, and slides five image buttons in from the left
 * with staggered durations. Each of the four navigation click handlers slides the buttons out to
 * the right and waits for one of those animations to end. It then starts the target activity and
 * finishes this one. The share handler opens a feed dialog with the client built in onCreate.
 */
package com.bribetro.taptothetoplite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Keeps no game state of its own beyond the file handles and the Facebook client that onCreate
 * sets up.
 */
public class MainActivity extends Activity 
{
	/**
	 * Serves both as the name of the private directory requested from getDir and as the name of
	 * the file inside it.
	 */
	private final String DATEINAME = "herausforderungen.txt";
	private final String VERZEICHNISNAME = "testdir";
	/**
	 * Set in onCreate to the status file inside verzeichnis; this class only writes it and never
	 * reads it back.
	 */
	private File datei;
	private File verzeichnis; 
	
	/**
	 * Created in onCreate and used only by shareButtonClick to open the feed dialog.
	 */
	Facebook fbook;

	/**
	 * Does its work in a fixed order: ad caching, Facebook client, status file, then the slide-in
	 * animations. The file write runs on the UI thread, before any button is animated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//AdBuddiz UnterstŸtzung
		AdBuddiz.getInstance().cacheAds(this);
		
		//init Facebook API
		String APP_ID = "YOUR_FACEBOOK_APP_ID";           
		// The client is only held for shareButtonClick; no login or session is started here.
		fbook = new Facebook(APP_ID);  
		

		//Speicher zum schreiben sichern und danach sichtbar machen 
	    verzeichnis = this.getDir(DATEINAME, Context.MODE_PRIVATE);
	    // getDir creates the directory when it is missing, so this File constructor only builds a
	    // path; the file itself appears when the stream below opens it.
	    datei = new File(verzeichnis, DATEINAME);

	    //File erstellen
		try 
		{
			// Opening without append mode truncates any existing file. Every onCreate therefore
			// rewrites the status from scratch, with only level 1 set to true. A
			// FileNotFoundException skips the write and only prints a trace, and the menu is still
			// built.
			FileOutputStream fos = new FileOutputStream(datei);
			dateiSpeichern(fos);
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
		
		//Buttonvariablen
		ImageButton startButton = (ImageButton) findViewById(R.id.start_btn);
		ImageButton quickButton = (ImageButton) findViewById(R.id.quickgame_btn);
		ImageButton howtoButton = (ImageButton) findViewById(R.id.howto_btn);
		ImageButton informationsButton = (ImageButton) findViewById(R.id.informations_btn);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_btn);
		
		//Start Button Animation
		Animation animAusklappenStartbutton = new TranslateAnimation(-1000, 0, 0, 0);
		// TranslateAnimation(-1000, 0, 0, 0) moves the view horizontally from 1000 px left of its
		// layout position back to it, with no vertical motion. Durations fall from 1100 to 900,
		// 700 and 500 ms across the four animations, so the start button arrives last and the
		// information button first. setFillAfter keeps the final frame applied once the animation
		// stops.
		animAusklappenStartbutton.setDuration(1100);
		animAusklappenStartbutton.setFillAfter(true);
		startButton.startAnimation(animAusklappenStartbutton);

		//Quick Button Animation
		Animation animAusklappenQuickButton = new TranslateAnimation(-1000, 0, 0, 0);
		animAusklappenQuickButton.setDuration(900);
		animAusklappenQuickButton.setFillAfter(true);
		quickButton.startAnimation(animAusklappenQuickButton);

		//HowTo Button Animation
		Animation animAusklappenHowToButton = new TranslateAnimation(-1000, 0, 0, 0);
		animAusklappenHowToButton.setDuration(700);
		animAusklappenHowToButton.setFillAfter(true);
		howtoButton.startAnimation(animAusklappenHowToButton);

		//Informations Button Animation
		Animation animAusklappenInfoButton = new TranslateAnimation(-1000, 0, 0, 0);
		animAusklappenInfoButton.setDuration(500);
		animAusklappenInfoButton.setFillAfter(true);
		// This 500 ms animation object is also started on the Facebook button just below, so those
		// two buttons slide in together.
		informationsButton.startAnimation(animAusklappenInfoButton);
		
		//Facebook Button Animation
		facebookButton.startAnimation(animAusklappenInfoButton);
		
	}
	

	/**
	 * Plays the slide-out on all five buttons and opens LevelAuswahl once the start button's
	 * animation has ended. It looks the buttons up again by id because onCreate keeps no
	 * references to them.
	 */
	public void startButtonClick(View view)
	{
		//Buttonvariablen
		ImageButton startButton = (ImageButton) findViewById(R.id.start_btn);
		ImageButton quickButton = (ImageButton) findViewById(R.id.quickgame_btn);
		ImageButton howtoButton = (ImageButton) findViewById(R.id.howto_btn);
		ImageButton informationsButton = (ImageButton) findViewById(R.id.informations_btn);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_btn);
		
		//Start Button Animation
		Animation animAusklappenStartbutton = new TranslateAnimation
				(0, 600, 0, 0);
		// The slide-out runs from 0 to 600 px to the right, and fillAfter leaves the buttons at
		// that offset. The animations are assigned crosswise below. The start button gets the 500
		// ms one, the quick button 700 ms and the how-to button 900 ms. The information and
		// Facebook buttons share the 1100 ms object. So the start button leaves first and the
		// bottom two leave last.
		animAusklappenStartbutton.setDuration(1100);
		animAusklappenStartbutton.setFillAfter(true);

		//Quick Button Animation
		Animation animAusklappenQuickButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenQuickButton.setDuration(900);
		animAusklappenQuickButton.setFillAfter(true);

		//HowTo Button Animation
		Animation animAusklappenHowToButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenHowToButton.setDuration(700);
		animAusklappenHowToButton.setFillAfter(true);

		//Informations Button Animation
		Animation animAusklappenInfoButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenInfoButton.setDuration(500);
		animAusklappenInfoButton.setFillAfter(true);
		
		//Alle Buttons Klappen ein und zeichnen neu (nehmen neue position ein)
		startButton.startAnimation(animAusklappenInfoButton);
		quickButton.startAnimation(animAusklappenHowToButton);
		howtoButton.startAnimation(animAusklappenQuickButton);
		informationsButton.startAnimation(animAusklappenStartbutton);
		facebookButton.startAnimation(animAusklappenStartbutton);
		
		//Warten bis Einklappen abgeschlossen
		animAusklappenInfoButton.setAnimationListener(new Animation.AnimationListener()
				{
					// Only onAnimationEnd carries behaviour; the start and repeat callbacks are
					// required by the interface and do nothing.
					@Override
					public void onAnimationStart(Animation animation) 
					{ 
						//Nicht gefÃ¼llt
					}
	
					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						//Nicht gefÃ¼llt
					}
	
					@Override
					public void onAnimationEnd(Animation animation) 
					{
						// Runs when the 500 ms slide of the start button ends, while the 900 and
						// 1100 ms slides are still moving. finish() removes this menu from the
						// back stack, so Back from the next screen does not return to it.
						Intent addLivesActivity = new Intent(MainActivity.this, LevelAuswahl.class);
						startActivity(addLivesActivity);
						MainActivity.this.finish();
					}
				}
		);
		
	}
	
	/**
	 * Same slide-out and timing as startButtonClick; when the start button's 500 ms animation
	 * ends, HowTo is opened instead.
	 */
	public void howToButtonClick(View view)
	{
		//Buttonvariablen
		ImageButton startButton = (ImageButton) findViewById(R.id.start_btn);
		ImageButton quickButton = (ImageButton) findViewById(R.id.quickgame_btn);
		ImageButton howtoButton = (ImageButton) findViewById(R.id.howto_btn);
		ImageButton informationsButton = (ImageButton) findViewById(R.id.informations_btn);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_btn);

		//Start Button Animation
		Animation animAusklappenStartbutton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenStartbutton.setDuration(1100);
		animAusklappenStartbutton.setFillAfter(true);

		//Quick Button Animation
		Animation animAusklappenQuickButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenQuickButton.setDuration(900);
		animAusklappenQuickButton.setFillAfter(true);

		//HowTo Button Animation
		Animation animAusklappenHowToButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenHowToButton.setDuration(700);
		animAusklappenHowToButton.setFillAfter(true);

		//Informations Button Animation
		Animation animAusklappenInfoButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenInfoButton.setDuration(500);
		animAusklappenInfoButton.setFillAfter(true);
		
		//Alle Buttons Klappen ein und zeichnen neu (nehmen neue position ein)
		startButton.startAnimation(animAusklappenInfoButton);
		quickButton.startAnimation(animAusklappenHowToButton);
		howtoButton.startAnimation(animAusklappenQuickButton);
		informationsButton.startAnimation(animAusklappenStartbutton);
		facebookButton.startAnimation(animAusklappenStartbutton);
		
		//Warten bis Einklappen abgeschlossen
		animAusklappenInfoButton.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation animation) 
					{ 
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationEnd(Animation animation) 
					{
						//AuswÃ¤hlen der Activity
						Intent helpActivity = new Intent(MainActivity.this, HowTo.class);
						startActivity(helpActivity);
						MainActivity.this.finish();
					}
				}
				);
        
	}
	
	/**
	 * Same slide-out and timing as startButtonClick; the end of the start button's 500 ms
	 * animation opens Informations.
	 */
	public void informationButtonClick(View view)
	{
		//Buttonvariablen
		ImageButton startButton = (ImageButton) findViewById(R.id.start_btn);
		ImageButton quickButton = (ImageButton) findViewById(R.id.quickgame_btn);
		ImageButton howtoButton = (ImageButton) findViewById(R.id.howto_btn);
		ImageButton informationsButton = (ImageButton) findViewById(R.id.informations_btn);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_btn);

		//Start Button Animation
		Animation animAusklappenStartbutton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenStartbutton.setDuration(1100);
		animAusklappenStartbutton.setFillAfter(true);

		//Quick Button Animation
		Animation animAusklappenQuickButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenQuickButton.setDuration(900);
		animAusklappenQuickButton.setFillAfter(true);

		//HowTo Button Animation
		Animation animAusklappenHowToButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenHowToButton.setDuration(700);
		animAusklappenHowToButton.setFillAfter(true);

		//Informations Button Animation
		Animation animAusklappenInfoButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenInfoButton.setDuration(500);
		animAusklappenInfoButton.setFillAfter(true);
		
		//Alle Buttons Klappen ein und zeichnen neu (nehmen neue position ein)
		startButton.startAnimation(animAusklappenInfoButton);
		quickButton.startAnimation(animAusklappenHowToButton);
		howtoButton.startAnimation(animAusklappenQuickButton);
		informationsButton.startAnimation(animAusklappenStartbutton);
		facebookButton.startAnimation(animAusklappenStartbutton);
		
		//Warten bis Einklappen abgeschlossen
		animAusklappenInfoButton.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation animation) 
					{ 
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationEnd(Animation animation) 
					{
						Intent infoActivity = new Intent(MainActivity.this, Informations.class);
						startActivity(infoActivity);
						MainActivity.this.finish();
					}
				}
				);
        
	}

	/**
	 * Same slide-out as the other handlers. Here the listener waits on the 700 ms animation that
	 * runs on the quick game button before it opens QuickGame.
	 */
	public void quickgameButtonClick(View view)
	{
		//Buttonvariablen
		ImageButton startButton = (ImageButton) findViewById(R.id.start_btn);
		ImageButton quickButton = (ImageButton) findViewById(R.id.quickgame_btn);
		ImageButton howtoButton = (ImageButton) findViewById(R.id.howto_btn);
		ImageButton informationsButton = (ImageButton) findViewById(R.id.informations_btn);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_btn);

		//Start Button Animation
		Animation animAusklappenStartbutton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenStartbutton.setDuration(1100);
		animAusklappenStartbutton.setFillAfter(true);

		//Quick Button Animation
		Animation animAusklappenQuickButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenQuickButton.setDuration(900);
		animAusklappenQuickButton.setFillAfter(true);

		//HowTo Button Animation
		Animation animAusklappenHowToButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenHowToButton.setDuration(700);
		animAusklappenHowToButton.setFillAfter(true);

		//Informations Button Animation
		Animation animAusklappenInfoButton = new TranslateAnimation
				(0, 600, 0, 0);
		animAusklappenInfoButton.setDuration(500);
		animAusklappenInfoButton.setFillAfter(true);
		
		//Alle Buttons Klappen ein und zeichnen neu (nehmen neue position ein)
		startButton.startAnimation(animAusklappenInfoButton);
		quickButton.startAnimation(animAusklappenHowToButton);
		howtoButton.startAnimation(animAusklappenQuickButton);
		informationsButton.startAnimation(animAusklappenStartbutton);
		facebookButton.startAnimation(animAusklappenStartbutton);
		
		//Warten bis Einklappen abgeschlossen
		animAusklappenHowToButton.setAnimationListener(new Animation.AnimationListener()
				{
					@Override
					public void onAnimationStart(Animation animation) 
					{ 
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationRepeat(Animation animation) 
					{
						//Nicht gefÃ¼llt
					}

					@Override
					public void onAnimationEnd(Animation animation) 
					{
						// Starts about 200 ms later than in the other handlers, because the wait
						// is on the 700 ms slide rather than the 500 ms one.
						Intent quickgameActivity = new Intent(MainActivity.this, QuickGame.class);
						startActivity(quickgameActivity);
						MainActivity.this.finish();
					}
				}
				);
        
	}

	//-------------------------------------------------
	//	Datei schreiben mit Herausforderungen
	//-------------------------------------------------
	private void dateiSpeichern(FileOutputStream fos)
	{
		// Built with the platform default charset; every string written here is plain ASCII, so
		// the bytes do not depend on that charset.
		OutputStreamWriter writer = new OutputStreamWriter(fos);
		// Each entry is the level number with a colon, followed by its unlock state. Entries are
		// written back to back with nothing between them, so the finished file reads
		// 1:true2:false3:false4:false5:false6:false.
		String level1 = "1:";
		String level1Status = "true";
		String level2 = "2:";
		String level2Status = "false";
		String level3 = "3:";
		String level3Status = "false";
		String level4 = "4:";
		String level4Status = "false";
		String level5 = "5:";
		String level5Status = "false";
		String level6 = "6:";
		String level6Status = "false";
		
		try 
		{
			// Each of the six entries has its own try/finally. An IOException on one write
			// therefore only prints a trace, and the following entries are still attempted.
			writer.write(level1 + level1Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer != null)
			{
				// Flushed, not closed: the next entry still writes through this writer
				try 
				{
					writer.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			writer.write(level2 + level2Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer != null)
			{
				// Flushed, not closed: the next entry still writes through this writer
				try 
				{
					writer.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			writer.write(level3 + level3Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer != null)
			{
				// Flushed, not closed: the next entry still writes through this writer
				try 
				{
					writer.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			writer.write(level4 + level4Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer != null)
			{
				// Flushed, not closed: the next entry still writes through this writer
				try 
				{
					writer.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			writer.write(level5 + level5Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if(writer != null)
			{
				// Flushed, not closed: the next entry still writes through this writer
				try 
				{
					writer.flush();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		try 
		{
			writer.write(level6 + level6Status);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Only this last block closes the writer, which also closes the stream passed in from
			// onCreate. Closing any earlier would make the later writes throw.
			if(writer != null)
			{
				//Schreibprozess abgeschlossen
				try 
				{
					writer.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Opens a "feed" dialog through fbook with fixed name, caption, description, link and picture
	 * values. fbook must already have been created in onCreate.
	 */
	public void shareButtonClick(View view)
	{
		//Bundle fÃ¼r Feed
		Bundle params = new Bundle(); 
		params.putString("name", "Tap To The Top"); 
		params.putString("caption", "Tap To The Top Lite: Jetzt im Play-Store");
		// The description is a single line break.
		params.putString("description", "\n");
		params.putString("link", "https://play.google.com/store/apps/details?id=com.example.taptothetoplite&hl=de");
		params.putString("picture", "https://lh3.ggpht.com/2IXNsRWls6kBGiQ7ryb8N1c2xvikkipCvkkUdorIo66y4jPBfkT8r9mfUMnRA_mA6T9B=w300");

		//Dialog Ã¶ffnen
		fbook.dialog(this, "feed", params, new Facebook.DialogListener() 
		{
			// All four listener callbacks are empty, so a completed share, an error or a cancel
			// all leave the menu unchanged.
			@Override
			public void onComplete(Bundle values) 
			{
				//Wurde geteilt
			}

			@Override
			public void onFacebookError(FacebookError e) {
				//Wurde nicht geteilt
			}

			@Override
			public void onError(DialogError e) {
				//Wurde nicht geteilt
			}

			@Override
			public void onCancel() {
				//Wurde nicht geteilt
			}
		});
	}
}
