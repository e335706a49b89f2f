// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: loads meshes from
// res/raw by name and keeps them.
//
// Mesh file format, plain text, one entry a line ('#' starts a comment line):
//   v x y z nx ny nz u v   a vertex: position, normal and texture coordinate
//   f a b c                a triangle of the vertices numbered a, b and c (from 0, in file order)
package fishnoodle._engine;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class MeshManager
{
   final Context context;
   final HashMap<String, Mesh> meshes = new HashMap<String, Mesh>();

   public MeshManager(Context context)
   {
      this.context = context;
   }

   public Mesh createMeshFromFile(GL10 gl, String name)
   {
      int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
      ArrayList<Float> vertexValues = new ArrayList<Float>();
      ArrayList<Short> indexValues = new ArrayList<Short>();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(id))))
      {
         for (String line; (line = reader.readLine()) != null; )
         {
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length; i++)
               if (parts[0].equals("v"))
                  vertexValues.add(Float.parseFloat(parts[i]));
               else if (parts[0].equals("f"))
                  indexValues.add(Short.parseShort(parts[i]));
         }
      }
      catch (IOException e)
      {
         throw new RuntimeException("Can't read mesh " + name, e);
      }
      int count = vertexValues.size() / 8;
      float[] vertices = new float[count * 3], normals = new float[count * 3], texCoords = new float[count * 2];
      for (int v = 0; v < count; v++)
         for (int i = 0; i < 8; i++)
         {
            float value = vertexValues.get(v * 8 + i);
            if (i < 3)
               vertices[v * 3 + i] = value;
            else if (i < 6)
               normals[v * 3 + i - 3] = value;
            else
               texCoords[v * 2 + i - 6] = value;
         }
      short[] indices = new short[indexValues.size()];
      for (int i = 0; i < indices.length; i++)
         indices[i] = indexValues.get(i);
      Mesh mesh = new Mesh(vertices, normals, texCoords, indices);
      meshes.put(name, mesh);
      return mesh;
   }

   /** The mesh of that name, loaded on first use. */
   public Mesh getMeshByName(GL10 gl, String name)
   {
      Mesh mesh = meshes.get(name);
      return mesh != null ? mesh : createMeshFromFile(gl, name);
   }

   public void unload(GL10 gl)
   {
      meshes.clear();
   }
}
