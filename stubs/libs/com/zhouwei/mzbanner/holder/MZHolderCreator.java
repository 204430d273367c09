/*
 * Stand-in for MZBannerView (not served by any registry reachable here): only the members this
 * app calls, written from the app's calls.
 */
package com.zhouwei.mzbanner.holder;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
