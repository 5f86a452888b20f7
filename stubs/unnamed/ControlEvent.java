// Stand-in for the Sony SmartExtension library: a click on an object of a control's layout.
package unnamed;

public final class ControlEvent {
    public final int clickType;
    public final int layoutReference;

    public ControlEvent(int clickType, int layoutReference) {
        this.clickType = clickType;
        this.layoutReference = layoutReference;
    }
}
