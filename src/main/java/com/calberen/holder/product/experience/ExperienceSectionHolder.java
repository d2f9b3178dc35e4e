/*
 * Fills a section of gallery experiences. bindExperiences sets the header and attaches a
 * horizontal list backed by an ExperienceAdapter. setListener must come before bindExperiences,
 * because the listener is handed over only when the adapter is created.
 */
package com.calberen.holder.product.experience;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.adapter.product.ExperienceAdapter;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;

import java.util.List;

public class ExperienceSectionHolder {
    @InjectView(R.id.experience_header_title)
    TextView experienceHeaderTitle;
    @InjectView(R.id.experience_rv)
    RecyclerView experienceRv;

    private ExperienceAdapter.ExperienceAdapterListener listener;

    public ExperienceSectionHolder(View itemView) {
        ButterKnife.inject(this, itemView);

        experienceHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindExperiences(Context context, List<GalleryNode> experienceList) {
        // With an empty list nothing is bound, so the header and list keep whatever text and
        // adapter they had before.
        if(AppCollectionUtils.isNotEmpty(experienceList)) {
            experienceHeaderTitle.setText(R.string.real_user_experience);

            // A new adapter is built on every bind instead of the previous one being updated.
            ExperienceAdapter experienceAdapter = new ExperienceAdapter(context, experienceList);
            // Later setListener calls do not reach an adapter that was already built.
            experienceAdapter.setListener(listener);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            experienceRv.setLayoutManager(linearLayoutManager);
            experienceRv.setAdapter(experienceAdapter);
        }
    }

    public void setListener(ExperienceAdapter.ExperienceAdapterListener listener) {
        this.listener = listener;
    }
}
