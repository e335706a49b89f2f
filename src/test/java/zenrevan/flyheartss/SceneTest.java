/*
 * Tests the scene renderer directly, without an activity or a service. A WallpaperRenderer is
 * started and stepped on FakeGL, and the checks read the GL call log, the scene's things and its
 * settings. Further tests cover where touches land in the world, how textures are found among
 * resources, files and unknown names, and loading a raw mesh.
 */
package zenrevan.flyheartss;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import fishnoodle._engine.MeshManager;
import fishnoodle._engine.TextureManager;
import fishnoodle._engine.Thing;
import fishnoodle._engine.Utility;
import fishnoodle._engine.Vector3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SceneTest
{
   final Context context = RuntimeEnvironment.getApplication();
   final FakeGL fake = new FakeGL();

   @Test
   public void drawsBackgroundBurstsAndLockets()
   {
      // Written first so the renderer starts with a background, bursts and lockets at a frequency
      // of 20.
      context.getSharedPreferences("WallpaperPrefs", 0).edit().putString("pref_background", "bg3").putBoolean("pref_useheartburst", true)
            .putBoolean("pref_uselockets", true).putString("pref_locketfrequency", "20").commit();
      WallpaperRenderer wallpaper = new WallpaperRenderer(context);
      IsolatedRenderer scene = wallpaper.renderer;
      fake.start(wallpaper);
      fake.frames(wallpaper, 1, 16);

      // The background is drawn after a translate to y 50, so its texture is the last
      // glBindTexture logged before that call. If the translate never happens, indexOf gives -1
      // and subList throws, failing the test.
      int background = fake.calls.indexOf("glTranslatef[0.0, 50.0, 0.0]");
      String bind = "";
      for (String call : fake.calls.subList(0, background))
         if (call.startsWith("glBindTexture"))
            bind = call;
      // 3553 is GL_TEXTURE_2D; getTextureID returns the id the scene already loaded for bg3.
      assertEquals("glBindTexture[3553, " + scene.textureManager.getTextureID(fake.gl, "bg3") + "]", bind);

      scene.setTouchPos(160, 240);
      scene.setTouchPos(100, 100);
      fake.frames(wallpaper, 1, 100);
      scene.setTouchPos(100, 100);
      // Two touches before a 100 ms frame and one after it, at the same point, leave a single
      // burst in the scene.
      assertEquals(1, FakeGL.bursts(scene).size());
      fake.frames(wallpaper, 15, 100);
      // After 1.5 seconds more, the burst is gone and its emitter has stopped spawning.
      assertEquals(0, FakeGL.bursts(scene).size());
      assertFalse(scene.particleHeartBurst[scene.currentHeartBurst].enableSpawning);

      Set<Thing> lockets = new HashSet<Thing>();
      int most = 0;
      // A hundred frames of 250 ms each, 25 seconds in all.
      for (int frame = 0; frame < 100; frame++)
      {
         fake.frames(wallpaper, 1, 250);
         most = Math.max(most, scene.thingManager.countByTargetname("locket"));
         for (Thing thing : FakeGL.things(scene))
            if (thing instanceof ThingLocket)
            {
               // No locket ever goes beyond z 17.
               assertTrue(thing.origin.z <= 17);
               lockets.add(thing);
            }
      }
      // At most three lockets exist at once, yet more than three distinct ones appear, so old
      // lockets are removed and new ones spawned.
      assertEquals(3, most);
      assertTrue(lockets.size() > 3);
   }

   @Test
   public void touchesLandAtDepthFifteenWithZUp()
   {
      context.getSharedPreferences("WallpaperPrefs", 0).edit().putBoolean("pref_useheartburst", true).commit();
      WallpaperRenderer wallpaper = new WallpaperRenderer(context);
      fake.start(wallpaper);
      fake.frames(wallpaper, 1, 16);
      // The centre of the 320 by 480 screen lands at (0, 15, 0); the scene is z-up, so a depth of
      // 15 lies along y.
      wallpaper.setTouchPos(160, 240);
      Vector3 centre = FakeGL.bursts(wallpaper.renderer).get(0).origin;
      assertEquals(0, centre.x, 1e-4);
      assertEquals(15, centre.y, 1e-4);
      assertEquals(0, centre.z, 1e-4);

      Vector3 corner = new Vector3();
      // With a 60 degree field of view on a 320 by 480 screen, the top-left point (0, 0) at depth
      // 15 gives z = 15 * tan(30°) ≈ 8.66. Its x is scaled by the aspect ratio: -8.66 * 320 / 480
      // ≈ -5.77.
      Utility.adjustScreenPosForDepth(corner, 60, 320, 480, 0, 0, 15);
      assertEquals(-15 * Math.tan(Math.PI / 6) * 320 / 480, corner.x, 1e-4);
      assertEquals(15 * Math.tan(Math.PI / 6), corner.z, 1e-4);
   }

   @Test
   public void texturesAreResourcesFilesOrMissing() throws Exception
   {
      TextureManager textures = new TextureManager(context);
      File picture = File.createTempFile("picture", ".png");
      // A copy of bg1 outside the resources, so that lookup by file path can be tested.
      Files.copy(context.getResources().openRawResource(R.drawable.bg1), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);

      // Names resolve as drawable resources and full paths as files; an unknown name and a missing
      // file both give false.
      assertTrue(textures.fileExistsOrIsLoaded("bg1"));
      assertTrue(textures.fileExistsOrIsLoaded("hearts2a"));
      assertTrue(textures.fileExistsOrIsLoaded(picture.getPath()));
      assertFalse(textures.fileExistsOrIsLoaded("nosuchimage"));
      assertFalse(textures.fileExistsOrIsLoaded(picture.getPath() + ".gone"));

      // bg1 gives a ratio of 2 both as a resource and from its copied file, while an unknown image
      // gives 1.
      assertEquals(2.0f, textures.getImageRatio("bg1"), 1e-4);
      assertEquals(2.0f, textures.getImageRatio(picture.getPath()), 1e-4);
      assertEquals(1.0f, textures.getImageRatio("nosuchimage"), 1e-4);
   }

   @Test
   public void loadsRawMeshes()
   {
      // Rendered once so that FakeGL keeps the buffers handed to GL.
      new MeshManager(context).getMeshByName(fake.gl, "locket_16x9").render(fake.gl);
      FloatBuffer vertices = (FloatBuffer) fake.lastArgs.get("glVertexPointer")[3];
      FloatBuffer texCoords = (FloatBuffer) fake.lastArgs.get("glTexCoordPointer")[3];
      // The third vertex is floats 6 to 8 and its texture coordinate floats 4 to 5: (0.8, 0, 0.45)
      // and (1, 0). 0.8 / 0.45 is 16 / 9, and the quad lies flat in x and z.
      float[] corner = { vertices.get(6), vertices.get(7), vertices.get(8), texCoords.get(4), texCoords.get(5) };
      assertEquals("[0.8, 0.0, 0.45, 1.0, 0.0]", Arrays.toString(corner));
      // Six indices draw two triangles, a single quad.
      assertEquals(6, fake.lastArgs.get("glDrawElements")[1]);
   }
}
