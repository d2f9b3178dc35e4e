/*
 * Turns numeric activity types and link strings into Android intents and launches them.
 * getActivityType maps a running activity to a type number, and the full getIntent maps a type
 * number back to an intent for an in-app screen, a share sheet or a browser, attaching endPoint,
 * tabParam and extraParam as string extras. Types it does not handle itself fall through to the
 * two-argument getIntent. The loadActivityByType family builds an intent this way and hands it to
 * startActivity, which plays the transition animation and absorbs launch failures. Deep-link
 * helpers write and read ep/tp query parameters, and URL helpers rewrite app-indexing and tracking
 * URLs.
 */
package com.calberen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.calberen.NmobApplication;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.app.ContactUsActivity;
import com.calberen.activity.app.WebActivity;
import com.calberen.activity.brandlanding.BrandLandingActivity;
import com.calberen.activity.chatinvite.ChatInviteActivity;
import com.calberen.activity.chatinvite.ChatInviteRequestedActivity;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.activity.content.ContentActivity;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.activity.deal.DealActivity;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.feeds.AuthorActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedGalleryActivity;
import com.calberen.activity.feeds.FeedLikesActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.activity.feeds.WriteFeedCommentActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.finder.FinderSubCategoryActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.notification.NotificationCenterActivity;
import com.calberen.activity.notification.NotificationLandingPageActivity;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.activity.product.DrawerProductDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.ProductVariantPricesActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.activity.profile.ProfileActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaAllCommentsActivity;
import com.calberen.activity.qna.QnaCommentRepliesActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.activity.qna.QnaSearchActivity;
import com.calberen.activity.qna.QnaSpecificCommentsActivity;
import com.calberen.activity.qna.QnaTagsActivity;
import com.calberen.activity.qna.QuestionSpecificAnswerActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.calberen.activity.qna.WriteCommentActivity;
import com.calberen.activity.search.SearchLandingActivity;
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.activity.videopage.VideosListingActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.List;

/**
 * Stateless static helpers; apart from the debug-toast preference, the chat flag and the customer
 * id read during intent building, every result depends only on the arguments.
 */
public class ActivityUtils {

    /**
     * Returns true only when some resolved activity in infos belongs to the given package. It
     * returns false for a null or empty package name, a null or empty list, or entries whose
     * activityInfo is null.
     */
    private static boolean checkIfExists(String packagetName, List<ResolveInfo> infos) {

        if (StringUtils.isNotEmpty(packagetName) && infos != null && infos.size() > 0) {
            for (ResolveInfo thisInfo : infos) {
                if (thisInfo != null && thisInfo.activityInfo != null && packagetName.equals(thisInfo.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reverse of getIntent: returns the type number whose case in getIntent opens the class of
     * this context, or -1 when nothing matches, including a null context, since instanceof is
     * false for null. Not every mapping reverses exactly: LoginActivity gives 38, but
     * getIntent(38) opens ProfileActivity when a customer is logged in, and TopProductListActivity
     * gives 6 though both 6 and 9 open it.
     */
    public static int getActivityType(Context context) {

        // The checks run in order and the first match wins; because instanceof also matches
        // subclasses, a class must be tested before any class it extends, or the superclass number
        // would be returned instead.
        if (context instanceof WebActivity) {
            return 10;
        }
        if (context instanceof SearchLandingActivity) {
            return 43;
        }
        // DrawerProductDetailActivity is tested before ProductDetailActivity, so if it is a
        // subclass of it, a drawer screen still reports 12 and not 3.
        if (context instanceof DrawerProductDetailActivity) {
            return 12;
        }
        if (context instanceof ProductDetailActivity) {
            return 3;
        }
        if (context instanceof CompareProductActivity) {
            return 20;
        }
        if (context instanceof DealDetailActivity) {
            return 7;
        }
        if (context instanceof FinderCategoryActivity) {
            return 2;
        }
        if (context instanceof DealActivity) {
            return 4;
        }
        if (context instanceof ContentActivity) {
            return 5;
        }
        if (context instanceof PageListActivity) {
            return 100;
        }
        if (context instanceof ContentDetailActivityNew) {
            return 8;
        }
        if (context instanceof TopProductListActivity) {
            return 6;
        }
        if (context instanceof OfflineDealerActivity) {
            return 104;
        }
        if (context instanceof CompareHomeActivity) {
            return 21;
        }
        if (context instanceof NotificationLandingPageActivity) {
            return 24;
        }
        if (context instanceof ProductGalleryActivity) {
            return 25;
        }
        if (context instanceof ChatInviteRequestedActivity) {
            return 29;
        }
        if (context instanceof ChatInviteActivity) {
            return 28;
        }
        if (context instanceof ProductVariantPricesActivity) {
            return 107;
        }
        if (context instanceof FinderSubCategoryActivity) {
            return 30;
        }
        if (context instanceof ContentLandingActivity) {
            return 31;
        }
        if (context instanceof BrandLandingActivity) {
            return 33;
        }
        if (context instanceof CollectionsHomeActivity) {
            return 34;
        }
        if (context instanceof CollectionDetailActivity) {
            return 35;
        }
        if (context instanceof LoginActivity) {
            return 38;
        }
        if (context instanceof FeedDetailActivity) {
            return 36;
        }
        if (context instanceof FeedGalleryActivity) {
            return 37;
        }
        if (context instanceof FeedLikesActivity) {
            return 39;
        }
        if (context instanceof DealLandingActivity) {
            return 40;
        }
        if (context instanceof VideoDetailActivity) {
            return 41;
        }
        if (context instanceof VideosListingActivity) {
            return 42;
        }
        if (context instanceof ProfileActivity) {
            return 44;
        }
        if (context instanceof FeedRepliesActivity) {
            return 45;
        }
        if (context instanceof AuthorActivity) {
            return 46;
        }
        if (context instanceof LoginPromptActivity) {
            return 108;
        }
        if (context instanceof QnAHomePageActivity) {
            return 47;
        }
        if (context instanceof QnaDetailActivity) {
            return 48;
        }
        if (context instanceof QuestionSpecificAnswerActivity) {
            return 49;
        }
        if (context instanceof QnaAllCommentsActivity) {
            return 50;
        }
        if (context instanceof QnaSpecificCommentsActivity) {
            return 51;
        }
        if (context instanceof QnaCommentRepliesActivity) {
            return 52;
        }
        if (context instanceof WriteAnswerActivity) {
            return 53;
        }
        if (context instanceof WriteCommentActivity) {
            return 54;
        }
        if (context instanceof QnaSearchActivity) {
            return 55;
        }
        if (context instanceof QnaTagsActivity) {
            return 56;
        }
        if(context instanceof NotificationCenterActivity){
            return 23;
        }

        if (context instanceof HomeActivity) {
            return 1;
        }
        if (context instanceof ContactUsActivity) {
            return 11;
        }
        if (context instanceof FavouritesActivity) {
            return 14;
        }
        if (context instanceof NotifyAlertActivity) {
            return 16;
        }
        if (context instanceof PriceAlertActivity) {
            return 15;
        }
        if (context instanceof FinderResultsActivity) {
            return 13;
        }
        if (context instanceof FilterListActivity) {
            return 106;
        }

        if (context instanceof ProductPickerActivity) {
            return 109;
        }
        // No match; callers get -1, which getIntent does not handle, so it yields a null intent.
        return -1;
    }

    /**
     * Builds a view intent aimed at this app from deferred deep-link data, or returns null when
     * all three strings are null or empty. A non-null empty endPointUrl still passes through and
     * is appended as nothing.
     */
    public static Intent getDeferredDeepLinkingIntent(String endPointUrl, String tabParam, String savedRef){

        if((endPointUrl!=null && !endPointUrl.isEmpty()) || (tabParam!=null && !tabParam.isEmpty()) || (savedRef!=null && !savedRef.isEmpty())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Worked example: endPointUrl "/p/1", tabParam "2" and savedRef "abc" produce the
            // fixed host followed by "/p/1/?ep=2&tp=abc". Note that tabParam fills ep and savedRef
            // fills tp; a null in either becomes an empty value, as in "/?ep=&tp=".
            String url =(endPointUrl!=null? "http://site.example" + endPointUrl : "http://site.example");
            url+="/?ep=";
            String tabParamValue = tabParam==null?"":tabParam;
            url+=tabParamValue;
            url+="&tp=";
            savedRef = savedRef==null?"":savedRef;
            url+=savedRef;
            intent.setData(Uri.parse(url));
            // setFlags replaces any existing flags; NEW_TASK lets the intent be started from a
            // non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package keeps the view intent inside this app instead of offering other
            // handlers.
            intent.setPackage("com.calberen");
            return intent;
        }
        else
            return null;
    }

    /**
     * Reads the ep and tp query parameters and returns them as {endPoint, tabParam}. The array
     * always has two slots, either of which is null when its parameter is absent. The whole result
     * is null for a null URI or when parsing fails.
     */
    public static String[] getEndPointFromDeepLink(Uri endpointUri) {
        String endPoint = null;
        String tabParam = null;
        if (endpointUri != null) {
            try {
                // Re-parsing the string gives a fresh hierarchical Uri; getQueryParameter throws
                // on an opaque URI, and that exception is caught below and turned into a null
                // result.
                Uri uri = Uri.parse(endpointUri.toString());
                Log.d("deeplink", uri.toString());
                endPoint = uri.getQueryParameter("ep");
                tabParam = uri.getQueryParameter("tp");
            } catch (Exception e) {
                Log.e("deeplink", "error", e);
                return null;
            }
        } else
            return null;

        return new String[]{endPoint, tabParam};

    }

    /**
     * Fallback intents for types that need no extras. It returns null for any other number, and
     * the full getIntent treats null as an unknown type.
     */
    public static Intent getIntent(int activityType, Context context) {

        switch (activityType) {

            case 1:
                Intent homeIntent = new Intent(context, HomeActivity.class);
                // CLEAR_TOP reuses a HomeActivity already in the task and finishes the activities
                // above it, so returning home does not stack another copy.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return homeIntent;

            case 11:
                return new Intent(context, ContactUsActivity.class);
            case 14:
                return new Intent(context, FavouritesActivity.class);
            case 15:
                return new Intent(context, PriceAlertActivity.class);
            case 16:
                return new Intent(context, NotifyAlertActivity.class);
            case 13:
                Intent resultsIntent = new Intent(context, FinderResultsActivity.class);
                resultsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               return resultsIntent;
            case 23:
                return new Intent(context,NotificationCenterActivity.class);
            default:
                return null;
        }

    }

    public static Intent getIntent(int activityType, String endPoint, String tabParam, String content, Context context) {

        return getIntent(activityType, endPoint, tabParam, null, content, context);

    }

    public static Intent getIntent(int activityType, String endPoint, String tabParam, String extraParam, String content, Context context) {

        // A debug preference shows the routing values as a toast on the application context, so it
        // works even when the passed context is unusable.
        if (SharedPrefUtil.getInstance().echoActivityEvents()) {
            Toast.makeText(NmobApplication.appContext, "activityType:" + activityType + " endPoint:" + endPoint + " tabParam:" + tabParam, Toast.LENGTH_SHORT).show();
        }

        Intent intent = null;

        // A null context yields a null intent for every type, so loadActivityByType returns false.
        if (context != null) {
            // Only non-null values are put in, so the target sees a missing key, not a null
            // string, for absent parameters; the bundle is applied after the switch.
            Bundle bundle = new Bundle();

            if (endPoint != null)
                bundle.putString("endPoint", endPoint);
            if (tabParam != null)
                bundle.putString("tabParam", tabParam);
            if (extraParam != null)
                bundle.putString("extraParam", extraParam);

            // Each case only picks the target and its flags; the extras are attached afterwards,
            // so a new case needs no bundle handling of its own.
            switch (activityType) {

                case 12:
                    intent = new Intent(context, DrawerProductDetailActivity.class);
                    break;

                case 3: {
                    intent = new Intent(context, ProductDetailActivity.class);
                    break;
                }

                // setFlags replaces all flags, so REORDER_TO_FRONT is the only flag and an
                // existing search screen is brought forward instead of recreated.
                case 43: {
                    intent = new Intent(context, SearchLandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                }

                case 20: {
                    intent = new Intent(context, CompareProductActivity.class);
                    break;
                }
                case 7: {
                    intent = new Intent(context, DealDetailActivity.class);
                    break;
                }
                case 2: {
                    intent = new Intent(context, FinderCategoryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                }
                case 4: {
                    intent = new Intent(context, DealActivity.class);
                    break;
                }
                case 10: {
                    intent = new Intent(context, WebActivity.class);
                    break;
                }

                case 18: {
                    // Type 18 opens the URL outside the app through getWebActivity, which may pin
                    // a browser; the bundle extras are still added to that view intent.
                    intent = ActivityUtils.getWebActivity(context,endPoint,tabParam,extraParam);
                    break;
                }

                case 19: {
                    // When content is empty but tabParam has text, tabParam is used as the share
                    // text; for example content null and tabParam "Hello" share "Hello" with
                    // endPoint.
                    if(!StringUtils.isNotEmpty(content) && StringUtils.isNotEmpty(tabParam)) {
                        content = tabParam;
                    }
                    intent = ShareUtils.getIntentForShare(context,content,endPoint);
                    break;
                }

                case 21: {
                    intent = new Intent(context, CompareHomeActivity.class);
                    break;
                }
                case 6:
                case 9: {
                    intent = new Intent(context, TopProductListActivity.class);
                    break;
                }
                case 5: {
                    intent = new Intent(context, ContentActivity.class);
                    break;
                }
                case 104: {
                    intent = new Intent(context, OfflineDealerActivity.class);
                    break;
                }
                case 8: {
                    // Only this case copies content into the bundle, so other types never receive
                    // a "content" extra.
                    if (content != null)
                        bundle.putString("content", content);
                    intent = new Intent(context, ContentDetailActivityNew.class);
                    // This flag is a string "true", not a boolean extra, so the target must read
                    // it with getStringExtra.
                    intent.putExtra("isInfiniteBlog", "true");
                    break;
                }
                case 100: {
                    intent = new Intent(context, PageListActivity.class);
                    break;
                }
                case 24: {


                    intent = new Intent(context, NotificationLandingPageActivity.class);
                    break;
                }
                case 25: {


                    intent = new Intent(context, ProductGalleryActivity.class);
                    break;
                }
                case 107: {
                    intent = new Intent(context, ProductVariantPricesActivity.class);
                    break;
                }

                case 28: {
                    intent = new Intent(context, ChatInviteActivity.class);
                    break;
                }

                case 29: {
                    intent = new Intent(context, ChatInviteRequestedActivity.class);
                    break;
                }
                case 30: {
                    intent = new Intent(context, FinderSubCategoryActivity.class);
                    break;
                }

                case 31: {
                    intent = new Intent(context, ContentLandingActivity.class);
                    break;
                }
                case 33: {
                    intent = new Intent(context, BrandLandingActivity.class);
                    break;
                }

                case 34: {
                    intent = new Intent(context, CollectionsHomeActivity.class);
                    break;
                }
                case 35: {
                    intent = new Intent(context, CollectionDetailActivity.class);
                    break;
                }
                case 38: {
                    // A positive customer id counts as logged in, so type 38 opens the profile;
                    // zero or a negative id opens login instead.
                    if (AppUtils.getCustomerId()>0) {
                        intent = new Intent(context, ProfileActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                    }
                    break;
                }
                case 57: {
                    intent = new Intent(context, WriteFeedCommentActivity.class);
                    break;
                }
                case 58: {
                    intent = new Intent(context, FinderCategoryListingActivity.class);
                    break;
                }
                case 36: {
                    intent = new Intent(context, FeedDetailActivity.class);

                    break;
                }
                case 37: {
                    intent = new Intent(context, FeedGalleryActivity.class);
                    break;
                }
                case 39: {
                    intent = new Intent(context, FeedLikesActivity.class);
                    break;
                }
                case 40: {
                    intent = new Intent(context, DealLandingActivity.class);
                    break;
                }
                case 41:
                    intent = new Intent(context, VideoDetailActivity.class);
                    break;
                case 42:
                    intent = new Intent(context, VideosListingActivity.class);
                    break;
                case 44:

                    intent = new Intent(context, ProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case 45:
                    intent = new Intent(context, FeedRepliesActivity.class);
                    break;
                case 46:
                    intent = new Intent(context, AuthorActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                case 108:
                    intent = new Intent(context, LoginPromptActivity.class);
                    break;
                case 47:
                    intent = new Intent(context, QnAHomePageActivity.class);
                    break;
                case 48:
                    intent = new Intent(context, QnaDetailActivity.class);
                    break;
                case 49:
                    intent = new Intent(context, QuestionSpecificAnswerActivity.class);
                    break;
                case 50:
                    intent = new Intent(context, QnaAllCommentsActivity.class);
                    break;
                case 51:
                    intent = new Intent(context, QnaSpecificCommentsActivity.class);
                    break;
                case 52:
                    intent = new Intent(context, QnaCommentRepliesActivity.class);
                    break;
                case 53:
                    intent = new Intent(context, WriteAnswerActivity.class);
                    break;
                case 54:
                    intent = new Intent(context, WriteCommentActivity.class);
                    break;
                case 55:
                    intent = new Intent(context, QnaSearchActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                case 56:
                    intent = new Intent(context, QnaTagsActivity.class);
                    break;

            }

            // Types without a dedicated case fall back to the simple intents
            if (intent == null) {
                // Reaching here with an unhandled number such as -1 makes the fallback return
                // null, which becomes this method's result.
                intent = getIntent(activityType, context);
            }

            // Extras go onto every resolved intent, including share and browser intents, after all
            // flag and class choices are made.
            if (intent != null && activityType != 101)
                intent.putExtras(bundle);

        }

        return intent;


    }

    /**
     * Rewrites app-indexing URLs that embed an http path into a plain http URL handled by this
     * app. Any other URL becomes an unrestricted view intent, and null returns null.
     */
    public static Intent getIntentForUrl(String url) {
        if (url != null) {
            if (url.contains("android-app://com.calberen/http/")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.replace("android-app://com.calberen/http/", "http://")));
                intent.setPackage("com.calberen");
                return intent;

            } else {
                return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } else {
            return null;
        }
    }

    /**
     * Adds a "_chat" marker to known tracking segments only while chat is enabled; otherwise the
     * URL, including null or empty, is returned unchanged.
     */
    public static String getTrackingUrl(String url) {
        if (url != null && !url.isEmpty() && NmobApplication.chatEnabled) {
            // Order matters: "app_wap-detail" is a prefix of "app_wap-detail-box", so testing the
            // box form first turns it into "app_wap-detail-box_chat" and not
            // "app_wap-detail_chat-box". String.replace changes every occurrence.
            if (url.contains("app_wap-detail-box")) {
                url = url.replace("app_wap-detail-box", "app_wap-detail-box_chat");
            } else if (url.contains("app_wap-detail")) {
                url = url.replace("app_wap-detail", "app_wap-detail_chat");
            } else if (url.contains("app-wap-deal-detail")) {
                url = url.replace("app-wap-deal-detail", "app-wap-deal-detail_chat");
            }
        }
        return url;
    }

    /**
     * Builds an external view intent for a URL. A null tabParam is treated as "0".
     */
    public static Intent getWebActivity(Context context, String endPoint, String tabParam, String extraParam) {

        if (tabParam == null) {
            tabParam = "0";
        }

        Intent i = null;
        endPoint = CampaignUtils.getFormattedUrl(endPoint);
        // Tab "0" asks the package manager which activities can open the URL and pins the first
        // preferred browser found; if none of them is installed, the intent stays open to any
        // handler.
        if (tabParam.equals("0")) {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(endPoint));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(i, 0);
            if (infos != null && infos.size() > 0) {
                // Prefer a known browser when one is installed
                String browserPackageName = null;
                if (checkIfExists("com.android.chrome", infos)) {
                    browserPackageName = "com.android.chrome";
                } else if (checkIfExists("com.opera.browser", infos)) {
                    browserPackageName = "com.opera.browser";
                } else if (checkIfExists("com.UCMobile.intl", infos)) {
                    browserPackageName = "com.UCMobile.intl";
                } else if (checkIfExists("com.android.browser", infos)) {
                    browserPackageName = "com.android.browser";
                }
                // Without a match the package stays unset and the system picks the handler or
                // shows a chooser.
                if (browserPackageName != null) {
                    i.setPackage(browserPackageName);
                }
            }
        } else {
            // Any other tabParam skips the browser lookup and lets the system resolve the URL.
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(endPoint));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return i;
    }

    /**
     * Same as the seven-argument form with no launch options, so the transition animation is
     * played.
     */
    public static boolean loadActivityByType(int type, String url, String tabParam, String extraParam, String content, Context context) {

        return loadActivityByType(type, url, tabParam, extraParam, content, context, null);
    }

    /**
     * Returns false only when no intent could be built, that is a null context or an unhandled
     * type. True means a launch was attempted, since startActivity swallows launch exceptions.
     */
    public static boolean loadActivityByType(int type, String url, String tabParam, String extraParam, String content, Context context, Bundle bundle) {

        Intent intent = getIntent(type, url, tabParam, extraParam, content, context);

        if (intent == null)
            return false;


        // A non-null bundle is passed as launch options, not extras, and suppresses the custom
        // transition animation.
        startActivity(intent, context, bundle);
        return true;

    }

    /**
     * Launches from a menu item's type, endpoint, tab and content; extraParam is not taken from
     * the item, so it is always absent here.
     */
    public static boolean loadActivityByType(MenuItem item, Context context) {

        Intent intent = getIntent(item.type, item.getEndPoint(), item.getTabParam(), item.getContent(), context);

        if (intent == null)
            return false;

        startActivity(intent, context);
        return true;

    }

    /**
     * Same as the menu variant but takes extraParam from the banner and never passes content.
     */
    private static boolean loadActivityByType(BannerHeaderItem menuItem, Context context) {

        Intent intent = getIntent(menuItem.getType(), menuItem.getDetailApiEndPoint(), menuItem.getTabParam(), menuItem.getExtraParam(), null, context);

        if (intent == null)
            return false;


        startActivity(intent, context);
        return true;

    }

    /**
     * None of the WithAnimation overloads adds animation itself; each delegates to
     * loadActivityByType, and the animation comes from startActivity only when no bundle is given.
     */
    public static boolean loadActivityByTypeWithAnimation(int type, String url, String tabParam, Context context) {
        return loadActivityByType(type, url, tabParam, null, null, context);
    }

    public static boolean loadActivityByTypeWithAnimation(int type, String url, String tabParam, String content, Context context) {
        return loadActivityByTypeWithAnimation(type, url, tabParam, content, context, null);
    }

    /**
     * Supplying a bundle here means the launch uses it as options and skips the animation.
     */
    public static boolean loadActivityByTypeWithAnimation(int type, String url, String tabParam, String content, Context context, Bundle bundle) {
        return loadActivityByType(type, url, tabParam, null, content, context, bundle);
    }

    public static boolean loadActivityByTypeWithAnimation(int type, String url, String tabParam, String extraParam, String content, Context context) {
        return loadActivityByType(type, url, tabParam, extraParam, content, context);
    }

    public static boolean loadActivityByTypeWithAnimation(MenuItem item, Context context) {
        return loadActivityByType(item, context);
    }

    public static boolean loadActivityByTypeWithAnimation(BannerHeaderItem menuItem, Context context) {
        return loadActivityByType(menuItem, context);
    }


    /**
     * Opens the login prompt and arranges for the given view to be clicked again once login
     * completes.
     */
    public static void redirectToLogin(Context context, final View view) {
        AuthService authService = ServiceLocator.getInstance().getService(AuthService.class);
        // The post-login action is registered before the prompt is launched so it is in place
        // whatever the prompt does; with a null view the action does nothing.
        authService.setPostLoginAction(new Runnable() {
            @Override
            public void run() {
                if (view != null)
                    view.callOnClick();
            }
        });
        // Type 108 resolves to LoginPromptActivity in getIntent; endPoint and tabParam are null,
        // so the prompt gets an empty bundle.
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, context);
    }

    public static void showErrorMessage(Context context) {
        Toast.makeText(context, "Unable to load content, please try again in some time", Toast.LENGTH_SHORT).show();
        // Type 1 has no case in the main switch, so it falls through to the fallback and opens
        // HomeActivity with CLEAR_TOP, finishing screens above an existing home.
        ActivityUtils.loadActivityByTypeWithAnimation(1, null, null, context);
    }


    public static void startActivity(Intent intent, Context ctx) {

        startActivity(intent, ctx, null);
    }

    /**
     * Does nothing for a null context or intent. Without a bundle it starts the intent and plays
     * the app's new-activity animation; with one it passes the bundle as launch options and plays
     * no animation.
     */
    public static void startActivity(Intent intent, Context ctx, Bundle bundle) {

        if (ctx == null || intent == null)
            return;
        try {
            if (bundle == null) {
                ctx.startActivity(intent);
                NineOneAnimationUtils.newActivityAnimation(ctx);
            } else
                ctx.startActivity(intent, bundle);

        } catch (Exception ex) {
            // Any launch failure, for instance no activity able to handle the intent, is printed
            // and dropped, so callers cannot tell it failed.
            ex.printStackTrace();
        }
    }

    /**
     * Starts the intent from getIntentForUrl directly, without the animation or the exception
     * handling of startActivity, and skips null URLs or contexts.
     */
    public static void startActivityForUrl(Context ctx, String url) {
        Intent intent = getIntentForUrl(url);
        if (intent != null && ctx != null)
            ctx.startActivity(intent);
    }

    /**
     * Exceptions thrown while building the intent in getWebActivity are caught and ignored here,
     * and launch failures are absorbed by startActivity.
     */
    public static void startWebActivity(Context ctx, String url, String tabParam, String extraParam) {
        try {
            startActivity(getWebActivity(ctx, url, tabParam, extraParam), ctx);
        } catch (Exception ex) {

        }
    }

}
