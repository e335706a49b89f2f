// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: screen helpers.
package fishnoodle._engine;

public class Utility
{
   /**
    * Sets out to the point at the given depth under screen pixel (x, y), relative to a camera at
    * the origin that looks along +Y with Z up and the vertical field of view fov (degrees).
    */
   public static void adjustScreenPosForDepth(Vector3 out, float fov, float screenW, float screenH, float x, float y, float depth)
   {
      float halfHeight = (float) Math.tan(Math.toRadians(fov / 2)) * depth;
      float halfWidth = halfHeight * screenW / screenH;
      out.set((x / screenW * 2 - 1) * halfWidth, depth, (1 - y / screenH * 2) * halfHeight);
   }
}
