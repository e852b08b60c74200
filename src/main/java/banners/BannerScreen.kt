package banners

import app.analytics4.TokenProvider

/** A screen that shows banners; a banner tap is reported with its names and values. */
interface BannerScreen : TokenProvider
