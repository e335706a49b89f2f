// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: the screen that tells
// how to set the live wallpaper and takes the user to Android's live-wallpaper chooser.
package fishnoodle._engine;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zenrevan.flyheartss.R;

public class HowToActivity extends Activity
{
   /** Package of the full version, whose market page the free version links to. */
   protected String FULL_VERSION_PACKAGE;
   protected boolean IS_FREE_VERSION;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER))
         setContentView(R.layout.howto_nosupport);
      else
      {
         boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
         setContentView(landscape ? R.layout.howto_landscape : R.layout.howto);
         ((TextView) findViewById(R.id.howto_description)).setText(IS_FREE_VERSION ? R.string.howto_text1 : R.string.howto_text1_paid);
         findViewById(R.id.button_takeme).setOnClickListener(new View.OnClickListener()
         {
            public void onClick(View v)
            {
               startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
            }
         });
         View upgrade = findViewById(R.id.upgrade_link);
         upgrade.setVisibility(IS_FREE_VERSION ? View.VISIBLE : View.GONE);
         upgrade.setOnClickListener(new View.OnClickListener()
         {
            public void onClick(View v)
            {
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FULL_VERSION_PACKAGE)));
            }
         });
      }
      findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener()
      {
         public void onClick(View v)
         {
            finish();
         }
      });
   }
}
