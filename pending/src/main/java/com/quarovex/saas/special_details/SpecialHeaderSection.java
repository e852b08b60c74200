/*
 * Binds one Special item into a header row: its name, publish date, an HTML description in a
 * WebView, a detail image sized by the item's ratio, and an optional author block. The class
 * overrides the layout, holder-creation and bind hooks of SectionAdapter2, and each holder gets
 * its views from ButterKnife when it is constructed. Links tapped inside the description are sent
 * to other apps instead of loading in the WebView, and both images load asynchronously through
 * Glide.
 */
package com.quarovex.saas.special_details;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import butterknife.ButterKnife;

import com.quarovex.saas.ma.R;
import com.quarovex.saas.repository.model.Special;
import com.quarovex.saas.util.HtmlUtils;
import com.quarovex.saas.ui.ItemInsets;
import com.quarovex.saas.ui.sections.SectionAdapter2;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class SpecialHeaderSection extends SectionAdapter2<Special, SpecialHeaderSection.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_special_header;
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, Special item, List<Object> payloads) {
        holder.name.setText(item.getName());
        // The pattern gives a two-digit day and month and a four-digit year, separated by spaces.
        holder.date.setText(DateFormat.format("dd MM yyyy", item.getDatePublish()));

        final WebView webView = holder.descr;
        // A fresh client pair is set on every bind, replacing whatever an earlier bind of this
        // recycled holder installed.
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Any non-empty URL becomes a browsable VIEW intent for another app, and returning
            // true keeps the WebView from navigating itself, so the description stays on screen
            // even for empty URLs.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setData(Uri.parse(url));
                    // If no app can handle the URL, the ActivityNotFoundException is swallowed and
                    // the tap does nothing.
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }

            // Request-based overload with the same behaviour; the URL is read from the request
            // before the same intent is built.
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setData(Uri.parse(url));
                    try {
                        webView.getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }
        });
        // File access is turned off at all three levels, while JavaScript is turned on for the
        // description content.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The wrapped markup is Base64-encoded from its UTF-8 bytes, so loadData with the "base64"
        // encoding receives non-ASCII text and characters such as '#' or '%' unchanged.
        String html = HtmlUtils.wrapHtml(item.getDetailDescrUnder());
        webView.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64");

        // The cast assumes the image sits directly in a ConstraintLayout and throws otherwise.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.image.getLayoutParams();
        Double ratio = item.getDetailImageRatio();
        // dimensionRatio takes a string: a ratio of 1.5 gives "1.5", and a null ratio gives
        // "1.618". It is set even when the image is hidden below.
        layoutParams.dimensionRatio = String.valueOf(ratio != null ? ratio : 1.618);

        String url = item.getDetailImageUrl();
        // A null or empty URL hides the image with GONE, so it takes no space; otherwise it is
        // made visible again, because a recycled holder may have hidden it.
        if (TextUtils.isEmpty(url)) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions().b();
            // Glide binds the request to the image's context and delivers the result into the view
            // asynchronously.
            Glide.with(holder.image.getContext()).load(url).apply(options).into(holder.image);
        }

        // Without an author name the whole author block is hidden, whatever the photo and
        // description values are.
        if (TextUtils.isEmpty(item.getAuthorName())) {
            holder.authorName.setVisibility(View.GONE);
            holder.authorDescription.setVisibility(View.GONE);
            holder.authorPhoto.setVisibility(View.GONE);
        } else {
            holder.authorName.setVisibility(View.VISIBLE);
            holder.authorName.setText(item.getAuthorName());
            if (TextUtils.isEmpty(item.getAuthorPhotoUrl())) {
                holder.authorPhoto.setVisibility(View.GONE);
            } else {
                holder.authorPhoto.setVisibility(View.VISIBLE);
                // The listener hides the photo view when loading fails. Both callbacks return
                // false, so Glide still updates the target as usual after the listener runs.
                RequestBuilder<Drawable> thumbnailRequest = Glide
                        .with(holder.authorPhoto.getContext())
                        .load(item.getAuthorPhotoUrl())
                        .b(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                holder.authorPhoto.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .c();
                thumbnailRequest.into(holder.authorPhoto);
            }
            // A null or empty description hides the view; otherwise it is parsed as HTML into
            // styled text.
            if (TextUtils.isEmpty(item.getAuthorDescription())) {
                holder.authorDescription.setVisibility(View.GONE);
            } else {
                holder.authorDescription.setVisibility(View.VISIBLE);
                holder.authorDescription.setText(Html.fromHtml(item.getAuthorDescription()));
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements ItemInsets.ClickableHolder {

        TextView name;
        ImageView image;
        TextView date;
        WebView descr;
        TextView authorName;
        TextView authorDescription;
        ImageView authorPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
