// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: the base of a
// wallpaper's settings screen, with click listeners that pick a picture or set a value on a slider.
package fishnoodle._engine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import zenrevan.flyheartss.R;

public abstract class BaseWallpaperSettingsActivity extends PreferenceActivity
{
   final ArrayList<ButtonPrefImageCustomListener> imageListeners = new ArrayList<ButtonPrefImageCustomListener>();

   /** The preferences that the wallpaper reads. */
   protected abstract SharedPreferences getGlobalPrefs();

   /** Shows a hint, then lets the user pick a picture whose file path is stored under prefKey. */
   public class ButtonPrefImageCustomListener implements Preference.OnPreferenceClickListener
   {
      final int requestCode;
      final String prefKey;
      final int hintStringId;

      public ButtonPrefImageCustomListener(int requestCode, String prefKey, int hintStringId)
      {
         this.requestCode = requestCode;
         this.prefKey = prefKey;
         this.hintStringId = hintStringId;
         imageListeners.add(this);
      }

      @Override
      public boolean onPreferenceClick(Preference preference)
      {
         Toast.makeText(BaseWallpaperSettingsActivity.this, hintStringId, Toast.LENGTH_LONG).show();
         Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
         startActivityForResult(intent, requestCode);
         return true;
      }

      /** A file's own path, or the path of a copy of the picture in the app's files. */
      String pathOf(Uri uri) throws IOException
      {
         if ("file".equals(uri.getScheme()))
            return uri.getPath();
         File copy = new File(getFilesDir(), prefKey + "_" + Integer.toHexString(uri.toString().hashCode()));
         try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy))
         {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
               out.write(buffer, 0, n);
         }
         return copy.getPath();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode != RESULT_OK || data == null || data.getData() == null)
         return;
      for (ButtonPrefImageCustomListener listener : imageListeners)
         if (listener.requestCode == requestCode)
            try
            {
               getGlobalPrefs().edit().putString(listener.prefKey, listener.pathOf(data.getData())).apply();
            }
            catch (IOException e)
            {
               Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
   }

   /** Opens a dialog whose slider sets the clicked preference, stored as a string. */
   public class PrefButtonSliderListener implements Preference.OnPreferenceClickListener
   {
      final String title, defaultValue, minLabel, maxLabel;
      final int min, max;

      public PrefButtonSliderListener(String title, String defaultValue, int min, int max, String minLabel, String maxLabel)
      {
         this.title = title;
         this.defaultValue = defaultValue;
         this.min = min;
         this.max = max;
         this.minLabel = minLabel;
         this.maxLabel = maxLabel;
      }

      @Override
      public boolean onPreferenceClick(final Preference preference)
      {
         View view = getLayoutInflater().inflate(R.layout.value_slider, null);
         final SeekBar slider = (SeekBar) view.findViewById(R.id.SliderBar);
         final TextView center = (TextView) view.findViewById(R.id.SliderLabelCenter);
         ((TextView) view.findViewById(R.id.SliderLabelLeft)).setText(minLabel);
         ((TextView) view.findViewById(R.id.SliderLabelRight)).setText(maxLabel);
         slider.setMax(max - min);
         slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
         {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
               center.setText(String.valueOf(progress + min));
            }

            public void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            public void onStopTrackingTouch(SeekBar seekBar)
            {
            }
         });
         int value = Integer.parseInt(getGlobalPrefs().getString(preference.getKey(), defaultValue));
         slider.setProgress(value - min);
         center.setText(String.valueOf(value));
         new AlertDialog.Builder(BaseWallpaperSettingsActivity.this).setTitle(title).setView(view)
               .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
               {
                  public void onClick(DialogInterface dialog, int which)
                  {
                     getGlobalPrefs().edit().putString(preference.getKey(), String.valueOf(slider.getProgress() + min)).apply();
                  }
               })
               .setNegativeButton(android.R.string.cancel, null).show();
         return true;
      }
   }
}
