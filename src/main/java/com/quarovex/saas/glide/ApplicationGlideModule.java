/*
 * Marks the app's Glide module so Glide's annotation processor generates its API with default
 * settings.
 */
package com.quarovex.saas.glide;

import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class ApplicationGlideModule extends AppGlideModule {
}
