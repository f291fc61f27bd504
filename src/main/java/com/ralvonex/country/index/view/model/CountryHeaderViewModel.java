/*
 * Wraps the country header view. bind hands it the country data and the shadow callback, and
 * remembers the view so that getHeaderHeight can report its height.
 */
package com.ralvonex.country.index.view.model;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;
import com.ralvonex.country.index.bean.CountryBean;
import com.ralvonex.country.index.view.CountryHeaderView;

public class CountryHeaderViewModel extends EpoxyModelWithView<CountryHeaderView> {
	private CountryBean countryBean;
	private CountryHeaderView headerView;
	private CountryHeaderView.OnShadowInflater shadowInflater;

	public CountryHeaderViewModel(CountryBean unifiedBeanNew, CountryHeaderView.OnShadowInflater inflater) {
		this.countryBean							= unifiedBeanNew;
		shadowInflater								= inflater;
	}

	public int getHeaderHeight() {
		// Returns 0 until the first bind has stored a view; after that it asks the last bound
		// view.
		return null == headerView ? 0 : headerView.getViewHeight();
	}

	@Override public void bind(CountryHeaderView view) {
		super.bind(view);
		headerView				= view;
		view.bindData(countryBean, shadowInflater);
	}

	@Override public CountryHeaderView buildView(ViewGroup parent) {
		CountryHeaderView view	= new CountryHeaderView(parent.getContext());
		return view;
	}
}
