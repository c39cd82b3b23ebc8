// Stand-in for Compose foundation's platform magnifier holder (Android): wraps the widget.
package unnamed

/** The android.widget.Magnifier shown for a magnifier node. */
class PlatformMagnifier(val platformMagnifier: Any)
