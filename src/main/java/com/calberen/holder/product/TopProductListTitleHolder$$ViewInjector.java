/*
 * ButterKnife binder for TopProductListTitleHolder. inject finds the required title view in obj,
 * casts it to TextView and fails if it is missing, and reset sets the field back to null.
 */
package com.calberen.holder.product;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

// Referenced classes of package com.calberen.holder.product:
//            TopProductListTitleHolder

public class TopProductListTitleHolder$$ViewInjector
{

    public TopProductListTitleHolder$$ViewInjector()
    {
    }

    public static void inject(Finder finder, TopProductListTitleHolder holder, Object obj)
    {
        holder.tvTitle = (TextView)finder.findRequiredView(obj, 2131297597, "field 'tvTitle'");
    }

    public static void reset(TopProductListTitleHolder holder)
    {
        holder.tvTitle = null;
    }
}
