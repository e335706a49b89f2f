/*
 * A short heart burst that IsolatedRenderer.setTouchPos hands to a new ThingHeartBurst at the
 * touch point, drawn from a pool of six reused systems. The constructor sets the spawn settings
 * and particleSetup randomizes each particle. update copies the shared static burst image name
 * into texName each frame, so a changed preference also reaches bursts that were already built.
 */
package zenrevan.flyheartss;

import fishnoodle._engine.GlobalRand;
import fishnoodle._engine.ParticleSystem;

import javax.microedition.khronos.opengles.GL10;

public class ParticleHeartBurst extends ParticleSystem
{
   
   public ParticleHeartBurst()
   {
      texName = IsolatedRenderer.pref_heartBurstImage;
      spawnRate = 0.01f;
      spawnRateVariance = 0.00f;
      spawnBurst = 3;
      
      startColor.set(1, 1, 1, 1);
      destColor.set(1, 1, 1, 0);

      spawnRangeX = 1.50f;
      spawnRangeZ = 1.50f;
   }

   public void particleSetup(Particle p)
   {
      super.particleSetup(p);
      
      p.lifetime = 1.00f;
      // Size roughly doubles over the one-second life, for example 0.08 growing to 0.16.
      p.startScale.set(GlobalRand.floatRange(0.05f, 0.1f));
      p.destScale.set(GlobalRand.floatRange(0.1f, 0.2f));
      
     float xVel = GlobalRand.floatRange(-3.00f, 3.00f);
     float yVel = GlobalRand.floatRange(-3.00f, 3.00f);
     float zVel = GlobalRand.floatRange(-3.00f, 3.00f);
      
      p.startVelocity.set(xVel, yVel, zVel);
      // Speed halves by the end of the life, for example (2, -1, 3) slows to (1, -0.5, 1.5).
      p.destVelocity.set(xVel * 0.5F, yVel * 0.5F, zVel * 0.5F);
      
      p.startAngle = 0.00f;
      p.destAngle = GlobalRand.floatRange(-35, 35);
      
      setUsageFlags();
   }
   
   public void update(float timeDelta)
   {
      texName = IsolatedRenderer.pref_heartBurstImage;
      super.update(timeDelta);
   }
   
   public void renderStart(GL10 gl)
   {
      // Additive blending, so overlapping hearts brighten each other.
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
   }

   public void renderEnd(GL10 gl)
   {
   }
}
