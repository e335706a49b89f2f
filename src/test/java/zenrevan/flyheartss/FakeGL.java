/*
 * Lets tests play the GL thread without a device. A dynamic proxy sends every GL call through
 * invoke, and the helpers start a renderer, step it with Robolectric's clock and read the scene's
 * things by reflection. A single FakeGL can serve several renderers, so its call log and lastArgs
 * gather the calls of all of them.
 */
package zenrevan.flyheartss;

import android.opengl.GLSurfaceView;

import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL11;

import fishnoodle._engine.Thing;

/**
 * Stand-in GL context for tests, which play the GL thread: records each call as "name[args]",
 * keeps the last arguments of each method and hands out texture names.
 */
class FakeGL implements InvocationHandler
{
   final List<String> calls = new ArrayList<String>();
   final Map<String, Object[]> lastArgs = new HashMap<String, Object[]>();
   /**
    * The proxy implements GL11, so GL10 methods also reach invoke, and the object can be passed
    * wherever a renderer expects GL10.
    */
   final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);
   int nextTexture = 1;

   @Override
   public Object invoke(Object proxy, Method method, Object[] args)
   {
      if (method.getName().equals("glGenTextures"))
         ((int[]) args[1])[(Integer) args[2]] = nextTexture++;
      // Arguments are logged as Arrays.toString prints them, so glTranslatef(0, 50, 0) becomes
      // "glTranslatef[0.0, 50.0, 0.0]"; a call with no arguments logs just its name.
      calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
      lastArgs.put(method.getName(), args);
      Class<?> type = method.getReturnType();
      // A primitive return gets its zero value, read from a fresh one-element array (0, 0.0 or
      // false); void and object returns get null.
      return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
   }

   /** Starts the renderer on a 320 by 480 portrait surface. */
   void start(GLSurfaceView.Renderer renderer)
   {
      renderer.onSurfaceCreated(gl, null);
      renderer.onSurfaceChanged(gl, 320, 480);
   }

   /** Moves the clock and draws, count times. */
   void frames(GLSurfaceView.Renderer renderer, int count, long millis)
   {
      for (int i = 0; i < count; i++)
      {
         // Moves the shadowed SystemClock before each draw, so thirty frames of 100 ms show three
         // seconds passing.
         ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
         renderer.onDrawFrame(gl);
      }
   }

   static List<Thing> things(IsolatedRenderer scene)
   {
      // Returns the thing manager's own private list, not a copy, so what it holds changes as
      // frames run.
      return ReflectionHelpers.getField(scene.thingManager, "things");
   }

   static List<Thing> bursts(IsolatedRenderer scene)
   {
      List<Thing> bursts = new ArrayList<Thing>();
      for (Thing thing : things(scene))
         if (thing instanceof ThingHeartBurst)
            bursts.add(thing);
      return bursts;
   }
}
