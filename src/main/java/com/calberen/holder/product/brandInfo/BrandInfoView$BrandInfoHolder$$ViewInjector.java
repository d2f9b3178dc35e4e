/*
 * Looks up the tvInfo TextView in a source view and stores it in a BrandInfoHolder's
 * brandInfoText; reset clears that field again. findRequiredView fails when the view is missing.
 */
package com.calberen.holder.product.brandInfo;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.calberen.R;

public class BrandInfoView$BrandInfoHolder$$ViewInjector
{
    public static void inject( Finder finder, final BrandInfoView.BrandInfoHolder target, Object source )
    {
        target.brandInfoText = ( (TextView) finder.findRequiredView( source, R.id.tvInfo, "field 'brandInfoText'" ) );
    }

    public static void reset( BrandInfoView.BrandInfoHolder target )
    {
        target.brandInfoText = null;
    }
}
