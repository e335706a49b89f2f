// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: keeps, updates and
// draws the things of the scene.
package fishnoodle._engine;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ThingManager
{
   final ArrayList<Thing> things = new ArrayList<Thing>();

   public void add(Thing thing)
   {
      things.add(thing);
   }

   /** Updates every thing, then drops the deleted ones. */
   public void update(float timeDelta)
   {
      for (int i = things.size() - 1; i >= 0; i--)
      {
         things.get(i).update(timeDelta);
         if (things.get(i).deleted)
            things.remove(i);
      }
   }

   public void render(GL10 gl, TextureManager textures, MeshManager meshes)
   {
      for (Thing thing : things)
         if (thing.visible)
            thing.render(gl, textures, meshes);
   }

   public int countByTargetname(String name)
   {
      int count = 0;
      for (Thing thing : things)
         if (name.equals(thing.targetName))
            count++;
      return count;
   }

   /**
    * Marks as visible the things inside the horizontal view of a camera at cameraPos that faces
    * headingZ degrees about Z with the field of view fov (degrees); a thing's scale widens its
    * reach.
    */
   public void updateVisibility(Vector3 cameraPos, float headingZ, float fov)
   {
      for (Thing thing : things)
      {
         double dx = thing.origin.x - cameraPos.x, dy = thing.origin.y - cameraPos.y;
         double off = Math.abs(Math.IEEEremainder(Math.toDegrees(Math.atan2(dy, dx)) - headingZ, 360));
         double reach = Math.toDegrees(Math.atan2(Math.abs(thing.scale.x), Math.hypot(dx, dy)));
         thing.visible = off <= fov / 2 + reach;
      }
   }
}
