// Stand-in for the support library's action bar (appcompat, served only as an AAR).
package android.support.v7.a;

import android.app.ActionBar;

public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up button. */
    public void b(boolean show) {
        actionBar.setDisplayHomeAsUpEnabled(show);
    }

    /** Shows the home icon. */
    public void c(boolean show) {
        actionBar.setDisplayShowHomeEnabled(show);
    }
}
