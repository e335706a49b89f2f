package zenrevan.flyheartss;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLU;
import android.util.Log;

import fishnoodle._engine.GlobalRand;
import fishnoodle._engine.GlobalTime;
import fishnoodle._engine.Mesh;
import fishnoodle._engine.MeshManager;
import fishnoodle._engine.TextureManager;
import fishnoodle._engine.ThingManager;
import fishnoodle._engine.Utility;
import fishnoodle._engine.Vector3;
import fishnoodle._engine.Vector4;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * This class is designed to be self contained and act as a renderer for any use required
 * Things required:
 * 
 * OnSharedPreferenceChangeListener (in order to capture prefs changes and reload thing as necessary)
 * 
 * drawFrame
 * onSurfaceChanged: This is often when a "containing cube" or similar is calculated
 * 
 * setPreview: This is set to help determine whether renderer is running in preview mode, or as standalone
 * 
 * Shared Preferences will need to be set up and _at load_ call the changeListener. The constructor will be called
 * for each live wallpaper instance... the changeListener must also be called before it is first used. The instance of preferences will be the
 * same, so the changeListener will be valid.
 * 
 */
public class IsolatedRenderer implements SharedPreferences.OnSharedPreferenceChangeListener
{
   // Content --------------------------------------------------------------------
   final static int NUM_BURSTS = 6;

   // Preference Settings --------------------------------------------------------------------
   public static String pref_locketImage = WallpaperSettings.DEFAULT_LOCKETIMAGE;
   /**
    * Width-to-height ratio used for the default "cat" locket; other images take their ratio from
    * the texture manager.
    */
   public static float pref_locketRatio = WallpaperSettings.DEFAULT_LOCKET_RATIO;
   
   public static String pref_hearts2Image = WallpaperSettings.DEFAULT_HEARTS2IMAGE;
   
   public static String pref_heartBurstImage = WallpaperSettings.DEFAULT_HEARTBURSTIMAGE;
   
   Context context;
   
   SharedPreferences prefs;
   
   // Render Settings --------------------------------------------------------------------
   private float       screenRatio       = 1;
   private float       screenWidth       = 320;
   private float       screenHeight      = 480;
   private boolean     isPreview         = false;
   private boolean     isLandscape           = false;
   /**
    * Starts as the opposite of isLandscape so the first camera update sees an orientation change.
    */
   private boolean     wasLandscape           = !isLandscape;
   
   Vector3 cameraDir = new Vector3();
   float cameraFOV = 60;

   volatile boolean reloadAssets = false;

   // Wallpaper preferences --------------------------------------------------------------------
   String          pref_background = WallpaperSettings.DEFAULT_BACKGROUND;
   float           pref_cameraSpeed = 1.0f;
   
   boolean pref_useHeartBurst = true;
   boolean pref_useFancyHearts = true;
   boolean pref_useLockets = true;
   float pref_locketFrequency = 5.0f;
   
   // Constants --------------------------------------------------------------------
   static final float CAMERA_Z_POSITION      = 0;
   static final float CAMERA_Z_RANGE    = 10;
   static final float CAMERA_Y_POSITION      = 0;
   
   static final float CAMERA_X_POSITION      = 0;
   static final float CAMERA_X_RANGE_LANDSCAPE    = 7.75f;
   static final float CAMERA_X_RANGE_PORTRAIT    = 41.0f;
   
   static final float BG_PADDING        = 3.7F;
   static final float BACKGROUND_DISTANCE         = 50.0f;

   ParticleHearts1 particleHearts1 = new ParticleHearts1();
   ParticleHearts2 particleHearts2 = new ParticleHearts2();
   /**
    * Fixed pool of burst systems reused round-robin by getNextHeartBurst; a seventh tap within one
    * cycle reuses the oldest system.
    */
   ParticleHeartBurst[] particleHeartBurst = new ParticleHeartBurst[NUM_BURSTS];
   int currentHeartBurst = 0;
   
   // Managers  --------------------------------------------------------------------
   TextureManager textureManager;
   MeshManager meshManager;
   private GL10 oldGL = null;
   
   // Camera Logic  --------------------------------------------------------------------
   Vector4 clearColor;

   Vector3 cameraPos;
   Vector3 desiredCameraPos;
   
   private float cameraOffsetPercentage = 0.5f;
   private float homeOffsetPercentage = 0.5f;
   
   // Timing --------------------------------------------------------------------
   boolean isPaused = false;
   GlobalTime globalTime = new GlobalTime();
   
   // Touch logic(?)
   float touchDelay = 0;
   
   ThingManager thingManager = new ThingManager();
   
   // Super temp ------------------------------------------------------------------------------
   private Vector3 particleOriginLeft     = new Vector3(-30,28,-35);
   private Vector3 particleOriginCenter    = new Vector3(0,28,-45);
   private Vector3 particleOriginRight     = new Vector3(30,28,-35);
   
   /**
    * Basic constructor, Context is used by textureManager to load textures and meshManager to load meshes.
    * Also initializes clear color.
    */
   public IsolatedRenderer(Context c)
   {
      textureManager = new TextureManager(c);
      meshManager = new MeshManager(c);
      
      setContext(c);
      
      // TODO: Get from prefs or settings
      clearColor = new Vector4(0.25F, 0.25F, 0.25F, 1.0F);
      cameraPos = new Vector3(0,0,0);
      desiredCameraPos = new Vector3(0,0,0);
      
      for(int i = 0; i < particleHeartBurst.length; i++)
         particleHeartBurst[i] = new ParticleHeartBurst();
   }
   
   // Activity Life Cycle --------------------------------------------------------------------------------------------
   private void setContext(Context c)
   {
      context = c;
      prefs = context.getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
      // Called once with a null key so every preference is read before the listener is registered
      // and before the first frame.
      onSharedPreferenceChanged(prefs, null);
      // The listener is registered after the initial read, so changes made from here on are
      // applied as they happen.
      prefs.registerOnSharedPreferenceChangeListener(this);
   }
   
   /**
    * May need GLSurfaceView in order to have glSurfaceView. 
    */
   public void onPause()
   {
      Log.v(VersionDefinition.TAG, "WALLPAPER: onPause()");
   }
   
   /**
    * May need GLSurfaceView in order to have glSurfaceView. 
    */
   public void onResume()
   {
      Log.v(VersionDefinition.TAG, "WALLPAPER: onResume()");
   }
   
   public void onSurfaceCreated(GL10 gl, EGLConfig config)
   {
      // Do nothing.
      Log.v(VersionDefinition.TAG, "WALLPAPER: onSurfaceCreated()");
   }
   
   /**
    * This works similarly to OpenGL 1.0 with the exception that we need to recalculate what we actually
    * want to do because this call isn't made to often.
    */
   public void onSurfaceChanged(GL10 gl, int w, int h)
   {
      Log.v(VersionDefinition.TAG, "WALLPAPER: onSurfaceChanged()");
      gl.glViewport(0, 0, w, h);
      
      screenRatio = w / (float)h;
      screenWidth = w;
      screenHeight = h;
      
      isLandscape = (screenRatio > 1);
      
      setRenderDefaults(gl);

      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      
      // Check to see if GL is different than previous GL; if so, drop all loaded assets.
      if(gl != oldGL)
      {
         Log.v(VersionDefinition.TAG, "Wallpaper recieved new GL10 instance, clearing textureManager!");
         oldGL = gl;
         textureManager.unload(gl);
         meshManager.unload(gl);
      }
      
      // Precaching happens after any unload so the assets belong to the current GL context.
      precacheAssets(gl);
      
      // Resetting time here keeps the first frame after a surface change from getting one large
      // delta.
      globalTime.reset();
   }

   // Asset Management --------------------------------------------------------------------
   public void precacheAssets(GL10 gl)
   {
      // Generate "plane" mesh
      meshManager.createMeshFromFile(gl, "plane_16x16");
      
      // Background texture
      textureManager.loadTextureFromPath(gl, pref_background);
      
      // Textures for particles
      textureManager.loadTextureFromPath(gl, pref_hearts2Image);
      textureManager.loadTextureFromPath(gl, pref_heartBurstImage);
      textureManager.loadTextureFromPath(gl, pref_locketImage);
   }

   // Misc Utility Functions --------------------------------------------------------------------

   /**
    * These are the asset defaults. These need to be set to account for any lingering settings.
    */
   public void setRenderDefaults(GL10 gl)
   {
      gl.glDisable(GL10.GL_DITHER);
      gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
      gl.glShadeModel(GL10.GL_SMOOTH);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnable(GL10.GL_BLEND);
      gl.glEnable(GL10.GL_ALPHA_TEST);
      gl.glAlphaFunc(GL10.GL_GEQUAL, 0.005F);
      gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
      gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      
      // TODO: Honestly, not sure these flags are keeping me from rendering things upside down. Need to figure this out.
      gl.glCullFace(GL10.GL_BACK);
      
      gl.glActiveTexture(GL10.GL_TEXTURE0);
      gl.glEnable(GL10.GL_COLOR_MATERIAL);
      
      // Each matrix stack is popped twice before the identity load to drop any pushes left over
      // from an earlier context.
      gl.glMatrixMode(GL10.GL_TEXTURE);
      gl.glPopMatrix();
      gl.glPopMatrix();
      gl.glLoadIdentity();

      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glPopMatrix();
      gl.glPopMatrix();
      gl.glLoadIdentity();

      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glPopMatrix();
      gl.glPopMatrix();
      gl.glLoadIdentity();
   }
   
   // Interface ------------------------------------------------------------------------------------------------------
   
   public void setPreview(boolean isEnabled)
   {
      isPreview = isEnabled;
   }
   
   public void updateOffset(float percentage)
   {
      homeOffsetPercentage = percentage;
      
      // In preview the camera is pinned to the centre, so scrolling offsets sent during preview
      // are ignored.
      if(isPreview)
      {
         cameraOffsetPercentage = 0.5f;
         homeOffsetPercentage = 0.5f;
      }
   }
   
   /**
    *  Updates the camera. 
    */
   private void updateCameraPosition(GL10 gl, float timeDelta)
   {
      // Exponential approach: at 60 fps with speed 1.0, lerpSpeed is about 0.083, so each frame
      // covers about 8% of the remaining gap.
      float lerpSpeed = 5.0f * timeDelta * pref_cameraSpeed;
      float delta = homeOffsetPercentage - cameraOffsetPercentage;
      delta *= lerpSpeed;
      cameraOffsetPercentage += delta;
      
      float xOffset = 0;
      if(isLandscape)
         xOffset = (CAMERA_X_RANGE_LANDSCAPE * 2) * cameraOffsetPercentage - CAMERA_X_RANGE_LANDSCAPE;
      else
         xOffset = (CAMERA_X_RANGE_PORTRAIT * 2) * cameraOffsetPercentage - CAMERA_X_RANGE_PORTRAIT;
      
      cameraPos.set(CAMERA_X_POSITION + xOffset, CAMERA_Y_POSITION, CAMERA_Z_POSITION);
      float camLookX = CAMERA_X_POSITION + xOffset;
      // The camera looks along +Y with Z up, so the background sits at positive Y.
      float camLookY = CAMERA_Y_POSITION + 100;
      float camLookZ = CAMERA_Z_POSITION;
      cameraDir.x = camLookX - cameraPos.x;
      cameraDir.y = camLookY - cameraPos.y;
      
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      GLU.gluPerspective(gl, cameraFOV, screenRatio, 0.25F, 400);

      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();
      GLU.gluLookAt(gl, cameraPos.x, cameraPos.y, cameraPos.z, camLookX, camLookY, camLookZ , 0, 0, 1);
      
      // The horizontal visibility width is taken as the field of view times the screen ratio.
      thingManager.updateVisibility(cameraPos, cameraDir.angleZ(), cameraFOV * screenRatio);
      
      this.wasLandscape = this.isLandscape;
   }
   
   private ParticleHeartBurst getNextHeartBurst()
   {
      // The index is advanced before use, so the first burst handed out is element 1 and element 0
      // comes last in each cycle.
      currentHeartBurst++;
      if(currentHeartBurst >= particleHeartBurst.length)
         currentHeartBurst = 0;
      return particleHeartBurst[currentHeartBurst];
   }
        
   // TODO: Move to non input points and surface points
   public void setTouchPos(float x, float y)
   {
      if(pref_useHeartBurst && touchDelay <= 0)
      {
         ThingHeartBurst tempParticle = new ThingHeartBurst();
         // Projects the touch to a depth of 15 units in front of the camera along Y, then offsets
         // it to world space by the camera position.
         Utility.adjustScreenPosForDepth(tempParticle.origin, cameraFOV, screenWidth, screenHeight, x, y, 15.0f - cameraPos.y);
         tempParticle.origin.add(cameraPos);

         tempParticle.particleSystem = getNextHeartBurst();
         tempParticle.particleSystem.enableSpawning = true;
         
         thingManager.add(tempParticle);
         
         // Limits bursts to one every 0.25 s of unpaused time.
         touchDelay = 0.25f;
      }
   }
   
   // Render --------------------------------------------------------------------
   
   /**
    * This needs to exist for when we drop textures. Also, if reloading an asset or something is necessary.
    * We don't always have access to the onSharedPreferenceChanged instance in some occasions. (i.e. tex unloaded / recreated)
    */
   private void checkAssetReload(GL10 gl)
   {
      // Assets are reloaded here, on the GL thread, because the preference listener has no GL
      // instance to work with.
      if(reloadAssets)
      {
         // Cleared before the reload, so a request made while it runs is kept for the next frame.
         reloadAssets = false;
         meshManager.unload(gl);
         textureManager.unload(gl);
         precacheAssets(gl);
      }
   }
   
   /**
    * This is the main call for all state updates and rendering.  
    */
   public void drawFrame(GL10 gl)
   {
      checkAssetReload(gl);
      
      globalTime.updateTime();
      float timeDelta = globalTime.sTimeDelta;
      
      // While paused time stops, so touchDelay, locket spawning, things and particles are all
      // frozen.
      if(isPaused)
         timeDelta = 0;
      touchDelay -= timeDelta;
      checkLocketSpawn(timeDelta);
      
      thingManager.update(timeDelta);
      
      updateCameraPosition(gl, timeDelta);

      // Particle systems set their own blend mode in renderStart, so the scene default is restored
      // every frame before the background draws.
      gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
      
      renderBackground(gl, globalTime.sTimeElapsed);
      
      thingManager.render(gl, textureManager, meshManager);
      
      renderParticles(gl, timeDelta);
   }

   private void renderParticles(GL10 gl, float timeDelta)
   {
      // Particle rendering needs GL11; on a GL10-only context no particles are drawn.
      if (gl instanceof GL11)
      {
         if (pref_useFancyHearts) 
         {
            particleHearts1.update(timeDelta);
            particleHearts1.render((GL11) gl, textureManager, meshManager, particleOriginCenter);
         }
         
         particleHearts2.update(timeDelta);
         particleHearts2.render((GL11) gl, textureManager, meshManager, particleOriginLeft);
         particleHearts2.render((GL11) gl, textureManager, meshManager, particleOriginRight);
      }
   }

   private void renderBackground(GL10 gl, float timeElapsed)
   {
      Mesh m = meshManager.getMeshByName(gl, "plane_16x16");
      textureManager.bindTextureID(gl, pref_background);
      
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glPushMatrix();
      {
         gl.glTranslatef(0, BACKGROUND_DISTANCE, 0);
         // Width is twice the height to cover the horizontal camera sweep.
         gl.glScalef(BG_PADDING * 2, BG_PADDING, BG_PADDING);
         m.render(gl);
      }
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glPopMatrix();
   }
   
   private void checkLocketSpawn(float timeDelta)
   {
      // Check spawn case
      if(pref_useLockets && thingManager.countByTargetname("locket") < 3 && GlobalRand.floatRange(0, pref_locketFrequency) < timeDelta)
         spawnLocket();
   }
   
   private void spawnLocket()
   {
      ThingLocket locket = new ThingLocket(pref_locketImage, pref_locketRatio);
      float xPos = GlobalRand.floatRange(-CAMERA_X_RANGE_PORTRAIT, CAMERA_X_RANGE_PORTRAIT);
      // The spread matches CAMERA_X_RANGE_PORTRAIT (41) and is widened by 1.2, giving -49.2..49.2.
      locket.origin.x = xPos * 1.2f; // Padding
      locket.origin.y = 25;
      locket.origin.z = -17;
      thingManager.add(locket);
   }
      
   // Preferences stuff
   @Override
   public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
   {
      Log.v(VersionDefinition.TAG, "Wallpaper Preference Changed: " + key);
      // The mipmap setting only forces a reload; every other key, including null, rereads all
      // preferences.
      if (key != null && key.contentEquals("pref_usemipmaps"))
      {
         // Requires reload of all textures
         textureManager.updatePrefs();
         reloadAssets = true;
      }
      else
      {
         backgroundFromPrefs(prefs);
         
         cameraSpeedFromPrefs(prefs);
         
         heartImagesFromPrefs(prefs);
         
         // The image names are static and shared by every running instance, so another instance's
         // listener may have stored a new name first; a changed image key reloads this one too.
         if (key != null && (key.contentEquals("pref_hearts2image") || key.contentEquals("pref_heartburstimage") || key.contentEquals("pref_locketimage")))
            reloadAssets = true;

         pref_useHeartBurst = prefs.getBoolean("pref_useheartburst", false);
         pref_useFancyHearts = prefs.getBoolean("pref_usefancyhearts", true);
         pref_useLockets = prefs.getBoolean("pref_uselockets", false);
         // Locket image and frequency are read only while lockets are on, so the old values remain
         // when they are off.
         if(pref_useLockets)
         {
            locketImageFromPrefs(prefs);
            locketFrequencyFromPrefs(prefs);
         }
      }
   }

   public void backgroundFromPrefs(SharedPreferences prefs)
   {
      boolean useCustom = prefs.getBoolean("pref_usecustombg", false);
      
      String svalue = prefs.getString("pref_custombg", WallpaperSettings.DEFAULT_BACKGROUND);
      
      // A custom background is used only when it is enabled and its file exists or is already
      // loaded; otherwise the preset choice is used.
      if(!useCustom || !textureManager.fileExistsOrIsLoaded(svalue))
         svalue = prefs.getString("pref_background", WallpaperSettings.DEFAULT_BACKGROUND);
      
      // A reload is flagged only when the name really changes, so rereading the same value costs
      // nothing.
      if (!svalue.contentEquals(pref_background))
      {
         pref_background = svalue;
         reloadAssets = true;
      }
   }
   
   private void locketImageFromPrefs(SharedPreferences prefs)
   {
      String svalue = prefs.getString("pref_locketimage", WallpaperSettings.DEFAULT_LOCKETIMAGE);
      
      // An unusable custom locket image falls back to "cat".
      if(!textureManager.fileExistsOrIsLoaded(svalue))
         svalue = WallpaperSettings.DEFAULT_LOCKETIMAGE;
      
      if (!pref_locketImage.contentEquals(svalue))
      {
         pref_locketImage = svalue;
         reloadAssets = true;
         if(pref_locketImage.contentEquals(WallpaperSettings.DEFAULT_LOCKETIMAGE))
            pref_locketRatio = WallpaperSettings.DEFAULT_LOCKET_RATIO;
         else
            pref_locketRatio = textureManager.getImageRatio(pref_locketImage);
      }
   }
   
   private void locketFrequencyFromPrefs(SharedPreferences prefs)
   {  
      String ratingvalue = prefs.getString("pref_locketfrequency", WallpaperSettings.DEFAULT_LOCKET_FREQUENCY);
      // A value that is not a number makes parseFloat throw.
      float frequency = Float.parseFloat(ratingvalue);
      // Inverts the setting so a higher rating spawns more often: the default "13" gives 8, so at
      // about 60 fps a spawn comes roughly every 8 s.
      pref_locketFrequency = 21 - frequency;
   }
   
   private void heartImagesFromPrefs(SharedPreferences prefs)
   {  
      String svalue = prefs.getString("pref_hearts2image", WallpaperSettings.DEFAULT_HEARTS2IMAGE);
      
      if (!svalue.contentEquals(pref_hearts2Image))
      {
         pref_hearts2Image = svalue;
         reloadAssets = true;
      }
      
      svalue = prefs.getString("pref_heartburstimage", WallpaperSettings.DEFAULT_HEARTBURSTIMAGE);
      
      if (!svalue.contentEquals(pref_heartBurstImage))
      {
         pref_heartBurstImage = svalue;
         reloadAssets = true;
      }
   }
   
   private void cameraSpeedFromPrefs(SharedPreferences prefs)
   {  
      // TODO: replace with literal array
      String ratingvalue = prefs.getString("pref_cameraspeed", "1");
      float factor = Float.parseFloat(ratingvalue);
      
      // Maps the rating to a multiplier: 0 gives 0.5, 1 gives 1.0 and 2 gives 1.5.
      pref_cameraSpeed = (factor * 0.5f) + 0.5f;
   }
}
