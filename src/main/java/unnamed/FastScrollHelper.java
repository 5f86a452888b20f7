/*
 * Reaches into AbsListView's private fast scroller by reflection. The constructor resolves the
 * scroller field once per process, trying "mFastScroller" then "mFastScroll", and skips the lookup
 * below API 14. getFastScroller reads the list's current scroller and, whenever that object
 * changes, resolves a track field on it named "mTrackDrawable" or "mHasTrackImage".
 * consumeTrackDrawableState and setTrackDrawable clear and restore that field, so they do nothing
 * until getFastScroller has found one.
 */
package unnamed;

import android.widget.AbsListView;

import java.lang.reflect.Field;

public final class FastScrollHelper
{
    /**
     * Static and shared by all instances: once true, the lookup never runs again, even if it found
     * nothing.
     */
    private static boolean hasInitializedField = false;
    /**
     * Null below API 14 or when neither name exists; getFastScroller then catches the failure and
     * returns null.
     */
    public static Field scrollerField = null;
    public boolean isThumbVisible;
    public boolean isScrolling;
    public AbsListView listView;
    private Field trackDrawableField;
    private Object cachedScroller;

    public FastScrollHelper(AbsListView abslistview)
    {
        listView = abslistview;
        // Below API 14 the field is forced to null and marked resolved, so later instances on that
        // device skip reflection too.
        if(DeviceInfo2.getSdkInt() < 14)
        {
            hasInitializedField = true;
            scrollerField = null;
            return;
        }
        if(!hasInitializedField)
        {
            hasInitializedField = true;
            try
            {
                Field field;
                try
                {
                    field = AbsListView.class.getDeclaredField("mFastScroller");
                }
                catch(NoSuchFieldException nosuchfieldexception)
                {
                    try
                    {
                        field = AbsListView.class.getDeclaredField("mFastScroll");
                    }
                    catch(NoSuchFieldException nosuchfieldexception1)
                    {
                        field = null;
                    }
                }
                scrollerField = field;
                if(scrollerField != null)
                    scrollerField.setAccessible(true);
            }
            catch(Exception exception) { }
        }
    }

    public final Object getFastScroller()
    {
        Object scroller;
        try
        {
            scroller = scrollerField.get(listView);
        }
        catch(Exception exception)
        {
            scroller = null;
        }
        // Compared by identity, so the track field is resolved again only when the list hands out
        // a different scroller object.
        if(cachedScroller != scroller)
        {
            cachedScroller = scroller;
            if(cachedScroller != null){
                trackDrawableField = findTrackDrawableField(cachedScroller);
            }
            else
            {
                trackDrawableField = null;
            }
        }
        return scroller;
    }

    /**
     * The two candidate names may hold a drawable object or a boolean flag;
     * consumeTrackDrawableState handles both kinds.
     */
    private static Field findTrackDrawableField(Object o)
    {
        Field field;
        try
        {
            field = o.getClass().getDeclaredField("mTrackDrawable");
        }
        catch(NoSuchFieldException nosuchfieldexception)
        {
            try
            {
                field = o.getClass().getDeclaredField("mHasTrackImage");
            }
            catch(NoSuchFieldException nosuchfieldexception1)
            {
                field = null;
            }
        }
        if(field != null)
            field.setAccessible(true);
        return field;
    }

    /**
     * For a Boolean field that is true it writes false and returns TRUE; a false flag returns
     * null. Any other field is set to null and its old value returned. Passing the returned value
     * back to setTrackDrawable restores the track; any reflection error yields null.
     */
    public final Object consumeTrackDrawableState(Object scroller)
    {
        Object result = null;
        if(trackDrawableField == null)
            return result;
        Field field;
        Object value;
        try
        {
            field = trackDrawableField;
            value = field.get(scroller);
            if((value instanceof Boolean))
            {
                if(!((Boolean)value).booleanValue())
                {
                    result = null;
                } else
                {
                    trackDrawableField.set(scroller, Boolean.valueOf(false));
                    result = value;
                }
            } else
            {
                trackDrawableField.set(scroller, null);
                result = value;
            }
        }
        catch(Exception exception) { }
        return result;
    }

    /**
     * No-op when no track field was resolved; reflection errors are swallowed.
     */
    public final void setTrackDrawable(Object scroller, Object value)
    {
        if(trackDrawableField == null)
            return;
        try
        {
            trackDrawableField.set(scroller, value);
        }
        catch(Exception exception) { }
    }
}
