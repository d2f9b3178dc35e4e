package com.calberen.response.page.detail.reportedIssues;

import java.util.List;

/**
 * The issues users reported with a product, under their heading.
 */
public class ReportedIssuesResponse {

    private String headerTitle;
    private List<ImageBullet> reportedIssues;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public List<ImageBullet> getReportedIssues() {
        return reportedIssues;
    }
}
