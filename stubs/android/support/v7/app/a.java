// Stand-in for the shrunk support library's ActionBar: hands on to the platform's ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // Sets the title
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }
}
