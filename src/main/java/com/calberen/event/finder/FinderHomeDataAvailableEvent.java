/*
 * Carries the finder home page response in a single final field that the constructor sets and the
 * getter returns.
 */
package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderPageDTO;

/**
 * The finder's home page.
 */
public class FinderHomeDataAvailableEvent {

    private final FinderPageDTO finderPage;

    public FinderHomeDataAvailableEvent(FinderPageDTO finderPage) {
        this.finderPage = finderPage;
    }

    public FinderPageDTO getFinderPage() {
        return finderPage;
    }
}
