// Stand-in for the maker's engine (fishnoodle._engine), which can't be had: a triangle mesh kept
// in client-side arrays of vertices, normals and texture coordinates.
package fishnoodle._engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Mesh
{
   final FloatBuffer vertices, normals, texCoords;
   final ShortBuffer indices;
   final int indexCount;

   /** Three values a vertex in vertices and normals, two in texCoords; three indices a triangle. */
   public Mesh(float[] vertices, float[] normals, float[] texCoords, short[] indices)
   {
      this.vertices = floats(vertices);
      this.normals = floats(normals);
      this.texCoords = floats(texCoords);
      this.indices = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
      this.indices.put(indices).position(0);
      indexCount = indices.length;
   }

   static FloatBuffer floats(float[] values)
   {
      FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      buffer.put(values).position(0);
      return buffer;
   }

   /** Draws the mesh; the vertex, normal and texture-coordinate arrays must be enabled. */
   public void render(GL10 gl)
   {
      gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
      gl.glNormalPointer(GL10.GL_FLOAT, 0, normals);
      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
      gl.glDrawElements(GL10.GL_TRIANGLES, indexCount, GL10.GL_UNSIGNED_SHORT, indices);
   }
}
