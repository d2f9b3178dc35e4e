/*
 * Carries a saved search's old and new names. Both are set in the constructor and exposed only
 * through getters, with no setters.
 */
package com.calberen.response.catalog.saved;

public class SavedSearchNameChangedResponse {

  private String oldSearchName;
  private String newSearchName;

  public SavedSearchNameChangedResponse(String oldSearchName, String newSearchName) {
    this.oldSearchName = oldSearchName;
    this.newSearchName = newSearchName;
  }

  public String getNewSearchName() {
    return newSearchName;
  }

  public String getOldSearchName() {
    return oldSearchName;
  }
}
