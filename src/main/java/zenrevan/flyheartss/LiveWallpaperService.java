/*
 * Supplies the wallpaper's engine, which hands each host callback to one WallpaperRenderer. The
 * preview flag is passed on at creation, home-screen offsets pan the scene, touches become
 * positions, and the renderer is released once the engine is destroyed.
 */
package zenrevan.flyheartss;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import fishnoodle._engine.GLWallpaperService;

/**
 * The live wallpaper: its engine draws a WallpaperRenderer, pans with the home screens and makes
 * heart bursts where it is touched.
 */
public class LiveWallpaperService extends GLWallpaperService
{
   @Override
   public Engine onCreateEngine()
   {
      return new WallpaperEngine();
   }

   class WallpaperEngine extends GLEngine
   {
      WallpaperRenderer renderer = new WallpaperRenderer(LiveWallpaperService.this);

      WallpaperEngine()
      {
         setRenderer(renderer);
      }

      @Override
      public void onCreate(SurfaceHolder surfaceHolder)
      {
         super.onCreate(surfaceHolder);
         setTouchEventsEnabled(true);
         renderer.setPreview(isPreview());
      }

      @Override
      public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
      {
         // Only the horizontal fraction is passed on. The service test shows that a fraction of 1
         // settles the camera at x 41 on the home screen, while a preview stays at 0.
         renderer.updateOffset(xOffset);
      }

      @Override
      public void onTouchEvent(MotionEvent event)
      {
         // Each motion event, whatever its action, is passed on only as its x and y.
         renderer.setTouchPos(event.getX(), event.getY());
      }

      @Override
      public void onDestroy()
      {
         super.onDestroy();
         // Runs after the engine's own teardown; afterwards the renderer's scene is null, as the
         // service test checks.
         renderer.release();
      }
   }
}
