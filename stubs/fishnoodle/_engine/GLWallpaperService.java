// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: a live wallpaper
// whose engine draws a GL renderer into its own surface with Android's GLSurfaceView.
package fishnoodle._engine;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService
{
   /** Drawn on the GL thread, as GLSurfaceView.Renderer is. */
   public interface Renderer extends GLSurfaceView.Renderer
   {
   }

   public class GLEngine extends Engine
   {
      class EngineSurfaceView extends GLSurfaceView
      {
         EngineSurfaceView()
         {
            super(GLWallpaperService.this);
         }

         @Override
         public SurfaceHolder getHolder()
         {
            return getSurfaceHolder();
         }

         void destroy()
         {
            onDetachedFromWindow();
         }
      }

      EngineSurfaceView surfaceView;

      /** Starts the GL thread that draws the renderer every frame. */
      public void setRenderer(Renderer renderer)
      {
         surfaceView = new EngineSurfaceView();
         surfaceView.setRenderer(renderer);
      }

      @Override
      public void onVisibilityChanged(boolean visible)
      {
         super.onVisibilityChanged(visible);
         if (visible)
            surfaceView.onResume();
         else
            surfaceView.onPause();
      }

      @Override
      public void onDestroy()
      {
         super.onDestroy();
         surfaceView.destroy();
      }
   }
}
