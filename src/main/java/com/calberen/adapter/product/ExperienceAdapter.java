/*
 * Shows experience albums in a RecyclerView, each row inflated from experience_item and filled by
 * ExperienceItemHolder. A tap hands that row's GalleryNode to the listener given to setListener.
 * The list is held by reference, so a caller that changes it must notify the adapter.
 */
package com.calberen.adapter.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.holder.product.experience.ExperienceItemHolder;
import com.calberen.response.gallery.GalleryNode;

import java.util.List;

/**
 * The albums of real user experience, a row each; a tap goes to the listener.
 */
public class ExperienceAdapter extends RecyclerView.Adapter<ExperienceItemHolder> {

    /** Hears which album was tapped. */
    public interface ExperienceAdapterListener {
        void onExperienceClicked(GalleryNode gallery);
    }

    private final Context context;
    private final List<GalleryNode> experiences;
    /**
     * May stay null, in which case taps do nothing.
     */
    private ExperienceAdapterListener listener;

    public ExperienceAdapter(Context context, List<GalleryNode> experiences) {
        this.context = context;
        this.experiences = experiences;
    }

    public void setListener(ExperienceAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ExperienceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExperienceItemHolder(LayoutInflater.from(context).inflate(R.layout.experience_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExperienceItemHolder holder, int position) {
        final GalleryNode gallery = experiences.get(position);
        holder.bindGallery(context, gallery);
        // The click listener is rebound on every bind and captures this row's album, so a recycled
        // holder reports the album it now shows. The listener field is read at click time, so a
        // listener set after binding still hears taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onExperienceClicked(gallery);
            }
        });
    }

    @Override
    public int getItemCount() {
        return experiences.size();
    }
}
