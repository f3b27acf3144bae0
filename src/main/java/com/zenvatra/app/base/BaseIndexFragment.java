/*
 * Screen base that pairs a grid RecyclerView with a ConvenientBanner. initViews sets up the grid
 * and shows a local placeholder page. setBannerImages later swaps in the image URLs of the given
 * banners and decides whether the banner turns and can be swiped. networkImages is shared state:
 * onHiddenChanged reads it to restart turning only when more than one page is shown.
 */
package com.zenvatra.app.base;

import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.view.LocalImageHolderView;
import com.bigkoo.convenientbanner.view.NetworkImageHolderView;
import com.zenvatra.app.R;
import com.zenvatra.app.adapter.DividerGridItemDecoration;
import com.zenvatra.app.adapter.FullyGridLayoutManager;
import com.zenvatra.app.bean.BannerEntity;

import java.util.ArrayList;
import java.util.List;

public class BaseIndexFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @Bind(R.id.convenientBanner)
    protected ConvenientBanner convenientBanner;
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * URLs of the current network banner pages, in banner order.
     */
    protected List<String> networkImages = new ArrayList<>();
    protected int[] indicateResIds = {R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused};
    /**
     * Creates one NetworkImageHolderView per page; handed to setPages together with networkImages.
     */
    CBViewHolderCreator<NetworkImageHolderView> mCBViewHolderCreator = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };
    CBViewHolderCreator<LocalImageHolderView> mLocalImageHolderCreator = new CBViewHolderCreator<LocalImageHolderView>() {
        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    };

    @Override
    protected void initViews() {
        // Grid of getGridSpanCount columns, three unless a subclass overrides it.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(getActivity(), getGridSpanCount()));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        localImages.add(R.drawable.user_input_rect_bg_middle);
        convenientBanner.setPages(mLocalImageHolderCreator, localImages)
                .setPageIndicator(indicateResIds);
    }

    protected int getGridSpanCount() {
        return 3;
    }

    /**
     * Rebuilds networkImages in the order of bannerBeans. An empty list keeps the current pages
     * and only stops turning and swiping. A null list throws.
     */
    protected void setBannerImages(List<BannerEntity> bannerBeans) {
        // Cleared first so a second call replaces the pages instead of appending to them.
        networkImages.clear();
        for (BannerEntity bean : bannerBeans) {
            networkImages.add(bean.getImgurl());
        }
        if (networkImages.size() > 0) {
            convenientBanner.setPages(mCBViewHolderCreator, networkImages)
                    .setPageIndicator(indicateResIds);
            // Example: one banner gives one page, so turning stops and swiping is off; three
            // banners enable swiping and turn every 5000 ms.
            if (networkImages.size() == 1) {
                convenientBanner.stopTurning();
                convenientBanner.setManualPageable(false);
            } else {
                convenientBanner.setManualPageable(true);
                convenientBanner.startTurning(5000);
            }
        } else {
            convenientBanner.stopTurning();
            convenientBanner.setManualPageable(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, turning resumes only with more than one page, mirroring
        // setBannerImages; when hidden, turning stops.
        if (!hidden) {
            if (networkImages.size() > 1)
                convenientBanner.startTurning(5000);
        } else {
            convenientBanner.stopTurning();
        }
    }
}
