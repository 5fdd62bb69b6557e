// Stand-in for the shrunk support library's FragmentTransaction: hands on to the platform's
// android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class s {
    private final FragmentTransaction transaction;

    s(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // Removes the fragment
    public s a(m fragment) {
        transaction.remove(fragment);
        return this;
    }

    // Commits
    public int a() {
        return transaction.commit();
    }
}
