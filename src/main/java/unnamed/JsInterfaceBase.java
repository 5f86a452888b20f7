package unnamed;

/**
 * Base of the objects a WebView page calls through addJavascriptInterface; their methods carry
 * the JavascriptInterface annotation.
 */
public abstract class JsInterfaceBase {
}
