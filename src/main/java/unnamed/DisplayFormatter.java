/*
 * Renders values as display text in which absent or default values vanish: null, empty strings,
 * zero Integer, Long or Double, and false all become empty strings, while other types use
 * toString. Lists and maps recurse with a depth counter, adding brackets or braces only below the
 * top level, and nesting deeper than 10 levels returns an error string instead.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DisplayFormatter
{
  public static String toDisplayString(Object paramObject)
  {
    return toDisplayString(paramObject, 0);
  }

  /**
   * paramInt is the nesting depth, and depth 0 gets no enclosing brackets; Float, Short and other
   * number types are not blanked even when zero.
   */
  public static String toDisplayString(Object paramObject, int paramInt)
  {
    if (paramInt > 10)
      return "ERROR: Recursive toString calls";
    if (paramObject == null)
      return "";
    if ((paramObject instanceof String))
    {
      if (TextUtils.isEmpty((String)paramObject))
        return "";
      return paramObject.toString();
    }
    if ((paramObject instanceof Integer))
    {
      if (((Integer)paramObject).intValue() == 0)
        return "";
      return paramObject.toString();
    }
    if ((paramObject instanceof Long))
    {
      if (((Long)paramObject).longValue() == 0L)
        return "";
      return paramObject.toString();
    }
    if ((paramObject instanceof Double))
    {
      if (((Double)paramObject).doubleValue() == 0.0D)
        return "";
      return paramObject.toString();
    }
    if ((paramObject instanceof Boolean))
    {
      if (((Boolean)paramObject).booleanValue() == false)
        return "";
      return paramObject.toString();
    }
    StringBuffer localStringBuffer1;
    if ((paramObject instanceof List))
    {
      localStringBuffer1 = new StringBuffer();
      if (paramInt > 0)
        localStringBuffer1.append("[");
      List localList = (List)paramObject;
      // Separators depend on text already written after the opening bracket, so a leading blank
      // element adds none: [0, 5] renders 5, while [5, 0] renders 5 followed by a comma and a
      // space.
      int startLength = localStringBuffer1.length();
      Iterator localIterator2 = localList.iterator();
      while (localIterator2.hasNext())
      {
        Object localObject1 = localIterator2.next();
        if (localStringBuffer1.length() > startLength)
          localStringBuffer1.append(", ");
        localStringBuffer1.append(toDisplayString(localObject1, paramInt + 1));
      }
      if (paramInt > 0)
        localStringBuffer1.append("]");
      return localStringBuffer1.toString();
    }
    StringBuffer localStringBuffer2;
    if ((paramObject instanceof Map))
    {
      localStringBuffer2 = new StringBuffer();
      boolean bool = false;
      int contentStart = 0;
      // entries are written in key order; empty values are skipped
      Iterator localIterator1 = new TreeMap((Map)paramObject).entrySet().iterator();
      while (localIterator1.hasNext())
      {
        Map.Entry localObject1 = (Map.Entry)localIterator1.next();
        String str = toDisplayString(((Map.Entry)localObject1).getValue(), paramInt + 1);
        if (!TextUtils.isEmpty(str))
        {
          // The brace is written lazily with the first kept entry, so a nested map whose values
          // are all blank renders empty, and its parent then skips it too.
          if ((paramInt > 0) && (!bool))
          {
            bool = true;
            localStringBuffer2.append("{");
            contentStart = localStringBuffer2.length();
          }
          if (localStringBuffer2.length() > contentStart)
            localStringBuffer2.append(", ");
          // Keys are cast to String, and the TreeMap copy needs mutually comparable keys, so other
          // key types throw.
          localStringBuffer2.append((String)((Map.Entry)localObject1).getKey());
          localStringBuffer2.append('=');
          localStringBuffer2.append(str);
        }
      }
      if (bool)
        localStringBuffer2.append("}");
      return localStringBuffer2.toString();
    }
    return paramObject.toString();
  }

  /**
   * Starts at depth 1, so a top-level map gets braces; a call lands here only when the argument's
   * static type is Map. Example: {b=0, a=[1, 2]} renders {a=[1, 2]}.
   */
  public static String toDisplayString(Map paramMap)
  {
    return toDisplayString(paramMap, 1);
  }

  public abstract void visit(DisplayFormatter traversalVisitor);
}
