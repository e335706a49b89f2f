/*
 * Smaller hearts whose texture follows the static pref_hearts2Image. update copies the name into
 * texName each frame, so an image change also reaches this system. IsolatedRenderer updates it
 * once per frame and then renders it twice, at a left and a right origin, so both sides show the
 * same particles.
 */
package zenrevan.flyheartss;

import fishnoodle._engine.GlobalRand;
import fishnoodle._engine.ParticleSystem;

import javax.microedition.khronos.opengles.GL10;

public class ParticleHearts2 extends ParticleSystem
{
   
   public ParticleHearts2()
   {
      spawnRate = 0.5f;
      spawnRateVariance = 0.2f;
      meshName = "hearts2m";
      texName = IsolatedRenderer.pref_hearts2Image;
      
      startColor.set(1, 1, 1, 1);
      destColor.set(1, 1, 1, 0);

      spawnRangeX = 25;
      spawnRangeY = 2.00f;
   }

   public void particleSetup(Particle p)
   {
      super.particleSetup(p);
      
      p.lifetime = 8.00f;
      p.startScale.set(GlobalRand.floatRange(1, 3));
      // On a coin flip, the x scale is negated so that about half the hearts are mirrored.
      if(GlobalRand.flipCoin())
         p.startScale.x *= -1;
      // Copied after the flip, so a mirrored heart stays mirrored until it dies.
      p.destScale.set(p.startScale);
      
      float xVel1 = GlobalRand.floatRange(-5.00f, 5.00f);
      float xVel2 = GlobalRand.floatRange(-5.00f, 5.00f);
      
      p.startVelocity.set(xVel1, 0, 7);
      p.destVelocity.set(xVel2, 0, 10);
      
      p.startAngle = 0.00f;
      p.destAngle = GlobalRand.floatRange(-45, 45);
      
      setUsageFlags();
   }
   
   public void update(float timeDelta)
   {
      texName = IsolatedRenderer.pref_hearts2Image;
 
      super.update(timeDelta);
   }
   
   public void renderStart(GL10 gl)
   {
      // Source and destination are added at full weight.
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
   }

   public void renderEnd(GL10 gl)
   {
   }
}
