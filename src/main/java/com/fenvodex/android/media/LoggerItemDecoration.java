/*
 * Spaces list items with a padding read lazily from a dimension resource. The sides always get the
 * full padding, and the gap between neighbours is split in half on each item, so adjacent items
 * are one full padding apart.
 */
package com.fenvodex.android.media;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvodex.android.free.R;

public class LoggerItemDecoration extends RecyclerView.ItemDecoration {

    private int padding = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // -1 marks a value not read yet; it is resolved on the first call through the parent's
        // context and reused afterwards.
        if (padding == -1) {
            padding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.logger_item_padding);
        }

        final int pos = parent.getChildAdapterPosition(view);

        // First and last items get the full padding on their outer edge
        if (pos == 0) {
            // With a padding of 16 px, the first item gets top 16 and bottom 8, middle items 8 and
            // 8, and the last item top 8 and bottom 16.
            outRect.set(padding, padding, padding, padding / 2);
        } else if (pos == state.getItemCount() - 1) {
            outRect.set(padding, padding / 2, padding, padding);
        } else {
            outRect.set(padding, padding / 2, padding, padding / 2);
        }
    }
}
