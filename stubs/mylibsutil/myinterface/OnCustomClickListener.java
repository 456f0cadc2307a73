/* Stand-in for the maker's touch callback (not served here). */
package mylibsutil.myinterface;

import android.view.MotionEvent;
import android.view.View;

public interface OnCustomClickListener {
    void OnCustomClick(View view, MotionEvent motionEvent);
}
