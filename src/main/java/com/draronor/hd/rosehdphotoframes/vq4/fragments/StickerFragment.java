/*
 * Presents twenty sticker drawables in a grid and returns the chosen one to the host activity.
 * onAttach keeps the host as a DataPassListener, and onCreateView rebuilds the stickers list.
 * StickerAdapter reads that same list for the grid. A tap sends the sticker's resource id, tagged
 * "Sticker", to the listener, then removes the fragment in the main container and pops the back
 * stack. onDestroy resets the shared action bar title.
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

import com.draronor.hd.rosehdphotoframes.vq4.R;
import com.draronor.hd.rosehdphotoframes.vq4.activities.EditActivity;
import com.draronor.hd.rosehdphotoframes.vq4.listeners.DataPassListener;

import java.util.ArrayList;
import java.util.List;

public class StickerFragment extends Fragment {
    /**
     * Shared with StickerAdapter; a grid position is used directly as an index into this list.
     */
    private List<StickerItem> stickers = new ArrayList<>();
    DataPassListener listener;

    // Attach callback: the host must implement DataPassListener
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast makes a host without DataPassListener fail when the fragment attaches, not
            // on the first tap.
            listener = (DataPassListener) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onSomeEventListener");
        }
    }

    // Builds the sticker grid
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sticker, container, false);

        // onCreateView can run more than once for the same fragment, so the list is emptied first;
        // otherwise a rebuild would hold 40 entries and show every sticker twice.
        stickers.clear();
        stickers.add(new StickerItem(R.drawable.s1));
        stickers.add(new StickerItem(R.drawable.s2));
        stickers.add(new StickerItem(R.drawable.s3));
        stickers.add(new StickerItem(R.drawable.s4));
        stickers.add(new StickerItem(R.drawable.s5));
        stickers.add(new StickerItem(R.drawable.s6));
        stickers.add(new StickerItem(R.drawable.s7));
        stickers.add(new StickerItem(R.drawable.s8));
        stickers.add(new StickerItem(R.drawable.s9));
        stickers.add(new StickerItem(R.drawable.s10));
        stickers.add(new StickerItem(R.drawable.s11));
        stickers.add(new StickerItem(R.drawable.s12));
        stickers.add(new StickerItem(R.drawable.s13));
        stickers.add(new StickerItem(R.drawable.s14));
        stickers.add(new StickerItem(R.drawable.s15));
        stickers.add(new StickerItem(R.drawable.s16));
        stickers.add(new StickerItem(R.drawable.s17));
        stickers.add(new StickerItem(R.drawable.s18));
        stickers.add(new StickerItem(R.drawable.s19));
        stickers.add(new StickerItem(R.drawable.s20));

        GridView view = rootView.findViewById(R.id.gridview);
        view.setAdapter(new StickerAdapter(getActivity()));
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "Sticker" tag separates these picks from the "Frame" picks that reach the
                // same listener method.
                listener.onItemPicked(stickers.get(position).getResId(), "Sticker");

                // Remove this fragment and pop the back stack
                getActivity().getFragmentManager().beginTransaction().remove(getActivity().getFragmentManager().findFragmentById(R.id.main)).commit();
                // Runs after the removal is committed and also pops the latest back stack entry.
                getActivity().getFragmentManager().popBackStack();
            }
        });
        return rootView;
    }

    public class StickerAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        public StickerAdapter(Context context) {

            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {

            return stickers.size();

        }


        @Override
        public Object getItem(int position) {

            // Returns the position as an Integer, not the StickerItem; resource ids come from
            // stickers.
            return position;

        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a fresh row for each call; convertView is not reused.
            View vi = inflater.inflate(R.layout.stickerview, null);
            ImageView image = vi.findViewById(R.id.stickerimage);
            // Sets the drawable directly, so it is decoded on the UI thread, unlike FrameFragment,
            // which loads through Glide.
            image.setImageResource(stickers.get(position).getResId());

            return vi;

        }


    }

    // Lifecycle callback: restores the editor title
    @Override
    public void onDestroy() {
        // The title is reset in onDestroy here, whereas FrameFragment does it in onDetach; the
        // null check guards the static actionBar.
        super.onDestroy();
        if (EditActivity.actionBar != null) {
            EditActivity.actionBar.setTitle("Photo Editor");
        }
    }

    public class StickerItem {

        int resId;

        public StickerItem(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }

    }
}
