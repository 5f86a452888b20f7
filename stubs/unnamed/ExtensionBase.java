// Stand-in for the Sony SmartExtension library: the marker type of its extension parts
// (ExtensionMarker).
package unnamed;

public interface ExtensionBase {
}
