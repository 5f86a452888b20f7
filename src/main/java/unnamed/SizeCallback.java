/*
 * Receives a flag and two long arrays once sizes are ready.
 */
package unnamed;

abstract interface SizeCallback
{
  public abstract void onSizesReady(boolean paramBoolean, long[] paramArrayOfLong1, long[] paramArrayOfLong2);
}
