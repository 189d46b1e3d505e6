package de.renrelin.net;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public abstract class SpecificOSCMessage
extends OSCMessage
{
	// -------------- protected class variables --------------
	
	// type tags for argument lists made only of floats
	protected static final byte	FLOATTAGS[] = new byte[256];

	static
	{
		// Each slot holds the 'f' tag, so any list of up to 256 float arguments can take its tags
		// from this one array.
		for( int i = 0; i < FLOATTAGS.length; i++ ) {
			FLOATTAGS[ i ] = (byte) 'f';
		}
	}

	// -------------- constructor --------------

	protected SpecificOSCMessage( String name, Object[] args )
	{
		super( name, args );
	}

	/**
	 * Subclasses decode a known message layout from buf and may throw on truncated data.
	 */
	protected abstract OSCMessage decodeSpecific( ByteBuffer buf ) 
	throws BufferUnderflowException, IOException;

}
