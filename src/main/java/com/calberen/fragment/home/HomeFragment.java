/*
 * Builds the home tab from bus events in two steps. HomeDataAvailableEvent resets the container,
 * adds its sections, then starts HomeSectionsDownloadTask, whose HomeOtherSectionsAvailableEvent
 * appends the remaining sections below. Registration spans onActivityCreated to onDestroyView.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeOtherSectionsAvailableEvent;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.task.home.HomeSectionsDownloadTask;
import com.squareup.otto.Subscribe;

/**
 * The home tab: the sections of the first call's home page, then the other sections, one after
 * the other, each drawn by the renderer for its header type (HomeSections).
 */
public class HomeFragment extends Fragment {

    /**
     * Sections are appended in the order they arrive, first page first.
     */
    LinearLayout sections;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        sections = (LinearLayout) root.findViewById(R.id.home_sections);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        AppBus.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onHomeDataAvailable(HomeDataAvailableEvent event) {
        // Cleared so that a repeated first-page event replaces the sections instead of duplicating
        // them.
        sections.removeAllViews();
        addSections(event.getHomePageDTO());
        // Started only after the first page is drawn, so the other sections always land below it.
        new HomeSectionsDownloadTask(getActivity()).execute();
    }

    @Subscribe
    public void onOtherSectionsAvailable(HomeOtherSectionsAvailableEvent event) {
        addSections(event.getHomePageDTO());
    }

    private void addSections(HomePageDTO page) {
        // A missing page or section list adds nothing; a header type with no renderer gives null
        // and is skipped below.
        if (page == null || page.getSections() == null) return;
        for (BaseHeader<?> header : page.getSections()) {
            View view = HomeSections.getView(getActivity(), sections, header);
            if (view != null) sections.addView(view);
        }
    }
}
