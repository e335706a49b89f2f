// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: an object of the
// scene that moves by its velocity and may carry a particle system.
package fishnoodle._engine;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Thing
{
   public Vector3 origin = new Vector3();
   public Vector3 velocity = new Vector3();
   public Vector3 scale = new Vector3(1, 1, 1);
   /** Rotation: axis x, y, z and angle a in degrees. */
   public Vector4 angles = new Vector4(0, 0, 1, 0);
   public String targetName;
   public ParticleSystem particleSystem;
   /** Seconds this thing has lived. */
   public float sTimeElapsed = 0;
   boolean deleted = false;
   boolean visible = true;

   public void update(float timeDelta)
   {
      sTimeElapsed += timeDelta;
      origin.x += velocity.x * timeDelta;
      origin.y += velocity.y * timeDelta;
      origin.z += velocity.z * timeDelta;
      if (particleSystem != null)
         particleSystem.update(timeDelta);
   }

   /** Marks the thing for removal; its manager drops it on the next update. */
   public void delete()
   {
      deleted = true;
   }

   public void render(GL10 gl, TextureManager textures, MeshManager meshes)
   {
      if (particleSystem != null && gl instanceof GL11)
         particleSystem.render((GL11) gl, textures, meshes, origin);
   }
}
