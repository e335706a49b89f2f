/*
 * Large drifting hearts with the fixed mesh "hearts1m" and texture "hearts1". IsolatedRenderer
 * updates and renders this system only while the fancy-hearts preference is on. It is drawn once,
 * at the centre origin, and each particle lives 16 seconds.
 */
package zenrevan.flyheartss;

import fishnoodle._engine.GlobalRand;
import fishnoodle._engine.ParticleSystem;

import javax.microedition.khronos.opengles.GL10;

public class ParticleHearts1 extends ParticleSystem
{
   
   public ParticleHearts1()
   {
      spawnRate = 2.50f;
      spawnRateVariance = 0.5f;
      meshName = "hearts1m";
      texName = "hearts1";
      
      startColor.set(1, 1, 1, 7);
      destColor.set(1, 1, 1, 0);

      spawnRangeX = 45;
      spawnRangeY = 2.00f;
   }

   public void particleSetup(Particle p)
   {
      super.particleSetup(p);
      
      p.lifetime = 16.00f;
      p.startScale.set(GlobalRand.floatRange(3, 5));
      // The end scale copies the start scale, so a heart keeps the same size for its whole life.
      p.destScale.set(p.startScale);
      
      float xVel1 = GlobalRand.floatRange(-5.00f, 5.00f);
      float xVel2 = GlobalRand.floatRange(-5.00f, 5.00f);
      
      // Rise speed goes from 3 to 6, while the sideways drift moves toward a second random value.
      p.startVelocity.set(xVel1, 0, 3);
      p.destVelocity.set(xVel2, 0, 6);
      
      p.startAngle = 0.00f;
      p.destAngle = GlobalRand.floatRange(-25, 25);
      
      setUsageFlags();
   }
   
   public void update(float timeDelta)
   { 
      super.update(timeDelta);
   }
   
   public void renderStart(GL10 gl)
   {
      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
   }

   public void renderEnd(GL10 gl)
   {
   }
}
