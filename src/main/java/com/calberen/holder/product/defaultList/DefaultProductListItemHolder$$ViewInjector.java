/*
 * Binds the five extra views of DefaultProductListItemHolder from a source view after the parent
 * holder's own bindings, and reset clears them after the parent's fields. Every lookup here uses
 * findOptionalView, so a layout without one of these ids leaves that field null instead of
 * failing.
 */
package com.calberen.holder.product.defaultList;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;
import com.calberen.holder.product.ProductListItemHolder$$ViewInjector;

public class DefaultProductListItemHolder$$ViewInjector
{
    public static void inject( Finder finder, DefaultProductListItemHolder target, Object source )
    {
        // The parent injector runs first, so inherited fields are bound before this holder's own.
        ProductListItemHolder$$ViewInjector.inject( finder, target, source );
        target.notifyBtn = ( (Button) finder.findOptionalView( source, R.id.imageOption ) );
        target.mobileItemPrice = ( (LinearLayout) finder.findOptionalView( source, R.id.llPrice ) );
        target.expectedData = ( (LinearLayout) finder.findOptionalView( source, R.id.llExpectedData ) );
        target.expectedPrice = ( (TextView) finder.findOptionalView( source, R.id.tvReviewPrice ) );
        target.expectedLaunchDate = ( (TextView) finder.findOptionalView( source, R.id.tvReviewValue ) );
    }

    public static void reset( DefaultProductListItemHolder target )
    {
        ProductListItemHolder$$ViewInjector.reset( target );
        target.notifyBtn = null;
        target.mobileItemPrice = null;
        target.expectedData = null;
        target.expectedPrice = null;
        target.expectedLaunchDate = null;
    }
}
