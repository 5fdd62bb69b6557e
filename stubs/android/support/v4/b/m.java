// Stand-in for the shrunk support library's Fragment: hands on to the platform's android.app.Fragment.
package android.support.v4.b;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    // Attach callback
    public void a(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // Builds the fragment's view
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // The host activity
    public final n g() {
        return (n) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        b();
    }

    // Detach callback
    public void b() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        o();
    }

    // Destroy callback
    public void o() {
    }
}
