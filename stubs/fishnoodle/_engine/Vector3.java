// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: a 3D vector.
package fishnoodle._engine;

public class Vector3
{
   public float x, y, z;

   public Vector3()
   {
   }

   public Vector3(float x, float y, float z)
   {
      set(x, y, z);
   }

   public void set(float x, float y, float z)
   {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   public void set(float f)
   {
      set(f, f, f);
   }

   public void set(Vector3 v)
   {
      set(v.x, v.y, v.z);
   }

   public void add(Vector3 v)
   {
      set(x + v.x, y + v.y, z + v.z);
   }

   /** Heading of (x, y) about the Z axis, in degrees from +X towards +Y. */
   public float angleZ()
   {
      return (float) Math.toDegrees(Math.atan2(y, x));
   }
}
