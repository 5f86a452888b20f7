/*
 * Property of type Integer whose subclasses set a primitive int on a target.
 */
package unnamed;

public abstract class IntegerProperty extends PropertyBase
{
  public IntegerProperty(String name)
  {
    super(Integer.class, name);
  }

  /**
   * Unboxes before delegating, so a null value throws NullPointerException and a non-Integer
   * throws ClassCastException.
   */
  @Override
  public final void set(Object target, Object value)
  {
    set(target, ((Integer)value).intValue());
  }

  public abstract void set(Object target, int value);
}
