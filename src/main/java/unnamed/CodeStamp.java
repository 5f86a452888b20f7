/*
 * Immutable pair of an int code and a millisecond time; the byte argument is ignored.
 */
package unnamed;

final class CodeStamp {
	final int code;
	final long timeMillis;
	
	CodeStamp(int code, long timeMillis, byte unused) 
	{
		this(code, timeMillis);
	}
	
	private CodeStamp(int code, long timeMillis) 
	{
		this.code = 		code;
		this.timeMillis = 	timeMillis;
	}
}
