/*
 * Runs the wallpaper scene inside an ordinary activity. A RenderSurfaceView is added to a layout
 * container on the first resume, and five buttons send fixed offsets to the renderer's
 * updateOffset. Touches pass their coordinates to the renderer, and another button opens
 * WallpaperSettings. The starting background index is read from the preferences file shared with
 * WallpaperSettings.
 */
package zenrevan.flyheartss;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class TestActivity extends Activity
{
	//     UI stuff
	    ButtonHomeSimListener homeSimListener;
	    ButtonSettingsListener settingsListener;
	    
	    
	//     Rendering
	    RenderSurfaceView renderSurfaceView;
	    /**
	     * Index into bgList of the background named by pref_background; it stays 0 when the stored
	     * name is not in the list.
	     */
	    int bgCurrent = 0;
	    static final String bgList[] = {
	    	"bg1",
	    	"bg2",
	    	"bg3",
	    };
	//     Preferences
	    SharedPreferences prefs;
	    
	    /** Called when the activity is first created. */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.testactivitylayout);
        
	        // Uses the same preferences file as WallpaperSettings, so both read the same
	        // settings.
	        prefs = getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, MODE_PRIVATE);
	        // Must follow the prefs assignment above, since setInitialPrefs reads from prefs.
	        setInitialPrefs();
	        
	        homeSimListener = new ButtonHomeSimListener();
	        settingsListener = new ButtonSettingsListener();
	        
            Button homeButton1 = (Button)findViewById(R.id.button_1);
            homeButton1.setOnClickListener(homeSimListener);
            Button homeButton2 = (Button)findViewById(R.id.button_2);
            homeButton2.setOnClickListener(homeSimListener);
            Button homeButton3 = (Button)findViewById(R.id.button_3);
            homeButton3.setOnClickListener(homeSimListener);
            Button homeButton4 = (Button)findViewById(R.id.button_4);
            homeButton4.setOnClickListener(homeSimListener);
            Button homeButton5 = (Button)findViewById(R.id.button_5);
            homeButton5.setOnClickListener(homeSimListener);
            
            Button settingsButton = (Button)findViewById(R.id.button_settings);
            settingsButton.setOnClickListener(settingsListener);
	    }
	
	    @Override
	    public void onResume()
	    {
	        super.onResume();
	        // The view is created lazily on the first resume; later resumes only forward onResume.
	        // The first resume needs no onResume call because setRenderer in the view's
	        // constructor already started its render thread.
	        if( renderSurfaceView == null  )
	        {
		        LinearLayout gamelayout = (LinearLayout) findViewById(R.id.gamesurfaceview);
		    	
		    	renderSurfaceView = new RenderSurfaceView(this, null);
		        gamelayout.addView(renderSurfaceView);
	        }
	        else
	        {
	        	renderSurfaceView.onResume();
	        }
	    }
	
	    @Override
	    public void onPause()
	    {
	    	super.onPause();
	    	// renderSurfaceView is non-null here because onResume always runs before onPause in
	    	// the activity lifecycle.
	    	renderSurfaceView.onPause();
	    }
	    
	    /**
	     * Matches the stored name against bgList with contentEquals. For example, a stored bg2
	     * gives bgCurrent 1, while a name absent from the list, such as bg4, leaves bgCurrent
	     * unchanged.
	     */
	    public void setInitialPrefs() {
	    	String bgStarting = prefs.getString( "pref_background", WallpaperSettings.DEFAULT_BACKGROUND );
	    	for( int i=0; i<bgList.length; i++ ) {
	    		if( bgList[i].contentEquals(bgStarting) ) {
	    			bgCurrent = i;
	    			break;
	    		}
	    	}
	    }
	    
	    @Override
	    public boolean onKeyDown (int keyCode, KeyEvent event) {
			// Back finishes the activity and other keys go to the default handler, but true is
			// returned for every key, so all key presses count as handled.
			switch (keyCode){
            case KeyEvent.KEYCODE_BACK: {
           	 	Log.v( VersionDefinition.TAG, "Aquarium Settings exiting!" );
           	 	finish();
            } break;
            
			default:{
				super.onKeyDown(keyCode, event);
			}break;
			}
			return true;
	    }
		
		public boolean onTouchEvent (final MotionEvent event) {
			super.onTouchEvent( event );
			
			if( event == null ) return true;
			
			try {
				renderSurfaceView.gameRenderer.renderer.setTouchPos( event.getX(), event.getY() );
				// Sleeping 1000/30 ms, which is 33 ms in integer division, blocks the UI thread on
				// each touch event and so caps how often positions are forwarded.
				Thread.sleep(1000/30);
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception from forwarding or sleeping is printed, and the event is reported
				// as unhandled.
				return false;
			}
			
			return true;
		}
	    
		private class ButtonHomeSimListener implements View.OnClickListener {
			public void onClick(View v) {
				// Each button sends a fixed offset, evenly spaced 0.225 apart from 0.05 to 0.95;
				// for example, button_3 gives 0.5, the middle.
				switch( v.getId() )
				{
					case R.id.button_1:{
						renderSurfaceView.gameRenderer.renderer.updateOffset( 0.05f );
					}break;
					case R.id.button_2:{
						renderSurfaceView.gameRenderer.renderer.updateOffset( 0.275f );
					}break;
					case R.id.button_3:{
						renderSurfaceView.gameRenderer.renderer.updateOffset( 0.5f );
					}break;
					case R.id.button_4:{
						renderSurfaceView.gameRenderer.renderer.updateOffset( 0.725f );
					}break;
					case R.id.button_5:{
						renderSurfaceView.gameRenderer.renderer.updateOffset( 0.95f );
					}break;
					default:
						break;
				}
			}
		}
		
		private class ButtonSettingsListener implements View.OnClickListener {
			@Override
			public void onClick(View v) {
				// Changes saved by the settings screen land in the same file this activity read,
				// but bgCurrent is only recomputed in onCreate.
				Intent intent = new Intent( TestActivity.this, WallpaperSettings.class );
				TestActivity.this.startActivity( intent );
			}
		}
}
