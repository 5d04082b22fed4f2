// Stand-in for androidx.databinding:viewbinding (served only by Google's repository, not reachable here):
// the interface the hand-written binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
