/*
 * Marks the engine's how-to screen as the full build of this package.
 */
package zenrevan.flyheartss;

import android.os.Bundle;

public class HowToActivity extends fishnoodle._engine.HowToActivity
{
   
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      // Both fields are set before super.onCreate runs.
      FULL_VERSION_PACKAGE = "zenrevan.flyheartss";
      IS_FREE_VERSION = false;

      super.onCreate(savedInstanceState);
   }
}
