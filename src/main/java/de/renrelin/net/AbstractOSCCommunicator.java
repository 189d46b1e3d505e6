package de.renrelin.net;

import java.io.PrintStream;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;

/**
 * Holds the channel, target address and buffer that subclasses share.
 */
public abstract class AbstractOSCCommunicator
{
	/**
	 *  Constant indicating that OSC message dumping is off.
	 */
	public static final int  kDumpOff  = 0;
	
	/**
	 *  Constant indicating that OSC message dumping shall consist
	 *  only of the text-based format, in particular the OSC address and arguments.
	 */
	public static final int  kDumpText	= 1;
	
	/**
	 *  Constant indicating that OSC message dumping shall consist
	 *  only of the hex-based format, in particular the raw byte-information.
	 */
	public static final int  kDumpHex	= 2;
	
	/**
	 *  Constant indicating that OSC message dumping shall consist
	 *  both of the text-based and the hex-based format.
	 */
	public static final int  kDumpBoth	= 3;

	protected final DatagramChannel		dch;
	protected final SocketAddress		target;
	protected final ByteBuffer			byteBuf;

	protected int						dumpMode		= kDumpOff;
	protected PrintStream				printStream		= null;

	protected AbstractOSCCommunicator( DatagramChannel dch, SocketAddress target, int bufferSize )
	{
		this.dch		= dch;
		this.target		= target;
		// The buffer is direct and sized once here, so no packet larger than bufferSize can ever
		// be encoded or decoded through this communicator.
		this.byteBuf	= ByteBuffer.allocateDirect( bufferSize );
	}

	public DatagramChannel getChannel()
	{
		return dch;
	}
	
	public void dumpOSC( int mode, PrintStream stream )
	{
		this.dumpMode   = mode;
		// A null stream falls back to System.err, so printStream is never null once dumping has
		// been set; the mode is stored without checking it against the kDump constants.
		this.printStream= stream == null ? System.err : stream;
	}

	protected void dump( OSCMessage msg )
	{
		if( ( dumpMode & kDumpText ) != 0 ) {
			printStream.print( msg.getName() );
			for( Object arg : msg.getArgs() ) {
				printStream.print( " " + arg );
			}
			printStream.println();
		}
		if( ( dumpMode & kDumpHex ) != 0 ) {
			for( int i = 0; i < byteBuf.limit(); i++ ) {
				printStream.printf( "%02x ", byteBuf.get( i ) );
			}
			printStream.println();
		}
	}
}
