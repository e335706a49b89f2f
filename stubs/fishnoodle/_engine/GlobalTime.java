// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: frame timing taken
// from Android's SystemClock, so the host's clock drives it.
package fishnoodle._engine;

import android.os.SystemClock;

public class GlobalTime
{
   /** Seconds since the previous updateTime. */
   public float sTimeDelta = 0;
   /** Seconds since the last reset. */
   public float sTimeElapsed = 0;
   private long lastMillis = SystemClock.uptimeMillis();

   public void reset()
   {
      lastMillis = SystemClock.uptimeMillis();
      sTimeDelta = 0;
      sTimeElapsed = 0;
   }

   public void updateTime()
   {
      long now = SystemClock.uptimeMillis();
      sTimeDelta = (now - lastMillis) / 1000.0f;
      sTimeElapsed += sTimeDelta;
      lastMillis = now;
   }
}
