// Stand-in for ConvenientBanner 1.x (com.bigkoo.convenientbanner): a small working replacement of the members this app calls.
package com.bigkoo.convenientbanner;

/**
 * Makes one page holder for each page the banner creates.
 */
public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
