// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: shared random numbers.
package fishnoodle._engine;

import java.util.Random;

public class GlobalRand
{
   static final Random random = new Random();

   /** A float from min (inclusive) to max (exclusive). */
   public static float floatRange(float min, float max)
   {
      return min + random.nextFloat() * (max - min);
   }

   public static boolean flipCoin()
   {
      return random.nextBoolean();
   }
}
