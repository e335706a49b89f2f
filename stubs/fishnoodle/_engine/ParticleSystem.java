// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: a particle emitter.
// Particles live relative to the system, so one system can be drawn at several origins.
package fishnoodle._engine;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class ParticleSystem
{
   public class Particle
   {
      public float lifetime = 1;
      public Vector3 startScale = new Vector3(1, 1, 1), destScale = new Vector3(1, 1, 1);
      public Vector3 startVelocity = new Vector3(), destVelocity = new Vector3();
      public float startAngle, destAngle;
      final Vector3 position = new Vector3(), scale = new Vector3(), velocity = new Vector3();
      final Vector4 color = new Vector4();
      float angle, age;
   }

   public String texName;
   /** Mesh drawn for each particle; without one the plain 16 by 16 quad plane_16x16 is drawn. */
   public String meshName;
   /** Seconds between spawns, give or take spawnRateVariance. */
   public float spawnRate = 1, spawnRateVariance;
   /** When above 0, spawning stops by itself after this many particles. */
   public int spawnBurst;
   public Vector4 startColor = new Vector4(1, 1, 1, 1), destColor = new Vector4(1, 1, 1, 1);
   /** Particles start within plus or minus these distances of the system's origin. */
   public float spawnRangeX, spawnRangeY, spawnRangeZ;
   public boolean enableSpawning = true;

   final ArrayList<Particle> particles = new ArrayList<Particle>();
   Particle setupParticle;
   boolean changesScale, changesVelocity, changesAngle, changesColor;
   float spawnTimer;
   int burstCount;

   /** Places a new particle within the spawn ranges; subclasses set the rest, then setUsageFlags. */
   public void particleSetup(Particle p)
   {
      p.position.set(GlobalRand.floatRange(-spawnRangeX, spawnRangeX), GlobalRand.floatRange(-spawnRangeY, spawnRangeY),
            GlobalRand.floatRange(-spawnRangeZ, spawnRangeZ));
   }

   /** Records which values of the particle being set up change over its life. */
   public void setUsageFlags()
   {
      Particle p = setupParticle;
      changesScale = differ(p.startScale, p.destScale);
      changesVelocity = differ(p.startVelocity, p.destVelocity);
      changesAngle = p.startAngle != p.destAngle;
      changesColor = startColor.x != destColor.x || startColor.y != destColor.y || startColor.z != destColor.z
            || startColor.a != destColor.a;
   }

   void spawn()
   {
      Particle p = new Particle();
      setupParticle = p;
      particleSetup(p);
      p.scale.set(p.startScale);
      p.velocity.set(p.startVelocity);
      p.angle = p.startAngle;
      p.color.set(startColor.x, startColor.y, startColor.z, startColor.a);
      particles.add(p);
   }

   static float lerp(float from, float to, float t)
   {
      return from + (to - from) * t;
   }

   static void lerp(Vector3 out, Vector3 from, Vector3 to, float t)
   {
      out.set(lerp(from.x, to.x, t), lerp(from.y, to.y, t), lerp(from.z, to.z, t));
   }

   static boolean differ(Vector3 a, Vector3 b)
   {
      return a.x != b.x || a.y != b.y || a.z != b.z;
   }

   public void update(float timeDelta)
   {
      spawnTimer -= timeDelta;
      while (enableSpawning && spawnTimer <= 0)
      {
         spawn();
         spawnTimer += spawnRate + GlobalRand.floatRange(-spawnRateVariance, spawnRateVariance);
         if (spawnBurst > 0 && ++burstCount >= spawnBurst)
         {
            enableSpawning = false;
            burstCount = 0;
            spawnTimer = 0;
         }
      }
      for (int i = particles.size() - 1; i >= 0; i--)
      {
         Particle p = particles.get(i);
         p.age += timeDelta;
         if (p.age >= p.lifetime)
         {
            particles.remove(i);
            continue;
         }
         float t = p.age / p.lifetime;
         if (changesScale)
            lerp(p.scale, p.startScale, p.destScale, t);
         if (changesVelocity)
            lerp(p.velocity, p.startVelocity, p.destVelocity, t);
         if (changesAngle)
            p.angle = lerp(p.startAngle, p.destAngle, t);
         if (changesColor)
            p.color.set(lerp(startColor.x, destColor.x, t), lerp(startColor.y, destColor.y, t), lerp(startColor.z, destColor.z, t),
                  lerp(startColor.a, destColor.a, t));
         p.position.set(p.position.x + p.velocity.x * timeDelta, p.position.y + p.velocity.y * timeDelta,
               p.position.z + p.velocity.z * timeDelta);
      }
   }

   public void renderStart(GL10 gl)
   {
   }

   public void renderEnd(GL10 gl)
   {
   }

   /** Draws every particle at origin plus its position, facing the camera along +Y. */
   public void render(GL11 gl, TextureManager textures, MeshManager meshes, Vector3 origin)
   {
      renderStart(gl);
      textures.bindTextureID(gl, texName);
      Mesh mesh = meshes.getMeshByName(gl, meshName != null ? meshName : "plane_16x16");
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      for (Particle p : particles)
      {
         gl.glPushMatrix();
         gl.glTranslatef(origin.x + p.position.x, origin.y + p.position.y, origin.z + p.position.z);
         gl.glRotatef(p.angle, 0, 1, 0);
         gl.glScalef(p.scale.x, p.scale.y, p.scale.z);
         gl.glColor4f(p.color.x, p.color.y, p.color.z, p.color.a);
         mesh.render(gl);
         gl.glPopMatrix();
      }
      gl.glColor4f(1, 1, 1, 1);
      renderEnd(gl);
   }
}
