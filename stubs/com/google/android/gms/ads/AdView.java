// Stand-in for Google Mobile Ads' AdView: ads are a service that is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A banner that fetches nothing: once loaded it shows as a plain grey box of its ad size. */
public class AdView extends View {

	private AdSize adSize;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	/** No ad is fetched, so the unit id is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		// Loads at once and notifies no listener, unlike Google's AdView, which fetches the ad
		// asynchronously.
		loaded = true;
		setBackgroundColor(Color.LTGRAY);
		requestLayout();
	}

	/** Nothing was fetched, so there is nothing to release. */
	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!loaded || adSize == null) {
			setMeasuredDimension(0, 0);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}
}
