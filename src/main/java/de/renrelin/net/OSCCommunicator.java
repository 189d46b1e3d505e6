/*
 * Sends and receives OSC messages over a datagram channel, using the channel, target and byte
 * buffer set up by the superclass, and passes each message to dump.
 */
package de.renrelin.net;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.channels.DatagramChannel;

public class OSCCommunicator
extends AbstractOSCCommunicator
{
	public OSCCommunicator( DatagramChannel dch, SocketAddress target, int bufferSize )
	{
		super( dch, target, bufferSize );
	}

	public void send( OSCMessage msg )
	throws IOException
	{
		byteBuf.clear();
		msg.encode( byteBuf );
		// Flip sets the limit to the encoded length so that only those bytes are sent.
		byteBuf.flip();
		dump( msg );
		dch.send( byteBuf, target );
	}

	public OSCMessage receive()
	throws IOException
	{
		byteBuf.clear();
		dch.receive( byteBuf );
		byteBuf.flip();
		OSCMessage msg = OSCMessage.decode( byteBuf );
		dump( msg );
		return msg;
	}
}
