/*
 * Encodes and decodes OSC messages whose arguments are ints or floats: the name and a comma-led
 * type tag string, each NUL-padded to a multiple of four bytes, then one 4-byte value per
 * argument. Decoding reads the name first, and a name registered in the static, shared registry
 * hands the rest of the buffer to that handler.
 */
package de.renrelin.net;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class OSCMessage
{
	private static final HashMap<String, SpecificOSCMessage>	specific	= new HashMap<>();

	private final String	name;
	private final Object[]	args;

	public OSCMessage( String name, Object[] args )
	{
		this.name	= name;
		this.args	= args;
	}

	public String getName()
	{
		return name;
	}

	public Object[] getArgs()
	{
		return args;
	}

	public void encode( ByteBuffer b )
	{
		String tags = ",";
		for( Object arg : args ) {
			// Any argument that is not a Float is tagged 'i' and cast to Integer below, so other
			// types throw ClassCastException.
			tags += arg instanceof Float ? 'f' : 'i';
		}
		putString( b, name );
		putString( b, tags );
		for( Object arg : args ) {
			b.putInt( arg instanceof Float ? Float.floatToIntBits( (Float) arg ) : (Integer) arg );
		}
	}

	public static void registerSpecific( SpecificOSCMessage msg )
	{
		specific.put( msg.getName(), msg );
	}

	public static OSCMessage decode( ByteBuffer b )
	throws IOException
	{
		String		name	= readString( b );
		if( specific.containsKey( name ) ) {
			return specific.get( name ).decodeSpecific( b );
		}
		String		tags	= readString( b );
		// The tag string starts with ',', so ",if" yields two arguments and "," yields none.
		Object[]	args	= new Object[ tags.length() - 1 ];
		for( int i = 0; i < args.length; i++ ) {
			char tag = tags.charAt( i + 1 );
			if( tag == 'i' ) {
				args[ i ] = b.getInt();
			} else if( tag == 'f' ) {
				args[ i ] = b.getFloat();
			} else {
				throw new IOException( "Unsupported type tags " + tags );
			}
		}
		return new OSCMessage( name, args );
	}

	protected static void putString( ByteBuffer b, String s )
	{
		// Pads with 4 - len % 4 zero bytes, which always includes a terminator: "/a" gets 2,
		// making 4 bytes, and "/abc" gets 4, making 8.
		b.put( s.getBytes( StandardCharsets.US_ASCII ) ).put( new byte[ 4 - s.length() % 4 ] );
	}

	protected static String readString( ByteBuffer b )
	{
		StringBuilder sb = new StringBuilder();
		for( byte c = b.get(); c != 0; c = b.get() ) {
			sb.append( (char) c );
		}
		// The loop already consumed the terminator, so 3 - len % 4 bytes remain: for "/a" that is
		// 1, for "/abc" 3.
		b.get( new byte[ 3 - sb.length() % 4 ] );
		return sb.toString();
	}
}
