/*
 * Declares the app's backend HTTP calls as a Retrofit interface, with each method written in the
 * Java form of a Kotlin suspend function. The trailing Continuation receives the decoded response,
 * and the Object return carries either that result or the coroutine suspension marker. Retrofit
 * builds the implementation from the annotations alone: callers supply ids, strings, maps or
 * multipart parts, and the configured converter decodes the body into the wrapper or value type
 * named in the Continuation. Paths that start with a slash resolve against the root of the base
 * URL's host, while paths without one are appended to the base URL's own path. The interface holds
 * no state, so calls do not depend on each other's order.
 */
package api;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.quarovex.data.api.base.BaseElementResponse;
import com.quarovex.data.api.base.BaseListResponse;
import com.quarovex.data.api.base.SingleListResponse;
import com.quarovex.data.api.models.AuthResponse;
import com.quarovex.data.api.models.ConfirmToken;
import com.quarovex.data.api.models.Session;
import com.quarovex.data.valueobject.Acquaintance;
import com.quarovex.data.valueobject.Address;
import com.quarovex.data.valueobject.AddressName;
import com.quarovex.data.valueobject.AddressSuggest;
import com.quarovex.data.valueobject.Advice;
import com.quarovex.data.valueobject.GarviFenResponse;
import com.quarovex.data.valueobject.AppAlert;
import com.quarovex.data.valueobject.Auth;
import com.quarovex.data.valueobject.Banner;
import com.quarovex.data.valueobject.Body;
import com.quarovex.data.valueobject.BodyPart;
import com.quarovex.data.valueobject.CancelReason;
import com.quarovex.data.valueobject.CartItem;
import com.quarovex.data.valueobject.CartResponse;
import com.quarovex.data.valueobject.Client;
import com.quarovex.data.valueobject.ClientStat;
import com.quarovex.data.valueobject.Consumable;
import com.quarovex.data.valueobject.Coordinates;
import com.quarovex.data.valueobject.Dialog;
import com.quarovex.data.valueobject.DialogItem;
import com.quarovex.data.valueobject.Economy;
import com.quarovex.data.valueobject.FavoriteItem;
import com.quarovex.data.valueobject.Feature;
import com.quarovex.data.valueobject.FeatureDetailResponse;
import com.quarovex.data.valueobject.Goods;
import com.quarovex.data.valueobject.Group;
import com.quarovex.data.valueobject.GuessedCity;
import com.quarovex.data.valueobject.HomeButton;
import com.quarovex.data.valueobject.Item;
import com.quarovex.data.valueobject.ItemForReview;
import com.quarovex.data.valueobject.ItemReview;
import com.quarovex.data.valueobject.ManufacturerDetails;
import com.quarovex.data.valueobject.Message;
import com.quarovex.data.valueobject.MultiCheck;
import com.quarovex.data.valueobject.MultiOrderingResult;
import com.quarovex.data.valueobject.NotificationsSettings;
import com.quarovex.data.valueobject.OAuthInit;
import com.quarovex.data.valueobject.Order;
import com.quarovex.data.valueobject.WelmeRex;
import com.quarovex.data.valueobject.OrderCheck;
import com.quarovex.data.valueobject.OrderRateResponse;
import com.quarovex.data.valueobject.OrderRateResult;
import com.quarovex.data.valueobject.OrderTracker;
import com.quarovex.data.valueobject.OrdersWithItem;
import com.quarovex.data.valueobject.Parameter;
import com.quarovex.data.valueobject.PhoneVerification;
import com.quarovex.data.valueobject.Podcast;
import com.quarovex.data.valueobject.PodcastsPrompt;
import com.quarovex.data.valueobject.Product;
import com.quarovex.data.valueobject.ProfileRemoveReason;
import com.quarovex.data.valueobject.Prompt;
import com.quarovex.data.valueobject.Quiz;
import com.quarovex.data.valueobject.RatedItem;
import com.quarovex.data.valueobject.Region;
import com.quarovex.data.valueobject.SearchQuery;
import com.quarovex.data.valueobject.Sharing;
import com.quarovex.data.valueobject.Special;
import com.quarovex.data.valueobject.SpecialDetailed;
import com.quarovex.data.valueobject.StockOrderCheck;
import com.quarovex.data.valueobject.StoreAndOrders;
import com.quarovex.data.valueobject.StoreForControl;
import com.quarovex.data.valueobject.StoreOrderingResult;
import com.quarovex.data.valueobject.StorePhoto;
import com.quarovex.data.valueobject.StoreSearchSuggest;
import com.quarovex.data.valueobject.SuggestList;
import com.quarovex.data.valueobject.Thanks;
import com.quarovex.data.valueobject.TitleText;
import com.quarovex.data.valueobject.UniqueOrderCheck;
import com.quarovex.data.valueobject.UniqueOrderingResult;
import com.quarovex.data.valueobject.UnreadCount;
import com.quarovex.data.valueobject.Warning;
import com.quarovex.data.valueobject.WhatIf;
import com.quarovex.data.valueobject.LormeNia;

import java.util.List;

import okhttp3.MultipartBody;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Retrofit turns this interface into a proxy where each method issues one request. Request shape
 * comes only from annotations and parameter types, so a wrong annotation fails when Retrofit
 * parses the method, not at compile time.
 */
public interface ApiService {
    /**
     * Uses the same path as fetchClient but attaches the Auth-Token header per call, so a caller
     * can load the client for a token it holds; Retrofit leaves the header out when the token is
     * null.
     */
    @GET("/app/v1/clients")
    Object fetchClientByToken(@Header("Auth-Token") String authToken, Continuation<? super Client> continuation);

    /**
     * Fields are sent form-encoded. hasResult, cityId and deviceTypeId are primitives, so they are
     * always present, e.g. query=aspirin&has_result=false&city_id=12&device_type_id=2; only a null
     * query is omitted.
     */
    @FormUrlEncoded
    @POST("/ma/site/v3/search/analytics")
    Object sendSearchAnalytics(@Field("query") String query, @Field("has_result") boolean hasResult,
            @Field("city_id") long cityId, @Field("device_type_id") int deviceTypeId,
            Continuation<? super Unit> continuation);

    /**
     * The map is serialised as the request body by the converter registered with Retrofit. Nothing
     * here types its keys, so they must match what the endpoint expects.
     */
    @POST("/ma/site/v1/items/sharing")
    Object shareItems(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Sharing> continuation);

    /**
     * The quiz arrives inside BaseElementResponse, so callers unwrap the element themselves.
     */
    @GET("/app/v1/quizzes/detail")
    Object fetchQuiz(@Query("code") String code, Continuation<? super BaseElementResponse<Quiz>> continuation);

    @GET("/app/v1/manufacturer/dialogs/detail")
    Object fetchDialog(@Query("item_id") long itemId, Continuation<? super BaseElementResponse<Dialog>> continuation);

    /**
     * Every QueryMap entry becomes a query parameter from the value's string form. Retrofit
     * rejects a null map, key or value, so optional filters must be left out of the map, not set
     * to null.
     */
    @GET("/app/v1/compatibility/search/barcode")
    Object searchCompatibilityByBarcode(@QueryMap Map<String, Object> query,
            Continuation<? super BaseElementResponse<Product>> continuation);

    @GET("/app/v1/podcasts/prompt")
    Object fetchPodcastsPrompt(Continuation<? super BaseElementResponse<PodcastsPrompt>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "clients/addresses")
    Object deleteAddresses(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Unit> continuation);

    /**
     * Dialog items use a free-form query map, unlike fetchDialogMessages, which takes typed cursor
     * parameters for the same kind of dialog.
     */
    @GET("/app/v1/manufacturer/dialogs/items")
    Object fetchDialogItems(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<DialogItem>> continuation);

    /**
     * A relative path, so it keeps the base URL's path prefix, while the absolute /app/... paths
     * drop it; moving a call between the two forms changes the final URL.
     */
    @GET("advices/top")
    Object fetchTopAdvices(Continuation<? super SingleListResponse<Advice>> continuation);

    /**
     * Decodes straight into SpecialDetailed, with no element wrapper, unlike most detail calls
     * here.
     */
    @GET("/ma/v5/specials/detail")
    Object fetchSpecialDetails(@QueryMap Map<String, Object> query, Continuation<? super SpecialDetailed> continuation);

    /**
     * Sends the order id as the id query parameter and decodes the body directly into WelmeRex.
     */
    @GET("/app/v1/orders/brief")
    Object fetchWelmeRex(@Query("id") long orderId, Continuation<? super WelmeRex> continuation);

    /**
     * Page-based paging: page and count are primitives and always sent. fetchMainNorteNex returns
     * the same item type without paging parameters.
     */
    @GET("/app/v1/items/rate")
    Object fetchNorteNex(@Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<ItemForReview>> continuation);

    /**
     * Multipart upload: each PartMap entry becomes a named part, and each element of images is
     * appended as its own prebuilt part that carries its own name and headers. An empty list adds
     * no image parts.
     */
    @Multipart
    @POST("/app/v1/control/store/create")
    Object createControlStore(@PartMap Map<String, Object> parts, @Part List<MultipartBody.Part> images,
            Continuation<? super Unit> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "clients")
    Object deleteClient(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Unit> continuation);

    /**
     * The cart comes back as CartResponse rather than a list wrapper, so totals or other
     * cart-level data travel with the items.
     */
    @GET("/app/v6/cart/items")
    Object fetchCartItems(@QueryMap Map<String, Object> query, Continuation<? super CartResponse> continuation);

    @GET("/app/v1/manufacturer/dialogs")
    Object fetchDialogs(Continuation<? super SingleListResponse<Dialog>> continuation);

    /**
     * cityId, page and count are primitives, so every request carries all three; fetchGoods has
     * the same parameter shape on a different path.
     */
    @GET("/app/v1/goods/main")
    Object fetchMainGoods(@Query("city_id") long cityId, @Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<Goods>> continuation);

    /**
     * The prompt depends on the city, and cityId is always sent.
     */
    @GET("/app/v1/control/prompt")
    Object fetchControlPrompt(@Query("city_id") long cityId, Continuation<? super BaseElementResponse<Prompt>> continuation);

    @GET("/app/v1/items/rate/main")
    Object fetchMainNorteNex(Continuation<? super SingleListResponse<ItemForReview>> continuation);

    /**
     * Filters and paging come from the query map, so the caller decides which parameters appear.
     */
    @GET("/app/v3/items/favorites/recommendations")
    Object fetchFavoritesRecommendations(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * cancellation_reason is a String field. Retrofit omits a null field, so the request then
     * carries only id and city_id.
     */
    @FormUrlEncoded
    @POST("/app/v2/orders/cancel")
    Object cancelOrder(@Field("id") long orderId, @Field("city_id") long cityId,
            @Field("cancellation_reason") String cancellationReason, Continuation<? super Unit> continuation);

    /**
     * Item lists for goods use a free-form query map and share the SingleListResponse<Item> result
     * with the other item list calls.
     */
    @GET("/app/v5/goods/items")
    Object fetchGoodsItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Retrofit turns the email value into a string through its string converter before
     * form-encoding it. The returned Session goes with the forgot flow, whose resend and confirm
     * calls below take a session string field.
     */
    @FormUrlEncoded
    @PUT("auth/forgot")
    Object forgotPassword(@Field("email") Object email, Continuation<? super Session> continuation);

    /**
     * Every FieldMap entry becomes one form field; Retrofit rejects a null map, key or value. The
     * stock, discounted, preorder and multi-store create calls use the same form-map shape but
     * differ in path and result type.
     */
    @FormUrlEncoded
    @POST("/app/v1/orders/create")
    Object createOrder(@FieldMap Map<String, Object> fields, Continuation<? super StoreOrderingResult> continuation);

    /**
     * Orders are scoped to one store id, which is always sent.
     */
    @GET("/app/v1/orders/store")
    Object fetchStoreOrders(@Query("store_id") long storeId, Continuation<? super SingleListResponse<Order>> continuation);

    /**
     * Banners use BaseListResponse while most lists here use SingleListResponse, so the two
     * wrappers are not interchangeable in callers.
     */
    @GET("/app/v3/banners/main")
    Object fetchBanners(Continuation<? super BaseListResponse<Banner>> continuation);

    @GET("/app/v2/items/top")
    Object fetchTopItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Same form-map request as createOrder and the same StoreOrderingResult type, sent to the
     * stock path.
     */
    @FormUrlEncoded
    @POST("/app/v1/stock/orders/create")
    Object createStockOrder(@FieldMap Map<String, Object> fields, Continuation<? super StoreOrderingResult> continuation);

    @GET("/app/v3/items/availability-drop/main")
    Object fetchAvailabilityDropItems(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * A relative path with no parameters.
     */
    @GET("clients/statistics")
    Object fetchClientStatistics(Continuation<? super BaseListResponse<ClientStat>> continuation);

    /**
     * Both flags are primitive booleans and are always sent, as has_addresses=true or false.
     */
    @GET("/app/v1/acquaintance")
    Object fetchAcquaintances(@Query("is_push_enabled") boolean isPushEnabled, @Query("has_addresses") boolean hasAddresses,
            Continuation<? super BaseListResponse<Acquaintance>> continuation);

    /**
     * Cursor paging: a null cursor_prev or cursor_next is left off the query string, while item_id
     * and count are always present.
     */
    @GET("/app/v1/manufacturer/dialogs/messages")
    Object fetchDialogMessages(@Query("item_id") long itemId, @Query("cursor_prev") String cursorPrev,
            @Query("cursor_next") String cursorNext, @Query("count") int count,
            Continuation<? super SingleListResponse<Message>> continuation);

    /**
     * Groups are filtered by a free-form query map; fetchMainGroups returns the same type from a
     * /ma/site path.
     */
    @GET("/app/v1/groups")
    Object fetchGroups(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Group>> continuation);

    /**
     * The boxed minVersion, maxVersion and isDeleted can be null and are then omitted, as can a
     * null device token or direction. For example, maxVersion=40 and count=20 with the rest null
     * sends only max_version=40&count=20.
     */
    @GET("/ma/v3/items/favorites")
    Object fetchFavoriteItems(@Query("device_token") String deviceToken, @Query("min_version") Long minVersion,
            @Query("max_version") Long maxVersion, @Query("is_deleted") Boolean isDeleted,
            @Query("direction") String direction, @Query("count") int count,
            Continuation<? super SingleListResponse<FavoriteItem>> continuation);

    /**
     * Form-encoded with two primitive ids, so both fields are always present; confirmOrder and
     * extendOrderWait share this shape.
     */
    @FormUrlEncoded
    @POST("/app/v2/orders/complete")
    Object completeOrder(@Field("id") long orderId, @Field("city_id") long cityId, Continuation<? super Unit> continuation);

    /**
     * A POST whose map body is converted like the other Body calls; the response is a list of cart
     * items, not a single result.
     */
    @POST("/app/v1/cart/online")
    Object fetchOnlineCart(@retrofit2.http.Body Map<String, Object> body,
            Continuation<? super SingleListResponse<CartItem>> continuation);

    /**
     * Form fields code, encrypted_state and redirect_url are each omitted when null; the response
     * is an AuthResponse like login and register.
     */
    @FormUrlEncoded
    @POST("/app/v1/auth/oauth/confirm")
    Object confirmOAuth(@Field("code") String code, @Field("encrypted_state") String encryptedState,
            @Field("redirect_url") String redirectUrl, Continuation<? super AuthResponse> continuation);

    /**
     * Discounted orders return UniqueOrderingResult, the same type as createPreorder.
     */
    @FormUrlEncoded
    @POST("/app/v1/discounted/orders/create")
    Object createDiscountedOrder(@FieldMap Map<String, Object> fields,
            Continuation<? super UniqueOrderingResult> continuation);

    /**
     * Form-encoded report of a query with its city id.
     */
    @FormUrlEncoded
    @POST("/app/v1/search/caution")
    Object sendSearchCaution(@Field("query") String query, @Field("city_id") long cityId,
            Continuation<? super Unit> continuation);

    /**
     * Both ids are primitives and always sent.
     */
    @GET("/app/v1/orders/item")
    Object fetchOrdersWithItem(@Query("item_id") long itemId, @Query("city_id") long cityId,
            Continuation<? super OrdersWithItem> continuation);

    @GET("/app/v3/search/items")
    Object searchItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    @GET("/app/v2/auth/list")
    Object fetchAuthList(Continuation<? super BaseListResponse<Auth>> continuation);

    /**
     * Multipart form with one prebuilt image part next to the mapped fields.
     */
    @Multipart
    @POST("/app/v2/items/feedback")
    Object sendItemFeedback(@PartMap Map<String, Object> parts, @Part MultipartBody.Part image,
            Continuation<? super Unit> continuation);

    /**
     * Form-encoded PUT carrying both tokens.
     */
    @FormUrlEncoded
    @PUT("/app/v1/devices/migrate-token")
    Object migrateDeviceToken(@Field("old_token") String oldToken, @Field("new_token") String newToken,
            Continuation<? super Unit> continuation);

    /**
     * A relative path under auth; login, register and logout all send device_token as a form
     * field.
     */
    @FormUrlEncoded
    @PUT("auth/login")
    Object login(@Field("email") String email, @Field("password") String password,
            @Field("device_token") String deviceToken, Continuation<? super AuthResponse> continuation);

    /**
     * Check calls take query maps and return a check object; createPreorder posts the matching
     * order.
     */
    @GET("/app/v1/preorders/check")
    Object checkPreorder(@QueryMap Map<String, Object> query, Continuation<? super UniqueOrderCheck> continuation);

    /**
     * unsubscribeOrderTracker takes the same single id field on its own path.
     */
    @FormUrlEncoded
    @POST("/app/v1/orders/tracker/subscribe")
    Object subscribeOrderTracker(@Field("id") long orderId, Continuation<? super Unit> continuation);

    /**
     * Only the device token is sent; a null token yields an empty form body.
     */
    @FormUrlEncoded
    @PUT("auth/logout")
    Object logout(@Field("device_token") String deviceToken, Continuation<? super Unit> continuation);

    /**
     * The /app/v3 favourites list of Item, separate from the versioned /ma/v3 favourites call.
     */
    @GET("/app/v3/items/favorites")
    Object fetchFavorites(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Every filter except count is boxed or a String, so any null one is omitted. For example,
     * query="x", itemId=null and both cursors null send query=x&count=20 plus is_favorite if it is
     * set.
     */
    @GET("/app/v1/specials")
    Object fetchSpecials(@Query("query") String query, @Query("is_favorite") Boolean isFavorite,
            @Query("item_id") Long itemId, @Query("cursor_prev") String cursorPrev,
            @Query("cursor_next") String cursorNext, @Query("count") int count,
            Continuation<? super SingleListResponse<Special>> continuation);

    /**
     * Multi-store orders return MultiOrderingResult, unlike the single-store StoreOrderingResult.
     */
    @FormUrlEncoded
    @POST("/app/v1/orders/multi-stores/create")
    Object createMultiStoreOrder(@FieldMap Map<String, Object> fields,
            Continuation<? super MultiOrderingResult> continuation);

    /**
     * No parameters; decodes directly into WhatIf.
     */
    @GET("/app/v1/what-if")
    Object fetchWhatIf(Continuation<? super WhatIf> continuation);

    /**
     * Preorder creation posts a form map and shares UniqueOrderingResult with
     * createDiscountedOrder.
     */
    @FormUrlEncoded
    @POST("/app/v1/preorders/create")
    Object createPreorder(@FieldMap Map<String, Object> fields, Continuation<? super UniqueOrderingResult> continuation);

    /**
     * event_id is primitive and always sent; acquaintance_id is boxed and dropped when null.
     */
    @FormUrlEncoded
    @POST("/app/v1/acquaintance/event")
    Object postAcquaintanceEvent(@Field("event_id") long eventId, @Field("acquaintance_id") Long acquaintanceId,
            Continuation<? super Unit> continuation);

    /**
     * A PUT with a converted map body to a /ma/site path.
     */
    @PUT("/ma/site/v1/auth/telemetry")
    Object sendAuthTelemetry(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Unit> continuation);

    @GET("/app/v1/orders/multi-stores/check")
    Object fetchMultiCheck(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<MultiCheck>> continuation);

    /**
     * is_selected is sent as true or false, so the same call sets and clears a like.
     */
    @FormUrlEncoded
    @POST("/app/v1/items/feedback/send-like")
    Object sendFeedbackLike(@Field("feedback_id") long feedbackId, @Field("is_selected") boolean isSelected,
            Continuation<? super Unit> continuation);

    /**
     * Mirrors subscribeOrderTracker with the same id field.
     */
    @FormUrlEncoded
    @POST("/app/v1/orders/tracker/unsubscribe")
    Object unsubscribeOrderTracker(@Field("id") long orderId, Continuation<? super Unit> continuation);

    /**
     * The map body is converted and sent with PUT.
     */
    @PUT("/app/v1/specials/favorites")
    Object updateSpecialFavorites(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Unit> continuation);

    /**
     * vendorId and lastFeature are boxed and omitted when null; city_id is always present.
     */
    @GET("/app/v6/main/menu")
    Object fetchMainMenu(@Query("vendor_id") Integer vendorId, @Query("city_id") long cityId,
            @Query("last_feature") Long lastFeature, Continuation<? super SingleListResponse<HomeButton>> continuation);

    /**
     * No parameters; returns the main order list.
     */
    @GET("/app/v1/orders/main")
    Object fetchMainOrders(Continuation<? super SingleListResponse<Order>> continuation);

    /**
     * The phone goes in the query string and is omitted if null.
     */
    @GET("/app/v1/phone-verification")
    Object fetchPhoneVerification(@Query("phone") String phone, Continuation<? super PhoneVerification> continuation);

    /**
     * A relative path with an int id, unlike the long ids used elsewhere.
     */
    @FormUrlEncoded
    @POST("notifications/view")
    Object markNotificationViewed(@Field("id") int notificationId, @Field("device_token") String deviceToken,
            Continuation<? super Unit> continuation);

    @GET("/app/v1/podcasts/detail")
    Object fetchPodcast(@Query("code") String code, Continuation<? super Podcast> continuation);

    /**
     * Reviews are paged by page and count, both always sent.
     */
    @GET("/app/v2/items/feedback")
    Object fetchItemReviews(@Query("item_id") long itemId, @Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<ItemReview>> continuation);

    /**
     * PUT needs a request body, so with no body parameter Retrofit sends an empty one.
     */
    @PUT("/app/v1/alert/app-rating")
    Object sendAppRating(Continuation<? super Unit> continuation);

    /**
     * Trademark item list driven by a query map.
     */
    @GET("/app/v5/trademarks/items")
    Object fetchTrademarkItems(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * The full ordered list; fetchMainOrderedItems reads the /main variant.
     */
    @GET("/app/v3/items/ordered")
    Object fetchOrderedItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * city_id is always sent, and the query text is omitted when null.
     */
    @GET("/app/v1/geocode/suggestions")
    Object fetchAddressSuggestions(@Query("city_id") long cityId, @Query("query") String query,
            Continuation<? super SingleListResponse<AddressSuggest>> continuation);

    /**
     * Body part detail comes from a query map and decodes directly into BodyPart.
     */
    @GET("/app/v1/body/part")
    Object fetchBodyPart(@QueryMap Map<String, Object> query, Continuation<? super BodyPart> continuation);

    /**
     * A form token marks an order as viewed on a /ma path.
     */
    @FormUrlEncoded
    @POST("/ma/v3/orders/view")
    Object markOrderViewed(@Field("token") String token, Continuation<? super Unit> continuation);

    /**
     * Same two-id form shape as completeOrder and confirmOrder.
     */
    @FormUrlEncoded
    @POST("/app/v2/orders/extend-wait")
    Object extendOrderWait(@Field("id") long orderId, @Field("city_id") long cityId,
            Continuation<? super Unit> continuation);

    /**
     * Similar items are filtered by the caller's query map.
     */
    @GET("/app/v3/items/similar")
    Object fetchSimilarItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Form fields id and city_id are both primitives.
     */
    @FormUrlEncoded
    @POST("/app/v2/orders/confirm")
    Object confirmOrder(@Field("id") long orderId, @Field("city_id") long cityId, Continuation<? super Unit> continuation);

    /**
     * Same fields and result type as login, sent to auth/register.
     */
    @FormUrlEncoded
    @PUT("auth/register")
    Object register(@Field("email") String email, @Field("password") String password,
            @Field("device_token") String deviceToken, Continuation<? super AuthResponse> continuation);

    /**
     * Cursor paging with nullable cursors and a required count.
     */
    @GET("/app/v1/items/rated")
    Object fetchRatedItems(@Query("cursor_prev") String cursorPrev, @Query("cursor_next") String cursorNext,
            @Query("count") int count, Continuation<? super SingleListResponse<RatedItem>> continuation);

    /**
     * item_id and message_id are always sent.
     */
    @FormUrlEncoded
    @POST("/app/v1/manufacturer/dialogs/read")
    Object markDialogRead(@Field("item_id") long itemId, @Field("message_id") long messageId,
            Continuation<? super Unit> continuation);

    /**
     * Same parameters as fetchMainGoods but a different path.
     */
    @GET("/app/v1/goods")
    Object fetchGoods(@Query("city_id") long cityId, @Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<Goods>> continuation);

    /**
     * Analogs for an order come from a query map.
     */
    @GET("/app/v2/items/order-analogs")
    Object fetchOrderAnalogs(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * PUT with a converted map body, like updateSpecialFavorites.
     */
    @PUT("/app/v1/advices/favorites")
    Object updateAdviceFavorites(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Unit> continuation);

    /**
     * Returns an element-wrapped ManufacturerDetails.
     */
    @GET("/app/v1/items/detail/manufacturer")
    Object fetchManufacturerDetails(@QueryMap Map<String, Object> query,
            Continuation<? super BaseElementResponse<ManufacturerDetails>> continuation);

    /**
     * Suggestions decode directly into SuggestList.
     */
    @GET("/app/v1/search/suggestions")
    Object fetchSearchSuggestions(@QueryMap Map<String, Object> query, Continuation<? super SuggestList> continuation);

    /**
     * A single text field; a null text sends an empty form.
     */
    @FormUrlEncoded
    @POST("/app/v1/what-if/send")
    Object sendWhatIf(@Field("text") String text, Continuation<? super Unit> continuation);

    /**
     * Stock orders are checked before createStockOrder.
     */
    @GET("/app/v4/stock/orders/check")
    Object checkStockOrder(@QueryMap Map<String, Object> query, Continuation<? super StockOrderCheck> continuation);

    /**
     * featureId is always sent as id.
     */
    @GET("/app/v1/features/detail")
    Object fetchFeatureDetails(@Query("id") long featureId, Continuation<? super FeatureDetailResponse> continuation);

    /**
     * No parameters; decodes directly into Body.
     */
    @GET("/app/v2/body")
    Object fetchBody(Continuation<? super Body> continuation);

    /**
     * Multipart with one image part; the result is OrderRateResult, while fetchOrderRate reads
     * OrderRateResponse.
     */
    @Multipart
    @POST("/app/v2/orders/rate/create")
    Object rateOrder(@PartMap Map<String, Object> parts, @Part MultipartBody.Part image,
            Continuation<? super OrderRateResult> continuation);

    /**
     * Resends for an existing session string.
     */
    @FormUrlEncoded
    @PUT("auth/forgot/resend")
    Object forgotPasswordResend(@Field("session") String session, Continuation<? super Unit> continuation);

    /**
     * Returns a Session; confirmProtekCode then takes session, code and fio fields.
     */
    @FormUrlEncoded
    @POST("/app/v1/phone-verification/protek/request-code")
    Object requestProtekCode(@Field("phone") String phone, Continuation<? super Session> continuation);

    /**
     * Multipart error report with one image part.
     */
    @Multipart
    @POST("/app/v1/instruction/error/create")
    Object sendInstructionError(@PartMap Map<String, Object> parts, @Part MultipartBody.Part image,
            Continuation<? super Unit> continuation);

    /**
     * device_token is a query parameter here and omitted when null.
     */
    @GET("/ma/site/v4/orders/benefit")
    Object fetchBenefit(@Query("device_token") String deviceToken, Continuation<? super Economy> continuation);

    /**
     * Main viewed items come from a query map.
     */
    @GET("/app/v3/items/viewed/main")
    Object fetchMainViewedItems(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * The body decodes directly into a Boolean.
     */
    @GET("/ma/site/v1/chat/operator-available")
    Object fetchOperatorAvailable(Continuation<? super Boolean> continuation);

    /**
     * Analog items come from a query map.
     */
    @GET("/app/v4/items/analogs")
    Object fetchAnalogs(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Discounted checks return UniqueOrderCheck, like checkPreorder.
     */
    @GET("/app/v1/discounted/orders/check")
    Object checkDiscountedOrder(@QueryMap Map<String, Object> query, Continuation<? super UniqueOrderCheck> continuation);

    /**
     * No parameters; each element pairs a store with its orders.
     */
    @GET("/app/v1/orders/map")
    Object fetchOrderMap(Continuation<? super SingleListResponse<StoreAndOrders>> continuation);

    /**
     * Same path as fetchClientByToken, without a per-call header.
     */
    @GET("/app/v1/clients")
    Object fetchClient(Continuation<? super Client> continuation);

    @GET("/app/v1/control/store/images")
    Object fetchStorePhotos(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<StorePhoto>> continuation);

    /**
     * year is a String and omitted when null; cursors are optional; count is required.
     */
    @GET("/app/v1/orders/active")
    Object fetchActiveOrders(@Query("year") String year, @Query("cursor_prev") String cursorPrev,
            @Query("cursor_next") String cursorNext, @Query("count") int count,
            Continuation<? super SingleListResponse<Order>> continuation);

    /**
     * The barcode lookup returns an element-wrapped Item.
     */
    @GET("/app/v3/items/barcode")
    Object fetchItemByBarcode(@QueryMap Map<String, Object> query, Continuation<? super BaseElementResponse<Item>> continuation);

    /**
     * Item detail returns the element wrapper for one Item.
     */
    @GET("/app/v4/items/detail")
    Object fetchItemDetails(@QueryMap Map<String, Object> query, Continuation<? super BaseElementResponse<Item>> continuation);

    /**
     * topicId is always sent as topic_id.
     */
    @GET("/app/v1/what-if/detail")
    Object fetchLormeNia(@Query("topic_id") long topicId, Continuation<? super LormeNia> continuation);

    /**
     * The GET side of notification settings; the update call uses a different path.
     */
    @GET("/app/v1/notifications/settings")
    Object fetchNotificationsSettings(Continuation<? super SingleListResponse<NotificationsSettings>> continuation);

    /**
     * Same parameters as fetchActiveOrders on the over path.
     */
    @GET("/app/v1/orders/over")
    Object fetchOverOrders(@Query("year") String year, @Query("cursor_prev") String cursorPrev,
            @Query("cursor_next") String cursorNext, @Query("count") int count,
            Continuation<? super SingleListResponse<Order>> continuation);

    /**
     * A form PUT with token and password that returns AuthResponse.
     */
    @FormUrlEncoded
    @PUT("auth/password")
    Object resetPassword(@Field("token") String token, @Field("password") String password,
            Continuation<? super AuthResponse> continuation);

    /**
     * Group items come from a query map.
     */
    @GET("/app/v4/groups/items")
    Object fetchGroupsItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Returns element-wrapped Goods.
     */
    @GET("/app/v1/goods/detail")
    Object fetchGoodsDetails(@QueryMap Map<String, Object> query, Continuation<? super BaseElementResponse<Goods>> continuation);

    /**
     * Control stores come from a query map.
     */
    @GET("/app/v1/control/stores")
    Object fetchControlStores(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<StoreForControl>> continuation);

    /**
     * The /main variant of ordered items.
     */
    @GET("/app/v3/items/ordered/main")
    Object fetchMainOrderedItems(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * Both product ids are primitives and always sent.
     */
    @GET("/app/v1/compatibility")
    Object checkCompatibility(@Query("product_id_1") long productId1, @Query("product_id_2") long productId2,
            Continuation<? super Warning> continuation);

    /**
     * The cities path decodes into Region elements.
     */
    @GET("/app/v1/cities")
    Object fetchRegions(Continuation<? super SingleListResponse<Region>> continuation);

    /**
     * A single code field; the response is OAuthInit.
     */
    @FormUrlEncoded
    @POST("/app/v1/auth/oauth/init")
    Object initOAuth(@Field("code") String code, Continuation<? super OAuthInit> continuation);

    /**
     * Shares the relative "clients" path with updateClient; this one sends form fields, while
     * updateClient sends a converted body.
     */
    @FormUrlEncoded
    @PUT("clients")
    Object changePassword(@Field("old_password") String oldPassword, @Field("password") String newPassword,
            Continuation<? super Unit> continuation);

    /**
     * A PUT with a map body that returns the updated Client.
     */
    @PUT("clients")
    Object updateClient(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Client> continuation);

    /**
     * A relative path; isFavorite is boxed and omitted when null, while page and count are always
     * sent.
     */
    @GET("advices")
    Object fetchAdvices(@Query("is_favorite") Boolean isFavorite, @Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<Advice>> continuation);

    @GET("/app/v2/items/sharing")
    Object fetchSharingItems(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Item>> continuation);

    /**
     * No parameters on this /ma/site path.
     */
    @GET("/ma/site/v3/search/queries")
    Object fetchSearchQueries(Continuation<? super SingleListResponse<SearchQuery>> continuation);

    /**
     * Returns BaseListResponse, unlike the barcode search's element wrapper.
     */
    @GET("/app/v1/compatibility/search")
    Object searchCompatibility(@Query("query") String query, Continuation<? super BaseListResponse<Product>> continuation);

    /**
     * Form id only.
     */
    @FormUrlEncoded
    @POST("/app/v1/orders/delete")
    Object deleteOrder(@Field("id") long orderId, Continuation<? super Unit> continuation);

    /**
     * Groups come from the /ma/site path.
     */
    @GET("/ma/site/v2/groups")
    Object fetchMainGroups(@QueryMap Map<String, Object> query, Continuation<? super SingleListResponse<Group>> continuation);

    /**
     * A relative path with no parameters.
     */
    @GET("clients/delete-reasons")
    Object fetchProfileRemoveReasons(Continuation<? super SingleListResponse<ProfileRemoveReason>> continuation);

    /**
     * The advice id is required, and is_favorite is omitted when null.
     */
    @GET("advices/detail")
    Object fetchAdviceDetails(@Query("id") long adviceId, @Query("is_favorite") Boolean isFavorite,
            Continuation<? super GarviFenResponse> continuation);

    /**
     * orderId is always sent.
     */
    @GET("/app/v2/orders/rate")
    Object fetchOrderRate(@Query("id") long orderId, Continuation<? super OrderRateResponse> continuation);

    /**
     * Order check driven by a query map.
     */
    @GET("/app/v4/orders/check")
    Object checkOrder(@QueryMap Map<String, Object> query, Continuation<? super OrderCheck> continuation);

    /**
     * vendorId is boxed and omitted when null.
     */
    @GET("/app/v1/thanks/main")
    Object fetchThanks(@Query("vendor_id") Integer vendorId, Continuation<? super SingleListResponse<Thanks>> continuation);

    /**
     * The relative POST notifications/settings differs from fetchNotificationsSettings' absolute
     * GET path, so the two resolve to different URLs.
     */
    @POST("notifications/settings")
    Object updateNotificationsSettings(@retrofit2.http.Body Map<String, Object> body,
            Continuation<? super BaseElementResponse<TitleText>> continuation);

    /**
     * Decodes directly into AppAlert.
     */
    @GET("/app/v1/alert")
    Object fetchAppAlert(Continuation<? super AppAlert> continuation);

    /**
     * city_id is required, and the query is omitted when null.
     */
    @GET("/app/v1/stores/search-suggestions")
    Object fetchStoreSearchSuggestions(@Query("city_id") long cityId, @Query("query") String query,
            Continuation<? super SingleListResponse<StoreSearchSuggest>> continuation);

    /**
     * A relative POST with a map body that returns the created Address.
     */
    @POST("clients/addresses")
    Object addAddress(@retrofit2.http.Body Map<String, Object> body, Continuation<? super Address> continuation);

    /**
     * Consumables come from a query map.
     */
    @GET("/app/v3/items/consumables")
    Object fetchConsumables(@QueryMap Map<String, Object> query,
            Continuation<? super SingleListResponse<Consumable>> continuation);

    /**
     * A relative GET that lists addresses.
     */
    @GET("clients/addresses")
    Object fetchAddresses(Continuation<? super SingleListResponse<Address>> continuation);

    /**
     * Versioned sync like fetchFavoriteItems: the boxed bounds, flag and direction are omitted
     * when null.
     */
    @GET("parameters")
    Object fetchParameters(@Query("min_version") Long minVersion, @Query("max_version") Long maxVersion,
            @Query("is_deleted") Boolean isDeleted, @Query("direction") String direction, @Query("count") int count,
            Continuation<? super SingleListResponse<Parameter>> continuation);

    /**
     * Cursor paging with a required count.
     */
    @GET("/app/v1/podcasts")
    Object fetchPodcasts(@Query("cursor_prev") String cursorPrev, @Query("cursor_next") String cursorNext,
            @Query("count") int count, Continuation<? super SingleListResponse<Podcast>> continuation);

    /**
     * Page paging with both values always sent.
     */
    @GET("/app/v1/features")
    Object fetchFeatures(@Query("page") int page, @Query("count") int count,
            Continuation<? super SingleListResponse<Feature>> continuation);

    /**
     * No parameters.
     */
    @GET("/ma/site/v3/orders/cancel/reasons")
    Object fetchCancelReasons(Continuation<? super SingleListResponse<CancelReason>> continuation);

    /**
     * warningId is always sent as id.
     */
    @FormUrlEncoded
    @PUT("/app/v1/alert/warning")
    Object dismissAlertWarning(@Field("id") long warningId, Continuation<? super Unit> continuation);

    /**
     * Both session and code are fields; the returned ConfirmToken comes before resetPassword,
     * which takes a token field.
     */
    @FormUrlEncoded
    @PUT("auth/forgot/confirm")
    Object forgotPasswordConfirm(@Field("session") String session, @Field("code") String code,
            Continuation<? super ConfirmToken> continuation);

    /**
     * Returns the same FavoriteItem list type as fetchFavoriteItems.
     */
    @PUT("/ma/v3/items/favorites")
    Object updateFavorites(@retrofit2.http.Body Map<String, Object> body,
            Continuation<? super SingleListResponse<FavoriteItem>> continuation);

    /**
     * The uuid field is a caller-supplied string, omitted when null.
     */
    @FormUrlEncoded
    @POST("/app/v1/manufacturer/dialogs/messages/send")
    Object sendDialogMessage(@Field("item_id") long itemId, @Field("text") String text, @Field("uuid") String uuid,
            Continuation<? super Unit> continuation);

    /**
     * Decodes directly into UnreadCount.
     */
    @GET("/app/v1/manufacturer/dialogs/messages/unread-count")
    Object fetchUnreadCount(Continuation<? super UnreadCount> continuation);

    /**
     * Form map edit; null entries are rejected.
     */
    @FormUrlEncoded
    @POST("/app/v2/items/feedback/edit")
    Object editItemFeedback(@FieldMap Map<String, Object> fields, Continuation<? super Unit> continuation);

    /**
     * Form item_id only.
     */
    @FormUrlEncoded
    @POST("/app/v1/items/rate/hide")
    Object hideItemRating(@Field("item_id") long itemId, Continuation<? super Unit> continuation);

    /**
     * All three parameters are boxed, so any null is omitted; with only currentId set, the request
     * carries just current_id.
     */
    @GET("/app/v1/cities/locate")
    Object locateCity(@Query("latitude") Double latitude, @Query("longitude") Double longitude,
            @Query("current_id") Long currentId, Continuation<? super GuessedCity> continuation);

    /**
     * orderId and bindToken may be null and are then omitted; city_id is always sent.
     */
    @GET("/app/v2/orders/detail")
    Object fetchOrderDetails(@Query("id") Long orderId, @Query("bind_token") String bindToken,
            @Query("city_id") long cityId, Continuation<? super BaseElementResponse<Order>> continuation);

    /**
     * All numeric fields are primitives, e.g.
     * query=x&item_id=5&item_position=0&event_type=1&city_id=12.
     */
    @FormUrlEncoded
    @POST("/app/v1/search/click")
    Object sendSearchClick(@Field("query") String query, @Field("item_id") long itemId,
            @Field("item_position") int itemPosition, @Field("event_type") int eventType,
            @Field("city_id") long cityId, Continuation<? super Unit> continuation);

    /**
     * session, code and fio are each omitted when null.
     */
    @FormUrlEncoded
    @POST("/app/v1/phone-verification/protek/confirm")
    Object confirmProtekCode(@Field("session") String session, @Field("code") String code, @Field("fio") String fio,
            Continuation<? super Unit> continuation);

    /**
     * Coordinates is turned into the location value by Retrofit's string converter, which by
     * default uses toString.
     */
    @GET("/app/v1/geocode/address")
    Object fetchAddressByLocation(@Query("location") Coordinates location,
            Continuation<? super BaseElementResponse<AddressName>> continuation);

    /**
     * orderId is always sent as id.
     */
    @GET("/app/v1/orders/tracker")
    Object fetchOrderTracker(@Query("id") long orderId, Continuation<? super OrderTracker> continuation);
}
