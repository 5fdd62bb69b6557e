// Stand-in for the shrunk support library's FragmentActivity: a platform Activity whose fragment
// manager is the stand-in p, and Back pops its back stack first.
package android.support.v4.b;

import android.app.Activity;

public class n extends Activity {

    // The fragment manager
    public p e() {
        return new p(getFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }
}
