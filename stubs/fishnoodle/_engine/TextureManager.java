// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: loads textures by
// name and keeps their GL ids. A name is a drawable, a raw resource or an image file's path.
package fishnoodle._engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.File;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class TextureManager
{
   final Context context;
   final HashMap<String, Integer> textures = new HashMap<String, Integer>();
   boolean useMipmaps;

   public TextureManager(Context context)
   {
      this.context = context;
      updatePrefs();
   }

   /** Rereads pref_usemipmaps; textures loaded from now on follow it. */
   public void updatePrefs()
   {
      useMipmaps = context.getSharedPreferences("WallpaperPrefs", 0).getBoolean("pref_usemipmaps", false);
   }

   int resourceId(String name)
   {
      int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
      return id != 0 ? id : context.getResources().getIdentifier(name, "raw", context.getPackageName());
   }

   Bitmap decode(String name, BitmapFactory.Options options)
   {
      // Unscaled, so that a texture keeps the power-of-two size of its file on any screen density.
      options.inScaled = false;
      int id = resourceId(name);
      return id != 0 ? BitmapFactory.decodeResource(context.getResources(), id, options) : BitmapFactory.decodeFile(name, options);
   }

   public void loadTextureFromPath(GL10 gl, String name)
   {
      if (textures.containsKey(name))
         return;
      Bitmap bitmap = decode(name, new BitmapFactory.Options());
      if (bitmap == null)
         return;
      // OpenGL ES 1.x takes power-of-two sizes only, which a picked picture seldom has.
      int width = Integer.highestOneBit(bitmap.getWidth()), height = Integer.highestOneBit(bitmap.getHeight());
      if (width != bitmap.getWidth() || height != bitmap.getHeight())
         bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
      int[] ids = new int[1];
      gl.glGenTextures(1, ids, 0);
      gl.glBindTexture(GL10.GL_TEXTURE_2D, ids[0]);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, useMipmaps ? GL10.GL_LINEAR_MIPMAP_LINEAR : GL10.GL_LINEAR);
      gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
      if (useMipmaps)
         gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, GL10.GL_TRUE);
      GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
      bitmap.recycle();
      textures.put(name, ids[0]);
   }

   /** The GL id of the texture of that name, loaded on first use; 0 when it can't be read. */
   public int getTextureID(GL10 gl, String name)
   {
      loadTextureFromPath(gl, name);
      Integer id = textures.get(name);
      return id != null ? id : 0;
   }

   public void bindTextureID(GL10 gl, String name)
   {
      gl.glBindTexture(GL10.GL_TEXTURE_2D, getTextureID(gl, name));
   }

   public void unload(GL10 gl)
   {
      int[] ids = new int[textures.size()];
      int i = 0;
      for (int id : textures.values())
         ids[i++] = id;
      gl.glDeleteTextures(ids.length, ids, 0);
      textures.clear();
   }

   public boolean fileExistsOrIsLoaded(String name)
   {
      return textures.containsKey(name) || resourceId(name) != 0 || new File(name).exists();
   }

   /** Width over height of the image of that name, read from its bounds; 1 when it can't be read. */
   public float getImageRatio(String name)
   {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      decode(name, options);
      return options.outWidth > 0 && options.outHeight > 0 ? options.outWidth / (float) options.outHeight : 1;
   }
}
