// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: four values, used as
// a colour (r, g, b, a) or as a rotation (axis x, y, z and angle a in degrees).
package fishnoodle._engine;

public class Vector4
{
   public float x, y, z, a;

   public Vector4()
   {
   }

   public Vector4(float x, float y, float z, float a)
   {
      set(x, y, z, a);
   }

   public void set(float x, float y, float z, float a)
   {
      this.x = x;
      this.y = y;
      this.z = z;
      this.a = a;
   }
}
