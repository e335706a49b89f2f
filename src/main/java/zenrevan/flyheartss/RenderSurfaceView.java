/*
 * Hosts IsolatedRenderer in a GLSurfaceView for an activity. The inner GameRenderer forwards
 * surface creation, resize and frame calls from the GL thread to IsolatedRenderer, and pause and
 * resume from the view. It draws only after the surface has been created once.
 */
package zenrevan.flyheartss;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class RenderSurfaceView extends GLSurfaceView
{
	GameRenderer gameRenderer;
	Context context;
	boolean isPaused = false;

	public RenderSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		isPaused = false;
		gameRenderer = new GameRenderer();
		this.setRenderer(gameRenderer);
	}

	@Override
	public void onPause() {
		super.onPause();
		gameRenderer.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		gameRenderer.onResume();
	}

	class GameRenderer implements GLSurfaceView.Renderer
	{
		SharedPreferences prefs;
		IsolatedRenderer renderer;
		boolean wasCreated = false;

		public GameRenderer()
		{
			// Sets the outer view's context field, which the outer constructor already assigned;
			// getContext works here because super has run before this object is built.
			context = RenderSurfaceView.this.getContext();
			renderer = new IsolatedRenderer(context);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			renderer.onSurfaceCreated(gl, config);
			wasCreated = true;
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			renderer.onSurfaceChanged(gl, width, height);
		}

		public void onPause() {
			renderer.onPause();
		}

		public void onResume() {
			renderer.onResume();
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			boolean created;
			synchronized( this ) {
				created = wasCreated;
			}
			if( created )
			{
				// If drawing throws NullPointerException, the trace is printed and precacheAssets
				// is called with the same GL handle, so that frame is skipped.
				try {
					renderer.drawFrame(gl);
				}
				catch (NullPointerException e)
				{
					e.printStackTrace();
					renderer.precacheAssets(gl);
				}
			}
		}
	}
}
