package de.renrelin.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import org.junit.Test;

public class OSCCommunicatorTest
{
	@Test( expected = IOException.class )
	public void unknownTypeTagThrows()
	throws IOException
	{
		final ByteBuffer b = ByteBuffer.allocate( 8 );
		OSCMessage.putString( b, "/x" );
		OSCMessage.putString( b, ",s" );
		b.flip();
		OSCMessage.decode( b );
	}
}
