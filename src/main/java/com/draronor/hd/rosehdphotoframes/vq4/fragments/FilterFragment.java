/*
 * Shows the filter menu and reports taps to the host activity. onCreate takes the host as the
 * FilterSelectListener, and onCreateView wires every view whose id is in ViewIds to this fragment.
 * Each tap clears the previous highlight, highlights the tapped view and forwards its id to the
 * listener.
 */
package com.draronor.hd.rosehdphotoframes.vq4.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draronor.hd.rosehdphotoframes.vq4.R;
import com.draronor.hd.rosehdphotoframes.vq4.ViewIds;
import com.draronor.hd.rosehdphotoframes.vq4.listeners.FilterSelectListener;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FilterSelectListener} interface
 * to handle interaction events.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {


    private FilterSelectListener listener;
    /**
     * Currently highlighted filter view; it is null until the first tap, so the reset step is
     * skipped then.
     */
    private View selectedView;
    private View rootView;


    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (selectedView != null) {
            selectedView.setBackgroundResource(R.color.transparent);
        }
        // findViewById on a view matches the view's own id first, so this returns the tapped view
        // itself.
        selectedView = view.findViewById(id);
        selectedView.setBackgroundResource(R.color.menuBgColor);

        listener.onFilterSelected(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must implement FilterSelectListener, or this cast throws
        // ClassCastException.
        listener = (FilterSelectListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_filters, container, false);
        for (int i = 0; i < ViewIds.getIds().size(); i++) {
            int id = ViewIds.getIds().get(i);
            View view = rootView.findViewById(id);
            view.setOnClickListener(this);
        }
        return rootView;
    }
}
