package com.calberen.activity.qna;

import com.calberen.activity.base.NMobFragmentActivity;

/**
 * One of the app's screens, opened through ActivityUtils.
 */
public class QnaSpecificCommentsActivity extends NMobFragmentActivity {
}
