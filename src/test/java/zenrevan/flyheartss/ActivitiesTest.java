/*
 * Robolectric tests of the app's screens: the test activity that shows the scene with buttons, the
 * how-to screen and the upsell screen. Each test writes the shared preferences an activity needs
 * before building it through its full lifecycle. It then clicks views and checks the started
 * intents, the finishing state or the scene. The scene is driven with FakeGL on the test thread,
 * so frames advance only when the test asks for them.
 */
package zenrevan.flyheartss;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest
{
   @Test
   public void testActivityPansOpensSettingsTouchesAndCloses()
   {
      // Committed before the activity is built so that setup already sees them. bg3 is expected as
      // the activity's third background, hence index 2 below.
      RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPrefs", 0).edit().putString("pref_background", "bg3")
            .putBoolean("pref_useheartburst", true).commit();
      TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
      assertEquals(2, activity.bgCurrent);
      RenderSurfaceView.GameRenderer renderer = activity.renderSurfaceView.gameRenderer;
      FakeGL fake = new FakeGL();
      // The test drives the activity's renderer itself, on a 320 by 480 surface.
      fake.start(renderer);

      activity.findViewById(R.id.button_5).performClick();
      // Thirty frames of 100 ms, three seconds in all, give the camera time to settle before its
      // position is read.
      fake.frames(renderer, 30, 100);
      // The camera x maps offsets 0 to 1 onto -41 to 41, so the offset button_5 sets, 0.95, gives
      // 0.95 * 82 - 41 = 36.9.
      assertEquals(0.95f * 82 - 41, renderer.renderer.cameraPos.x, 0.01);
      activity.findViewById(R.id.button_3).performClick();
      fake.frames(renderer, 30, 100);
      // button_3 sets the middle offset: 0.5 * 82 - 41 = 0.
      assertEquals(0, renderer.renderer.cameraPos.x, 0.01);

      activity.findViewById(R.id.button_settings).performClick();
      assertEquals(WallpaperSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

      // A touch at the centre of the 320 by 480 surface adds exactly one heart burst, because
      // pref_useheartburst was set true above.
      activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 240, 0));
      assertEquals(1, FakeGL.bursts(renderer.renderer).size());

      activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
      assertTrue(activity.isFinishing());
   }

   @Test
   public void testActivityKeepsFirstBackgroundForUnlistedName()
   {
      // The activity doesn't match bg4 to any of its backgrounds, so it keeps index 0 rather than
      // failing.
      RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperPrefs", 0).edit().putString("pref_background", "bg4").commit();
      assertEquals(0, Robolectric.buildActivity(TestActivity.class).setup().get().bgCurrent);
   }

   @Test
   public void howToTakesUserToChooserOrSaysNoSupport()
   {
      PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
      // Set before building, because the screen is chosen at creation; the second half of the test
      // builds a new activity after switching the feature off.
      shadowOf(packages).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true);
      HowToActivity howTo = Robolectric.buildActivity(HowToActivity.class).setup().get();
      // The paid text and the hidden upgrade link show that this build is treated as the full
      // version.
      assertEquals(howTo.getString(R.string.howto_text1_paid), ((TextView) howTo.findViewById(R.id.howto_description)).getText().toString());
      assertEquals(View.GONE, howTo.findViewById(R.id.upgrade_link).getVisibility());
      howTo.findViewById(R.id.button_takeme).performClick();
      assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(howTo).getNextStartedActivity().getAction());
      howTo.findViewById(R.id.button_close).performClick();
      assertTrue(howTo.isFinishing());

      shadowOf(packages).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, false);
      HowToActivity noSupport = Robolectric.buildActivity(HowToActivity.class).setup().get();
      // Without live-wallpaper support the other layout has no take-me button, only a close
      // button.
      assertNull(noSupport.findViewById(R.id.button_takeme));
      noSupport.findViewById(R.id.button_close).performClick();
      assertTrue(noSupport.isFinishing());
   }

   @Test
   public void upsellOpensMarketAndWebAndCloses()
   {
      UpsellActivity upsell = Robolectric.buildActivity(UpsellActivity.class).setup().get();
      upsell.findViewById(R.id.button_upgrade).performClick();
      Intent market = shadowOf(upsell).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, market.getAction());
      // The market link is an http URL built on the full version's package name.
      assertEquals("http://market.android.com/details?id=" + VersionDefinition.FULL_VERSION_PACKAGE, market.getDataString());
      upsell.findViewById(R.id.button_web).performClick();
      assertEquals("http://www.wallpaper-studio.example", shadowOf(upsell).getNextStartedActivity().getDataString());
      upsell.findViewById(R.id.button_close).performClick();
      assertTrue(upsell.isFinishing());

      // The qualifier applies to activities built after it; in landscape the close button sits in
      // a horizontal row.
      RuntimeEnvironment.setQualifiers("+land");
      UpsellActivity landscape = Robolectric.buildActivity(UpsellActivity.class).setup().get();
      assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) landscape.findViewById(R.id.button_close).getParent()).getOrientation());
   }
}
