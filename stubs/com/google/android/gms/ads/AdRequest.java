/*
 * Stand-in for the ad service's request: built by the quiz and handed to AdView.loadAd, it holds
 * nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
