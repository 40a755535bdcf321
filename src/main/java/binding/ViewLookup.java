/*
 * Looks up a child view by id; the id comes first and the view to search second.
 */
package binding;

import android.view.View;

public final class ViewLookup {
    public static View findById(int id, View view) {
        return view.findViewById(id);
    }
}
