/*
 * Checks that changes made on the settings screen reach renderers that already exist.
 * IsolatedRenderer objects are built on the settings activity and their reload flags cleared. Each
 * preference is then set through its list, slider or picture picker before the renderer fields are
 * read. Some settings land in per-renderer fields and others in static fields shared by all
 * renderers.
 */
package zenrevan.flyheartss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceScreen;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest
{
   @Test
   public void settingsReachTheRunningRenderer() throws Exception
   {
      WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
      SharedPreferences prefs = settings.getSharedPreferences("WallpaperPrefs", 0);
      prefs.edit().putBoolean("pref_uselockets", true).commit();
      IsolatedRenderer scene = new IsolatedRenderer(settings);
      // Cleared so that the check below proves the change set it again.
      scene.reloadAssets = false;
      PreferenceScreen screen = settings.getPreferenceScreen();

      screen.findPreference("pref_background").performClick(screen);
      AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
      // Item 3 of the background list is bg4.
      shadowOf(list).clickOnItem(3);
      // The list posts its dismissal to a window that Robolectric never attaches.
      list.dismiss();
      // Idling the main looper runs the posted work, so the change has been handled before the
      // fields are read.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("bg4", scene.pref_background);
      assertTrue(scene.reloadAssets);

      // A preview and the live wallpaper both run; each has its own textures to reload.
      IsolatedRenderer preview = new IsolatedRenderer(settings);
      // The hearts image is static, yet both renderers must flag a reload.
      scene.reloadAssets = preview.reloadAssets = false;
      screen.findPreference("pref_hearts2image").performClick(screen);
      list = ShadowAlertDialog.getLatestAlertDialog();
      shadowOf(list).clickOnItem(0);
      list.dismiss();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("hearts2a", IsolatedRenderer.pref_hearts2Image);
      assertTrue(scene.reloadAssets && preview.reloadAssets);

      screen.findPreference("pref_locketfrequency").performClick(screen);
      AlertDialog slider = ShadowAlertDialog.getLatestAlertDialog();
      ((SeekBar) slider.findViewById(R.id.SliderBar)).setProgress(16);
      slider.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("17", prefs.getString("pref_locketfrequency", null));
      assertEquals(4, scene.pref_locketFrequency, 1e-4);

      screen.findPreference("pref_locketimage").performClick(screen);
      Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
      assertEquals("image/*", pick.getType());
      File picture = File.createTempFile("picture", ".png");
      Files.copy(settings.getResources().openRawResource(R.drawable.bg1), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
      // A file URI is stored as its path, and the renderer reads the picture's ratio, 2 as for
      // bg1.
      shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
      assertEquals(picture.getPath(), prefs.getString("pref_locketimage", null));
      assertEquals(picture.getPath(), IsolatedRenderer.pref_locketImage);
      assertEquals(2.0f, IsolatedRenderer.pref_locketRatio, 1e-4);

      File gone = new File(picture.getPath() + ".gone");
      shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
      assertEquals(gone.getPath(), prefs.getString("pref_locketimage", null));
      // A path to a missing file is still stored, but the renderer falls back to the cat image
      // with a ratio of 1.44.
      assertEquals("cat", IsolatedRenderer.pref_locketImage);
      assertEquals(1.44f, IsolatedRenderer.pref_locketRatio, 1e-4);
   }
}
