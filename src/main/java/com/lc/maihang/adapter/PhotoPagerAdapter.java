/*
 * Pages through a goods item's media inside MedioPhoneActivity, one page per list entry. Each page
 * inflates item_photo, scales it to the screen and shows either a video player or a zoomable
 * photo; tapping a photo backs out of the activity. Pages are added to the container when created
 * and removed in destroyItem. The page view itself is the key object, which isViewFromObject
 * matches by identity.
 */
package com.lc.maihang.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.lc.maihang.R;
import com.lc.maihang.activity.MedioPhoneActivity;
import com.lc.maihang.fragment.adapter.itemview.GoodsAdverItem;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 页面滑动适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

	private List<GoodsAdverItem.PicItem> mlist;
	private MedioPhoneActivity mContext;


	public PhotoPagerAdapter(List<GoodsAdverItem.PicItem> mlist, MedioPhoneActivity mContext) {
		this.mlist = mlist;
		this.mContext = mContext;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is inflated for each page; no page view is reused.
		View view = View.inflate(mContext, R.layout.item_photo, null);
		ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) view);
		JzvdStd videoPlayer = (JzvdStd) view.findViewById(R.id.videoplayer);
		PhotoView imgPhoto = (PhotoView) view.findViewById(R.id.img_photo);
		// Only page 0 can be a video, and only when its videoUrl is non-empty. The player plays
		// page 0's videoUrl, with its picUrl as the thumbnail.
		if (position == 0 && !TextUtils.isEmpty(mlist.get(0).videoUrl)) {
			imgPhoto.setVisibility(View.GONE);
			// FIT_XY stretches the thumbnail to fill the player's area.
			videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			videoPlayer.setVisibility(View.VISIBLE);
			videoPlayer.setUp(mlist.get(0).videoUrl, "", 0);
			GlideLoader.getInstance().get(mContext, mlist.get(0).picUrl, videoPlayer.thumbImageView);
		} else {
			videoPlayer.setVisibility(View.GONE);
			imgPhoto.setVisibility(View.VISIBLE);
			GlideLoader.getInstance().get(mContext, mlist.get(position).picUrl, imgPhoto);
			// A tap on the photo leaves the viewer through onBackPressed, while zooming stays with
			// PhotoView.
			imgPhoto.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					mContext.onBackPressed();
				}
			});
		}
		// The page is attached here because the pager expects instantiateItem to add the view it
		// returns.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// The count follows the list, so a video on page 0 takes up one of the pages.
		return mlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
