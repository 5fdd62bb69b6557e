/*
 * Presents sixteen frame drawables in a grid and hands the chosen one to the host activity.
 * onAttach keeps the host as a DataPassListener, and onCreateView rebuilds the frames list.
 * FrameAdapter reads that same list for the grid's count and images. A tap passes the frame's
 * resource id, tagged "Frame", to the listener, then removes the fragment in the main container
 * and pops the back stack; onDetach then resets the shared action bar title.
 */
package com.draronor.hd.rosehdphotoframes.vq4.fragments;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draronor.hd.rosehdphotoframes.vq4.R;
import com.draronor.hd.rosehdphotoframes.vq4.activities.EditActivity;
import com.draronor.hd.rosehdphotoframes.vq4.listeners.DataPassListener;

import java.util.ArrayList;
import java.util.List;

public class FrameFragment extends Fragment {
    /**
     * Shared by the fragment and its inner adapter; a grid position indexes straight into this
     * list.
     */
    private List<FrameItem> frames = new ArrayList<>();
    DataPassListener listener;

    // Attach callback: the host must implement DataPassListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host without the interface fails here, at attach time, instead of on the first
            // tap.
            listener = (DataPassListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onDataPass");
        }
    }

    // Builds the frame grid
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frames, container, false);

        // Cleared first because onCreateView runs again whenever the view is recreated; without it
        // a second pass would leave 32 entries and show each frame twice.
        frames.clear();
        frames.add(new FrameItem(R.drawable.image1));
        frames.add(new FrameItem(R.drawable.image2));
        frames.add(new FrameItem(R.drawable.image3));
        frames.add(new FrameItem(R.drawable.image4));
        frames.add(new FrameItem(R.drawable.image5));
        frames.add(new FrameItem(R.drawable.image6));
        frames.add(new FrameItem(R.drawable.image7));
        frames.add(new FrameItem(R.drawable.image8));
        frames.add(new FrameItem(R.drawable.image9));
        frames.add(new FrameItem(R.drawable.image10));
        frames.add(new FrameItem(R.drawable.image11));
        frames.add(new FrameItem(R.drawable.image12));
        frames.add(new FrameItem(R.drawable.image13));
        frames.add(new FrameItem(R.drawable.image14));
        frames.add(new FrameItem(R.drawable.image15));
        frames.add(new FrameItem(R.drawable.image16));

        GridView view = rootView.findViewById(R.id.gridview);
        view.setAdapter(new FrameAdapter(getActivity()));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is "Frame" here and "Sticker" in StickerFragment, which lets a host
                // using one listener tell the two pickers apart.
                listener.onItemPicked(frames.get(position).getImageResId(), "Frame");

                // Remove this fragment and pop the back stack
                getActivity().getFragmentManager().beginTransaction().remove(getActivity().getFragmentManager().findFragmentById(R.id.main)).commit();
                // After the removal transaction is committed, this also pops the latest back stack
                // entry.
                getActivity().getFragmentManager().popBackStack();
            }
        });
        return rootView;
    }

    public class FrameAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public FrameAdapter(Context context) {

            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {

            return frames.size();

        }


        @Override
        public Object getItem(int position) {

            // Returns the boxed position, not the FrameItem; the resource id is read from frames
            // instead.
            return position;

        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a new row on every call and does not reuse convertView.
            View vi = inflater.inflate(R.layout.frameview, null);
            ImageView image = vi.findViewById(R.id.frameimage);
            // Glide loads the drawable center-cropped, shows apps_logo until it is ready, then
            // fades it in.
            Glide.with(getActivity()).load(frames.get(position).getImageResId())
                    .centerCrop()
                    .placeholder(R.drawable.apps_logo)
                    .crossFade()
                    .into(image);

            return vi;

        }


    }

    // Lifecycle callback: restores the editor title
    @Override
    public void onDetach() {
        super.onDetach();
        // actionBar is a static field of EditActivity and may be null, so the title is only reset
        // when it exists.
        if (EditActivity.actionBar!=null){
            EditActivity.actionBar.setTitle("Photo Editor");
        }


    }

    public class FrameItem
    {

        int imageResId;

        public FrameItem(int imageResId)
        {
            this.imageResId = imageResId;
        }

        public int getImageResId()
        {
            return imageResId;
        }

    }
}
