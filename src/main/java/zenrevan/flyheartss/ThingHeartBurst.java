/*
 * A Thing that calls delete on the first update after the inherited sTimeElapsed exceeds 1.5.
 */
package zenrevan.flyheartss;

import fishnoodle._engine.Thing;

public class ThingHeartBurst extends Thing {
	public void update( float timeDelta )
	{
		super.update( timeDelta );
		
		if( sTimeElapsed > 1.5f ) {
			delete();
		}
	}
}
