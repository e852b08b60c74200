/*
 * Shows web content in a WebView for a screen type from 0 to 4, stored under "args_type". That
 * type drives the title returned by getTitle, the analytics screen name logged in onResume and the
 * presenter built in createPresenter. The presenter is subscribed while the fragment is resumed
 * and unsubscribed on pause, and loadUrl is the contract method that hands a URL to the WebView.
 */
package com.quarovex.saas.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quarovex.saas.BaseFragment2;
import com.quarovex.saas.BaseView;
import com.quarovex.saas.Presenter;
import com.quarovex.saas.analytics.Analytics;
import com.quarovex.saas.injection.AppComponents;
import com.quarovex.saas.ma.R;

public class WebFragment extends BaseFragment2 implements WebContract, BaseView<WebPresenter> {

  WebView webView;
  ProgressBar progress;

  private WebPresenter presenter;

  public static WebFragment newInstance(int argsType) {
    Bundle arguments = new Bundle();
    arguments.putInt("args_type", argsType);
    WebFragment fragment = new WebFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * webView is assigned by WebFragment_ViewBinding, so this works only once the view is bound.
   */
  @Override public void loadUrl(String url) {
    webView.loadUrl(url);
  }

  @Override public void onPause() {
    presenter.unsubscribe();
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    // Only types 0 and 1 log a screen name; every type then subscribes the presenter.
    int screenType = getArguments().getInt("args_type");
    switch (screenType) {
      case 0: {
        Analytics.log("экран_ПользовательскоеСоглашение");
        break;
      }
      case 1: {
        Analytics.log("экран_РазработчикиПриложения");
        break;
      }
    }
    presenter.subscribe();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Type 4 returns the same string WebActivity sets directly, and any unknown type returns null.
   */
  @Override public CharSequence getTitle(Context context, int pageNumber) {
    int screenType = getArguments().getInt("args_type");
    switch (screenType) {
      case 0: {
        return context.getString(R.string.label_agreement);
      }
      case 1: {
        return context.getString(R.string.label_about_us);
      }
      case 2: {
        return context.getString(R.string.label_about_app);
      }
      case 3: {
        return context.getString(R.string.label_how_to_order);
      }
      case 4: {
        return context.getString(R.string.label_terms_mapkit);
      }
    }
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.web_fragment;
  }

  @Override public void setPresenter(WebPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public Presenter createPresenter(Context context) {
    // The presenter receives the same type, this fragment as its view and the repository from the
    // host activity.
    return new WebPresenterImpl(getArguments().getInt("args_type"), this,
      AppComponents.provideRepository(getActivity()));
  }
}
