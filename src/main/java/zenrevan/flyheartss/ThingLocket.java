/*
 * A locket that drifts from its spawn point while turning toward facing forward, then deletes
 * itself once past z 17. Rendering draws the chosen image on a back mesh picked by aspect ratio,
 * then a front frame mesh over it, both under one pushed model-view transform.
 */
package zenrevan.flyheartss;

import fishnoodle._engine.GlobalRand;
import fishnoodle._engine.Mesh;
import fishnoodle._engine.MeshManager;
import fishnoodle._engine.TextureManager;
import fishnoodle._engine.Thing;
import fishnoodle._engine.Vector3;

import javax.microedition.khronos.opengles.GL10;

public class ThingLocket extends Thing {

	private float aVelocity = 0.0f;
	public ThingLocket( String locketImage, float locketRatio ) {
		// x speed is drawn from [-2.5, 2.5], y speed is zero and z speed is fixed at 3.5, so every
		// locket advances along z at the same rate; uniform scale is then drawn from [3, 6].
		float vRange = 2.5f;
		float vX = GlobalRand.floatRange( -vRange, vRange );
		float vY = 0;

		velocity = new Vector3( vX, vY, 3.5f );
		
		float scaleDownSize = 3.0f;
		float scaleRange = 3.0f;
		float uRand = GlobalRand.floatRange( scaleDownSize, scaleDownSize+scaleRange );
		scale.set( uRand );
		
		targetName = "locket";
		
		angles.set( 0.0f, 1.0f, 0.0f, GlobalRand.floatRange( -20.0f, 20.0f ) );
		// Spin back towards facing the camera.
		if( angles.a < 0 ) {
			aVelocity = 4.0f;
		}
		else {
			aVelocity = -4.0f;
		}
	}
	
	public void update( float timeDelta ) {
		super.update( timeDelta );
		// aVelocity has the opposite sign of the starting angle, so a -12 degree start climbs by 4
		// per unit of timeDelta toward zero and continues past it.
		angles.a += aVelocity*timeDelta;
		if( origin.z > 17.0f ) delete();
	}

	public void render( GL10 gl, TextureManager texManager, MeshManager meshManager ) {
		
		int tFront = texManager.getTextureID( gl, "locket" );
		int tBack = texManager.getTextureID( gl, IsolatedRenderer.pref_locketImage ); 
		float tBackRatio = IsolatedRenderer.pref_locketRatio;
		Mesh mFront = meshManager.getMeshByName( gl, "locket_f" );
		Mesh mBack;
		// Thresholds choose the back mesh by pref_locketRatio. For example, DEFAULT_LOCKET_RATIO
		// of 1.44 is above 1.0 but not above 1.5, so locket_4x3 is used; ratios at or below 0.65
		// fall to locket_9x16.
		if( tBackRatio > 1.5f ) {
			mBack = meshManager.getMeshByName( gl, "locket_16x9" ); 
		}
		else if( tBackRatio > 1.0f ) {
			mBack = meshManager.getMeshByName( gl, "locket_4x3" ); 
		}
		else if( tBackRatio > 0.65f ) {
			mBack = meshManager.getMeshByName( gl, "locket_3x4" ); 
		}
		else {
			mBack = meshManager.getMeshByName( gl, "locket_9x16" ); 
		}
		
		//   Render back, then front.
		{
			gl.glMatrixMode( GL10.GL_MODELVIEW );
			gl.glPushMatrix();
			{
				gl.glTranslatef( origin.x, origin.y, origin.z );
				gl.glScalef( scale.x, scale.y, scale.z );
				if( angles.a != 0 ) gl.glRotatef( angles.a, angles.x, angles.y, angles.z );
				
				// GL_ONE, GL_ZERO replaces whatever is behind, so the back image is drawn opaque.
				gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ZERO );
				gl.glBindTexture( GL10.GL_TEXTURE_2D, tBack );
				mBack.render( gl );
			}
			
			// This is still inside the pushed matrix, so the front frame gets the same
			// translation, scale and rotation; GL_ONE_MINUS_SRC_COLOR lets darker front pixels
			// keep more of the back image.
			gl.glBlendFunc( GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_COLOR );
			gl.glBindTexture( GL10.GL_TEXTURE_2D, tFront );
			mFront.render( gl );
			
			gl.glPopMatrix();
		}
	}
}
