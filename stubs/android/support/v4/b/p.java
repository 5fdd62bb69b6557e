// Stand-in for the shrunk support library's FragmentManager: hands on to the platform's
// android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class p {
    private final FragmentManager manager;

    p(FragmentManager manager) {
        this.manager = manager;
    }

    // Begins a transaction
    public s a() {
        return new s(manager.beginTransaction());
    }

    // The fragment shown in the given container
    public m a(int containerId) {
        return (m) manager.findFragmentById(containerId);
    }

    // Pops the back stack
    public void b() {
        manager.popBackStack();
    }
}
