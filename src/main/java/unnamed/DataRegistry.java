/*
 * Registry that holds one DisplayFormatter instance per concrete class, together with settings, a
 * clock, timestamps and listeners. getOrCreate creates an entry on first use through its
 * no-argument constructor. attach merges a given instance into the stored one through visit. copy
 * builds a registry whose entries are fresh instances, each filled by visit from its original.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final public class DataRegistry {
    public final BaseNode settings;
    public final TimeSource2 clock;
    public long timestampA;
    public long timestampB;
    public long timestampC;
    private long timeoutMillis;
    private long maxAgeMillis;
    final Map dataByType;
    public boolean dirty;
    public boolean sealed;
    final List listeners;

    // Copies the registry; every data entry gets a fresh instance filled from the original
    private DataRegistry(DataRegistry source) {
        this.settings = source.settings;
        this.clock = source.clock;
        this.timestampA = source.timestampA;
        this.timestampB = source.timestampB;
        this.timestampC = source.timestampC;
        this.timeoutMillis = source.timeoutMillis;
        this.maxAgeMillis = source.maxAgeMillis;
        // The listener list is new but holds the same listener objects, so adding a listener to
        // one registry leaves the other's list unchanged.
        this.listeners = new ArrayList(source.listeners);
        this.dataByType = new HashMap(source.dataByType.size());
        Iterator iterator = source.dataByType.entrySet().iterator();
        while(iterator.hasNext()) {
            Object entry = iterator.next();
            DisplayFormatter copy = DataRegistry.instantiate(((Class)((Map.Entry)entry).getKey()));
            ((DisplayFormatter)((Map.Entry)entry).getValue()).visit(copy);
            this.dataByType.put(((Map.Entry)entry).getKey(), copy);
        }
    }

    DataRegistry(BaseNode settings, TimeSource2 clock) {
        super();
        ArgChecks.checkNotNull(settings);
        ArgChecks.checkNotNull(clock);
        this.settings = settings;
        this.clock = clock;
        // The default timeout of 1800000 ms is 30 minutes, and the default maximum age of
        // 3024000000 ms is 35 days.
        this.timeoutMillis = 1800000L;
        this.maxAgeMillis = 3024000000L;
        this.dataByType = new HashMap();
        this.listeners = new ArrayList();
    }

    private static DisplayFormatter instantiate(Class type) {
        try {
            // A class without an accessible no-argument constructor is rethrown as an
            // IllegalArgumentException that carries the cause.
            return ((DisplayFormatter)type.newInstance());
        }
        catch(InstantiationException e) {
            throw new IllegalArgumentException("dataType doesn\'t have default constructor", e);
        }
        catch(IllegalAccessException e) {
            throw new IllegalArgumentException("dataType default constructor is not accessible", e);
        }
    }

    public final DataRegistry copy() {
        return new DataRegistry(this);
    }

    public final DisplayFormatter getData(Class type) {
        return (DisplayFormatter) this.dataByType.get(type);
    }

    public final void attach(DisplayFormatter data) {
        ArgChecks.checkNotNull(data);
        Class type = data.getClass();
        // Only direct subclasses of DisplayFormatter are accepted; a grandchild class, or
        // DisplayFormatter itself, throws.
        if(type.getSuperclass() != DisplayFormatter.class) {
            throw new IllegalArgumentException();
        }
        // The caller's instance is never stored; its contents go into the registry's own instance
        // for that class, which is created on first use.
        data.visit(this.getOrCreate(type));
        return;
    }

    public final DisplayFormatter getOrCreate(Class type) {
        Object value = this.dataByType.get(type);
        if(value == null) {
            value = DataRegistry.instantiate(type);
            this.dataByType.put(type, value);
        }
        return ((DisplayFormatter)value);
    }
}
