// Stand-in for ConvenientBanner 1.x (com.bigkoo.convenientbanner): a small working replacement of the members this app calls.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.CBPageAdapter;

/**
 * Banner page showing a drawable resource.
 */
public class LocalImageHolderView implements CBPageAdapter.Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
