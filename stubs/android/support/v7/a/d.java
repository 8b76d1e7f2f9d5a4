// Stand-in for the support library's activity base (appcompat, served only as an AAR): the
// platform's own action bar does the work.
package android.support.v7.a;

import android.app.Activity;
import android.widget.Toolbar;

public class d extends Activity {

    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a h() {
        return new a(getActionBar());
    }
}
