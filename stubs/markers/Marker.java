// Stand-in for a library marker interface (not served).
package markers;

public interface Marker {
}
