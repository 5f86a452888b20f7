// Stand-in for the Sony SmartExtension library: a touch on a control (action 0 press, 1 long
// press, 2 release).
package unnamed;

public final class TouchEvent {
    public final int action;
    public final long time;
    public final int x;
    public final int y;

    public TouchEvent(int action, long time, int x, int y) {
        this.action = action;
        this.time = time;
        this.x = x;
        this.y = y;
    }
}
