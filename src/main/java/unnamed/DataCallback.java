/*
 * Callback that receives a session record together with a writer for output, and may throw
 * FormatException.
 */
package unnamed;

public abstract interface DataCallback
{
  public abstract void onResult(SessionRecord paramSessionRecord, RecordWriter paramRecordWriter)
    throws FormatException;
}
