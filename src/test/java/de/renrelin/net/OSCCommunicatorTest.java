/*
 * Checks that an unsupported type tag makes decode throw, and runs a loopback round trip on a
 * channel that sends to itself, checking the dump output and a registered specific decoder.
 */
package de.renrelin.net;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import org.junit.Test;

public class OSCCommunicatorTest
{
	@Test( expected = IOException.class )
	public void unknownTypeTagThrows()
	throws IOException
	{
		// The name "/x" is read with its padding, then tag 's' is neither 'i' nor 'f'.
		OSCMessage.decode( ByteBuffer.wrap( "/x\0\0,s\0\0".getBytes() ) );
	}

	@Test
	public void sendsReceivesAndDumps()
	throws IOException
	{
		DatagramChannel			dch	= DatagramChannel.open().bind( new InetSocketAddress( "127.0.0.1", 0 ) );
		OSCCommunicator			c	= new OSCCommunicator( dch, dch.getLocalAddress(), 64 );
		ByteArrayOutputStream	out	= new ByteArrayOutputStream();
		// Expected dump is the name and arguments, then the 16 encoded bytes: "/a" padded, ",if"
		// padded, int 7, and 0.5f as 3f000000.
		String					d	= "/a 7 0.5\n2f 61 00 00 2c 69 66 00 00 00 00 07 3f 00 00 00 \n";
		c.dumpOSC( AbstractOSCCommunicator.kDumpBoth, new PrintStream( out ) );
		c.send( new OSCMessage( "/a", new Object[] { 7, 0.5f } ) );
		assertArrayEquals( new Object[] { 7, 0.5f }, c.receive().getArgs() );
		// One copy comes from send and one from receive.
		assertEquals( d + d, out.toString() );
		c.dumpOSC( AbstractOSCCommunicator.kDumpOff, null );
		OSCMessage.registerSpecific( new SpecificOSCMessage( "/sum", null )
		{
			protected OSCMessage decodeSpecific( ByteBuffer b )
			{
				// Skips the ",ff" tag string, then sums 1 + 2 to get 3.
				readString( b );
				return new OSCMessage( "/sum", new Object[] { b.getFloat() + b.getFloat() } );
			}
		} );
		c.send( new OSCMessage( "/sum", new Object[] { 1f, 2f } ) );
		assertArrayEquals( new Object[] { 3f }, c.receive().getArgs() );
		// Output is unchanged because dumping was switched off.
		assertEquals( d + d, out.toString() );
	}
}
