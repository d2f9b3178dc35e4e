package com.calberen.response.page.finder;

/**
 * A listing under a finder category (e.g. all its brands), as sections whose items open results.
 */
public class FinderCategoryListingResponse extends FinderPageDTO {
}
