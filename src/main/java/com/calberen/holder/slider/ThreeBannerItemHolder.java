/*
 * Holds the views of one banner row with three slots numbered one to three, each made of a
 * container layout, an image and a caption. It has no logic of its own; its view injector fills
 * and clears the fields.
 */
package com.calberen.holder.slider;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;

public class ThreeBannerItemHolder {
    @InjectView(R.id.relative_layout_1)
    RelativeLayout relativeLayout1;

    @InjectView(R.id.image_view_1)
    ImageView imageView1;

    @InjectView(R.id.text_view_1)
    TextView textView1;

    @InjectView(R.id.relative_layout_2)
    RelativeLayout relativeLayout2;

    @InjectView(R.id.image_view_2)
    ImageView imageView2;

    @InjectView(R.id.text_view_2)
    TextView textView2;

    @InjectView(R.id.relative_layout_3)
    RelativeLayout relativeLayout3;

    @InjectView(R.id.image_view_3)
    ImageView imageView3;

    @InjectView(R.id.text_view_3)
    TextView textView3;
}
