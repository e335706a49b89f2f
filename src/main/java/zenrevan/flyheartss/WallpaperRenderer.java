/*
 * Adapts IsolatedRenderer to the wallpaper engine's renderer interface, forwarding surface,
 * offset, touch and preview calls and drawing frames only after onSurfaceCreated has run.
 */
package zenrevan.flyheartss;

import android.content.Context;
import android.content.SharedPreferences;

import fishnoodle._engine.GLWallpaperService;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class WallpaperRenderer
        implements GLWallpaperService.Renderer
{
	Context context;
	SharedPreferences prefs;
	IsolatedRenderer renderer;
	boolean wasCreated = false;
	
    public WallpaperRenderer(final Context context) {
    	this.context = context;
    	renderer = new IsolatedRenderer( context );
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        renderer.onSurfaceCreated(gl, config);
        wasCreated = true;
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    	renderer.onSurfaceChanged(gl, width, height);
    }

    /**
     * After release, call only onDrawFrame, which draws nothing because wasCreated is false; the
     * other methods dereference the now-null renderer.
     */
    public void release()
    {
        renderer = null;
        wasCreated = false;
    }
    
    public void updateOffset( float percentage ) {
    	renderer.updateOffset( percentage );
    }
    
    public void setTouchPos( float x, float y ) {
    	renderer.setTouchPos( x, y );
    }
    
    public void setPreview( boolean isEnabled ) {
    	renderer.setPreview( isEnabled );
    }
        
    public void onDrawFrame(GL10 gl) {
    	boolean created;
    	synchronized( this ) {
    		created = wasCreated;
    	}
    	if( created ) {
    		try{
	    		renderer.drawFrame(gl);
    		} catch (NullPointerException e) {
    			e.printStackTrace();
    			
    			renderer.precacheAssets(gl);
    		}
    	}
    }
}
