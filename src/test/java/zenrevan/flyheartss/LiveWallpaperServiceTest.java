/*
 * Drives the wallpaper service's engines the way a host would, with FakeGL standing in for the GL
 * thread. One engine for the home screen and one for a preview are created, panned, drawn, touched
 * and destroyed, and the checks read each renderer's scene.
 */
package zenrevan.flyheartss;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest
{
   final FakeGL fake = new FakeGL();
   /**
    * Each test gets its own service, already created, and its own FakeGL.
    */
   final LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);

   /**
    * Creates the service's engine and creates it as the wallpaper host would. The host's
    * attachment can't be made here, so its preview flag is handed in on a bare one.
    */
   LiveWallpaperService.WallpaperEngine engine(boolean preview) throws Exception
   {
      LiveWallpaperService.WallpaperEngine engine = (LiveWallpaperService.WallpaperEngine) service.onCreateEngine();
      // allocateInstance skips every constructor, leaving the wrapper's other fields null or zero.
      // Only mIsPreview is set, which is the field Engine.isPreview reads.
      Field unsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
      unsafe.setAccessible(true);
      Object host = ((sun.misc.Unsafe) unsafe.get(null))
            .allocateInstance(Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
      ReflectionHelpers.setField(host, "mIsPreview", preview);
      // The field is private to WallpaperService.Engine, so the declaring class is named for the
      // reflective write.
      ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", host);
      engine.onCreate(engine.getSurfaceHolder());
      engine.onVisibilityChanged(true);
      // Both engines share fake, so its call log holds the calls of both renderers.
      fake.start(engine.renderer);
      return engine;
   }

   @Test
   public void engineDrawsPansTouchesAndReleases() throws Exception
   {
      RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPrefs", 0).edit().putBoolean("pref_useheartburst", true).commit();
      LiveWallpaperService.WallpaperEngine home = engine(false), preview = engine(true);
      // Offset 1 is the last home screen. The engine passes on only this fraction and ignores the
      // step and the pixel offset.
      home.onOffsetsChanged(1, 0, 0.25f, 0, -320, 0);
      preview.onOffsetsChanged(1, 0, 0.25f, 0, -320, 0);
      fake.frames(home.renderer, 30, 100);
      fake.frames(preview.renderer, 30, 100);
      // The home engine pans fully right, 1 * 82 - 41 = 41. The preview, created with isPreview
      // true, keeps its camera at 0 despite the same offset.
      assertEquals(41, home.renderer.renderer.cameraPos.x, 0.01);
      assertEquals(0, preview.renderer.renderer.cameraPos.x, 0.01);

      home.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 240, 0));
      assertEquals(1, FakeGL.bursts(home.renderer.renderer).size());

      home.onDestroy();
      // onDestroy releases the renderer, which drops its scene.
      assertNull(home.renderer.renderer);
   }
}
