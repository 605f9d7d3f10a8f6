/*
 * Loads PNG images from the app's "loggers" asset folder on a background thread and shows them in
 * a grid where the user can select one. loadImages starts a LoadImagesTask, and its onPostExecute
 * appends the decoded group to items on the main thread, placing a null entry before every group
 * except the first. Null entries drive two things: view type 1, which is a thin divider row, and a
 * full-row span in the lookup from createSpanSizeLookup. Selection is kept as an adapter position
 * in selectedIndex, and getSelectedPath maps it back to the name originally passed to loadImages.
 */
package com.fenvodex.android.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.App;
import com.fenvodex.android.free.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying logger images
 */
public class AssetImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Decodes each requested asset off the UI thread, and every image from one call gets the same
     * span size.
     */
    private class LoadImagesTask extends AsyncTask<String, Void, List<ImageItem>>
    {
        private final int size;

        private LoadImagesTask(int size)
        {
            this.size = size;
        }

        @Override
        protected List<ImageItem> doInBackground(String... params)
        {
            List<ImageItem> imageItems = new ArrayList<>();
            for (String path : params)
            {
                InputStream stream = null;
                try
                {
                    // The asset name comes from assetPath; if opening fails, the IOException is
                    // printed and that name is skipped, so the result can hold fewer items than
                    // params.
                    stream = App.getContext().getAssets().open(assetPath(path));
                    Bitmap image = BitmapFactory.decodeStream(stream);
                    imageItems.add(new ImageItem(image, path, size));
                    stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            return imageItems;
        }

        @Override
        protected void onPostExecute(List<ImageItem> imageItems)
        {
            // Runs on the main thread, so changing items and notifying here is allowed; the null
            // entry separates this group from earlier ones and becomes a divider row.
            if (!items.isEmpty())
                items.add(null);    // divider between image groups

            items.addAll(imageItems);
            notifyDataSetChanged();
        }
    }

    /**
     * size is the number of grid columns the image spans, taken from the loadImages call that
     * produced it.
     */
    private static class ImageItem
    {
        final Bitmap bitmap;
        final String path;
        final int size;

        ImageItem(Bitmap bitmap, String path, int size)
        {
            this.bitmap = bitmap;
            this.path = path;
            this.size = size;
        }
    }

    private static class DividerViewHolder extends RecyclerView.ViewHolder
    {
        private DividerViewHolder(View itemView)
        {
            super(itemView);
        }

        static RecyclerView.ViewHolder create(Context context)
        {
            View divider = new View(context);
            // Full width and one pixel tall; since the span lookup gives null entries every
            // column, this row acts as a line break between groups.
            divider.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    1));
            divider.setBackgroundColor(Color.TRANSPARENT);

            return new DividerViewHolder(divider);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Read once from the application resources when the class is first used; half of
         * view_margin is applied as padding on all four sides.
         */
        private static final int margin = App.getContext().getResources().getDimensionPixelSize(R.dimen.view_margin) / 2;
        private static final int touchAreaSize = App.getContext().getResources().getDimensionPixelSize(R.dimen.touch_area_size);

        ImageViewHolder(View itemView)
        {
            super(itemView);
        }

        static ImageViewHolder create(Context context)
        {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setMinimumHeight(touchAreaSize);
            imageView.setPadding(margin, margin, margin, margin);
            return new ImageViewHolder(imageView);
        }
    }

    private final List<ImageItem> items = new ArrayList<>();

    /**
     * Adapter position of the selected image, or NO_POSITION when nothing has been picked yet.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    /**
     * Appends an underscore after each lowercase letter and copies other characters unchanged; for
     * example "ab1" becomes "a_b_1" and the result is "loggers" + separator + "a_b_1.png".
     */
    private static String assetPath(String name)
    {
        String fileName = "";
        for (int i = 0; i < name.length(); ++i)
        {
            char c = name.charAt(i);
            if (Character.isLetter(c) && Character.isLowerCase(c))
                fileName = fileName + c + "_";
            else
                fileName += c;
        }

        return "loggers" + File.separator + fileName + ".png";
    }

    /**
     * For a GridLayoutManager with gridColumns columns: null dividers take the whole row and
     * images take their group's size.
     */
    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup(final int gridColumns)
    {
        return new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                ImageItem item = items.get(position);
                return item != null ? item.size : gridColumns;
            }
        };
    }

    public String getSelectedPath()
    {
        // Returns null when nothing is selected.
        return selectedIndex == RecyclerView.NO_POSITION ? null : items.get(selectedIndex).path;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Type 1 marks a null divider and 0 an image; these values must match the cases in
        // onCreateViewHolder.
        return items.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
    {
        ImageItem item = items.get(position);
        if (item != null)
        {
            ImageView imageView = (ImageView) holder.itemView;
            imageView.setImageBitmap(item.bitmap);

            // Holders are recycled, so the background must be cleared for unselected rows or an
            // old highlight would reappear.
            if (position == selectedIndex)
                imageView.setBackgroundResource(R.drawable.selected_background);
            else
                imageView.setBackgroundDrawable(null);

            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int oldIndex = selectedIndex;
                    // The position is read from the holder at click time rather than captured at
                    // bind time, because later inserts can shift rows; both the new and old rows
                    // are then rebound to move the highlight.
                    selectedIndex = holder.getAdapterPosition();

                    notifyItemChanged(selectedIndex);
                    // oldIndex is NO_POSITION (-1) when nothing was selected before, which this
                    // check skips.
                    if (oldIndex >= 0)
                        notifyItemChanged(oldIndex);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType)
        {
            case 0:
                return ImageViewHolder.create(parent.getContext());
            case 1:
                return DividerViewHolder.create(parent.getContext());

            default:
                return null;
        }
    }

    /**
     * Each call becomes a separate group that is appended once its task completes; all images in
     * the call span size columns.
     */
    public void loadImages(String[] params, int size)
    {
        new LoadImagesTask(size).execute(params);
    }
}
