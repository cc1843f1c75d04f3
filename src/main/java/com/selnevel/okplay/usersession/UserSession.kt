/*
 * Holds the signed-in user's state in memory (auth model, account, children, favorites and reward
 * feed) and keeps observers, local preferences and the server in step with it. Update methods
 * first capture the old values, then swap in the new model, persist it asynchronously through
 * storeUserAuth, and publish an ObserveKey through notifier for each kind of change they detect.
 * Server calls are enqueued OkHttp requests. On a transport failure they show the
 * API-not-reachable popup, but only while the device is online, and a successful response hides
 * that popup. The selected child and favorites live in sharedUserPreferences, which is keyed by
 * the user id captured at construction.
 */
package com.selnevel.okplay.usersession

import android.content.SharedPreferences
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.selnevel.okplay.IS_INTERNAL_BUILD
import com.selnevel.okplay.MoshiInstance
import com.selnevel.okplay.data.models.content.Item
import com.selnevel.okplay.data.models.content.OffersItem
import com.selnevel.okplay.data.models.content.RewardFeed
import com.selnevel.okplay.data.models.content.ScreenRecordParams
import com.selnevel.okplay.data.models.user.Account
import com.selnevel.okplay.data.models.user.Child
import com.selnevel.okplay.data.models.user.SubscriptionPlatform
import com.selnevel.okplay.data.models.user.SubscriptionType
import com.selnevel.okplay.data.models.user.User
import com.selnevel.okplay.data.models.user.UserAuthModel
import com.selnevel.okplay.fromJsonOrNull
import com.selnevel.okplay.network.EndPoint
import com.selnevel.okplay.network.OKApi
import com.selnevel.okplay.ui.NavigationManager
import com.selnevel.okplay.ui.home.popups.DebugTweaks
import com.selnevel.okplay.ui.subscription.SubscriptionViewModel
import com.selnevel.okplay.ui.subscription.getActive
import com.selnevel.okplay.util.ConnectivityChecker
import com.selnevel.okplay.util.DownloadQueueManager
import com.selnevel.okplay.util.MomentUtil
import com.selnevel.okplay.util.Notifier
import com.selnevel.okplay.util.SharedUserPreferences
import com.selnevel.okplay.util.UploadQueueManager
import com.selnevel.okplay.util.ZendeskUtil
import com.selnevel.okplay.util.ioScope
import com.selnevel.okplay.util.mainScope
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.koin.core.KoinComponent
import timber.log.Timber

/**
 * Every getter reads through userAuthModel, so replacing it (as updateUserAuthAndNotify does)
 * changes what the whole session reports at once.
 */
class UserSession(var userAuthModel: UserAuthModel) : KoinComponent {

    /**
     * Each assignment notifies RewardFeedUpdated. It also carries the number of tokens gained when
     * the balance went up.
     */
    var rewardFeed: RewardFeed? = null
        set(value) {
            // Stays null unless both the old feed's account and the new balance exist, so the
            // first feed ever set never reports redeemed tokens.
            var tokenRedeemed: Int? = null
            // Reads the old feed before the field is overwritten below. Doing this after the
            // assignment would always give a difference of zero.
            rewardFeed?.account?.let { previousAccount ->
                val previousTokenBalance = previousAccount.tokenBalance
                value?.account?.tokenBalance?.let {
                    // Example: previous balance 10 and new balance 15 give 5. A new balance of 8
                    // gives -2, which falls through to the plain notification.
                    tokenRedeemed = it - previousTokenBalance
                }
            }
            field = value
            // Copies the balance into the in-memory account so readers of userAuthModel see it.
            // This setter does not persist it.
            value?.account?.let { userAuthModel.account?.tokenBalance = it.tokenBalance }
            if (tokenRedeemed != null && tokenRedeemed!! > 0) {
                notify(ObserveKey.RewardFeedUpdated, mapOf(UserSessionNotificationKey.RewardTokenRedeemed to tokenRedeemed!!))
            } else {
                notify(ObserveKey.RewardFeedUpdated)
            }
        }

    /**
     * Held in a field because SharedPreferences keeps only weak references to its listeners. A
     * listener held only by the lambda could be collected.
     */
    private var debugTweaksListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    init {
        // Only internal builds watch the debug tweaks.
        if (IS_INTERNAL_BUILD) {
            debugTweaksListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                when (key) {
                    // subscriptionType reads this tweak, so forcing a type must tell the
                    // IsSuperCreator observers too.
                    DebugTweaks.ForceSubscriptionType.tweak.name -> notify(ObserveKey.IsSuperCreator)
                }
            }
            DebugTweaks.defaults.registerOnSharedPreferenceChangeListener(debugTweaksListener)
        }
    }

    var isOnboardingSession = false
    var screenRecordParams: ScreenRecordParams? = null
    /**
     * Built once from the user id at construction time. A later userAuthModel with a different
     * user id would still use these preferences.
     */
    val sharedUserPreferences = SharedUserPreferences(user.id)
    val uploadQueueManager = UploadQueueManager()
    val downloadQueueManager = DownloadQueueManager()
    val documentsCache = DocumentsCache()
    val api = SessionApi()
    /**
     * Created on first use, so sessions that never touch subscriptions never build the view model.
     */
    val subscriptionViewModel by lazy { SubscriptionViewModel() }

    /**
     * Every change in this class is published through this notifier via notify at the bottom.
     */
    val notifier: Notifier<UserSessionNotification> = Notifier()

    /*--------------------------------------------------*/
    /*  Auth                                            */
    /*--------------------------------------------------*/

    val accessToken
        get() = userAuthModel.auth.access_token

    val refreshToken
        get() = userAuthModel.auth.refresh_token

    /*--------------------------------------------------*/
    /*  User                                            */
    /*--------------------------------------------------*/

    val user: User
        get() = userAuthModel.user

    /*--------------------------------------------------*/
    /*  Children                                        */
    /*--------------------------------------------------*/

    var selectedChild: Child?
        get() {
            // Reading children here may also seed selectedChildId with the first child's id when
            // none is stored.
            val selectedChild = children.firstOrNull { it.id == sharedUserPreferences.selectedChildId }
            // Example: the stored id is "c9" but the children are [c1, c2], so c1 is returned. The
            // stored id is left as "c9".
            return selectedChild ?: children.firstOrNull()
        }
        set(value) {
            // Writes and notifies only on a real change, so setting the same child again, or null
            // twice, is silent.
            if (sharedUserPreferences.selectedChildId != value?.id) {
                sharedUserPreferences.selectedChildId = value?.id
                notify(ObserveKey.SelectedChild)
            }
        }

    /**
     * Falls back to the stored id when no child matches and the list is empty, so this can return
     * an id that has no Child.
     */
    val selectedChildId: String?
        get() = selectedChild?.id ?: sharedUserPreferences.selectedChildId

    val isSelectedChildAvatarSet: Boolean
        get() = selectedChild?.avatar != null

    /**
     * Builds a fresh copy on each read. Callers may change the returned list without touching the
     * account.
     */
    val children: List<Child>
        get() {
            val children = arrayListOf<Child>()
            userAuthModel.account?.children?.let { children.addAll(it) }
            // An empty list is logged as an error but still returned.
            if (children.size == 0) Timber.e(Exception("Empty Children"))
            if (sharedUserPreferences.selectedChildId == null) {
                // Seeds the preference silently, with no SelectedChild notification. The stored id
                // stays null when there are no children.
                sharedUserPreferences.selectedChildId = children.firstOrNull()?.id
            }
            return children
        }

    /**
     * Returns null when no child has that id.
     */
    fun child(childId: String?) = children.firstOrNull { it.id == childId }

    /**
     * True once any child carries a birthday or a relationship, i.e. the parent has filled in the
     * children's details beyond the nickname.
     */
    fun didCustomizeChildInfo(): Boolean = children.any { it.birthday != null || it.relationship != null }

    /*--------------------------------------------------*/
    /*  Account/User Update                             */
    /*--------------------------------------------------*/

    val subscriptionPlatform: SubscriptionPlatform
        get() {
            // GOOGLE is reported whenever there is no account or no subscription.
            return userAuthModel.account?.subscription?.platform ?: SubscriptionPlatform.GOOGLE
        }

    /**
     * If starting the request throws, the catch below only logs, and completion is not called.
     */
    fun refreshUserData(completion: ((isSuccessful: Boolean) -> Unit)? = null) {
        try {
            // completion gets the API's success flag, not the update's. A failed refresh reports
            // false without touching the session.
            api.updateUserAuth { success, userAuthModel, _ ->
                if (userAuthModel != null) {
                    // The callback of updateUserAuthAndNotify runs synchronously at its end, so
                    // completion follows all change notifications.
                    updateUserAuthAndNotify(userAuth = userAuthModel) {
                        completion?.invoke(success)
                    }
                } else {
                    // A response without a model counts as failure whatever the success flag says.
                    completion?.invoke(false)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Reloads the user (verification state included) from the server, as refreshUserData does.
     */
    fun updateProfile(completion: ((isSuccessful: Boolean) -> Unit)? = null) = refreshUserData(completion)

    /**
     * Asks the server to send the verification email again; completion runs on the main scope.
     */
    fun requestVerificationEmail(completion: (isSuccessful: Boolean) -> Unit) {
        val endPoint = EndPoint.ProfileRequestVerificationEmail
        // OkHttp delivers callbacks on its own threads, so completion is moved to the main scope.
        val respond = { success: Boolean -> mainScope.launch { completion(success) } }
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // When the device is offline no popup is shown, and the caller only gets
                    // false.
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    respond(false)
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            respond(false)
                        } else {
                            // A successful call proves the API is reachable again, so any open
                            // popup is dismissed.
                            NavigationManager.apiNotReachablePopup?.hidePopup()
                            respond(true)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Covers failures while building or enqueuing the request. Completion is still sent
            // through the main scope.
            respond(false)
            Timber.e(e)
        }
    }

    /**
     * Fetches the offers and hands the active one to subscriptionViewModel, which fills its
     * skuList; completion runs on the main scope after that.
     */
    fun getOffers(completion: (isSuccessful: Boolean) -> Unit) {
        val endPoint = EndPoint.Offers
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                    mainScope.launch { completion(false) }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        val offers = if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                            null
                        } else {
                            response.body?.let { body ->
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // Lenient parsing of the whole body as an array of offers. Each
                                // non-successful path above yields null.
                                MoshiInstance().adapter(Array<OffersItem>::class.java).lenient().fromJson(body.string())
                            }
                        }
                        mainScope.launch {
                            // A null result (error response, missing body, unparsable body) and an
                            // empty array both report false.
                            if (offers.isNullOrEmpty()) {
                                completion(false)
                            } else {
                                // Only the offer chosen by getActive reaches the view model.
                                subscriptionViewModel.setOffersItem(offers.getActive())
                                completion(true)
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            // Unlike the other paths, this completion runs on the calling thread, not the main
            // scope.
            completion(false)
            Timber.e(e)
        }
    }

    /**
     * Snapshots the old state, swaps in userAuth, persists it, then notifies per difference. The
     * snapshots must come before the assignment because the getters read userAuthModel.
     */
    fun updateUserAuthAndNotify(userAuth: UserAuthModel, callback: ((isSuccessful: Boolean) -> Unit)? = null) {

        var previousUser: User? = null

        // Read through the getter, so a forced debug type and the FREE default are part of the
        // previous value.
        val previousSubscriptionType = subscriptionType
        val previousUserPromoOptInStatus = promoOptIn
        val previousUserSkipParentalReviewStatus = skipParentalReview
        // Taken from the registered session, not from this instance. If another session is
        // registered, or none is, these previous values describe that session or are null.
        val previousSelectedChildAvatarUrl = UserSessionManager.userSession?.selectedChild?.avatarUrl

        previousUser = UserSessionManager.userSession?.user
        // Read from this instance's model before it is replaced.
        val previousChildren = userAuthModel.account?.children

        userAuthModel = userAuth
        storeUserAuth()

        // List equality compares children by equals, so a changed field in any child counts as a
        // change.
        if (previousChildren != userAuth.account?.children) {
            notify(ObserveKey.Children)
        }

        userAuth.account?.let {
            // Uses the registered session's selectedChildId, which already reads the new model
            // when this is that session.
            val updatedSelectedChild = it.children?.firstOrNull { it.id == UserSessionManager.userSession?.selectedChildId }
            if (updatedSelectedChild?.avatarUrl != previousSelectedChildAvatarUrl) {
                notify(ObserveKey.ChildAvatarUpdate)
            }
            // Passes updateUser false because the model, account included, was already replaced
            // and stored above.
            updateAccountAndNotify(
                updatedAccount = it,
                previousSubsType = previousSubscriptionType,
                previousUserPromoOptInStatus = previousUserPromoOptInStatus,
                previousUserSkipParentalReviewStatus = previousUserSkipParentalReviewStatus,
                updateUser = false
            )
        }

        // Passes false for the same reason. The callback always receives true here.
        updateUserAndNotify(userAuth.user, previousUser, false) {
            callback?.invoke(true)
        }

    }

    /**
     * Does nothing, not even storing the account, unless promoOptIn, skipParentalReview or the
     * subscription type differs from the given previous values.
     */
    fun updateAccountAndNotify(
        updatedAccount: Account,
        previousSubsType: SubscriptionType?,
        previousUserPromoOptInStatus: Boolean?,
        previousUserSkipParentalReviewStatus: Boolean?,
        updateUser: Boolean = true
    ) {

        // Example: promoOptIn going from false to true with the same subscription type sends only
        // UserAccount. A type change from FREE also refreshes the Unity data and sends
        // IsSuperCreator.
        if (previousUserPromoOptInStatus != updatedAccount.promoOptIn || previousUserSkipParentalReviewStatus != updatedAccount.skipParentalReview || previousSubsType != updatedAccount.subscription?.type) {

            // Callers that already replaced the whole model pass false to skip a second write.
            if (updateUser) {
                userAuthModel.account = updatedAccount
                storeUserAuth()
            }

            notify(ObserveKey.UserAccount)

            if (previousSubsType != updatedAccount.subscription?.type) {
                // Runs on the main scope because refreshLoadData touches the Unity side.
                mainScope.launch {
                    NavigationManager.unityManager?.refreshLoadData()
                }
                notify(ObserveKey.IsSuperCreator)
            }
        }
    }

    /**
     * Always calls initiateServices, even when nothing changed.
     */
    fun updateUserAndNotify(updatedUser: User, previousUserSession: User?, updateUser: Boolean = true, callback: ((isSuccessful: Boolean) -> Unit)? = null) {
        initiateServices()

        if (updateUser) {
            userAuthModel.user = updatedUser
            storeUserAuth()
        }

        // Any difference among the six profile fields sends UserInfo. A null previous user counts
        // as changed whenever one of these fields is non-null.
        if (previousUserSession?.name != user.name || previousUserSession?.avatarUrl != user.avatarUrl || previousUserSession?.verified != user.verified
            || previousUserSession?.email != user.email || previousUserSession?.birthday != user.birthday || previousUserSession?.gender != user.gender) {
            notify(ObserveKey.UserInfo)
        }

        // Reports true whether or not anything changed.
        callback?.invoke(true)
    }

    val subscriptionType: SubscriptionType
        get() {
            // Any non-default tweak value overrides the account. valueOf throws
            // IllegalArgumentException when the stored string is not a SubscriptionType name.
            if (!DebugTweaks.ForceSubscriptionType.tweak.isDefaultValue) {
                DebugTweaks.ForceSubscriptionType.tweak.getStringValue()?.let { return SubscriptionType.valueOf(it) }
            }
            // FREE is reported whenever the account or its subscription is missing.
            return userAuthModel.account?.subscription?.type ?: SubscriptionType.FREE
        }

    val promoOptIn
        get() = userAuthModel.account?.promoOptIn ?: false

    val skipParentalReview
        get() = userAuthModel.account?.skipParentalReview ?: false

    /*--------------------------------------------------*/
    /*  Child Update                                    */
    /*--------------------------------------------------*/

    fun updateChild(child: Child) {

        // Captured so that updateUserAndNotify compares the user with itself and sends no UserInfo
        // notification. The call below therefore only refreshes the Zendesk identity.
        val previousUserSession = user

        // When the account or its children list is null, nothing changes and no Children
        // notification is sent.
        userAuthModel.account?.children?.let {
            val updatedChildren = it.toMutableList()
            // Matches by id: a known child is replaced in place, and an unknown one is appended at
            // the end.
            val selectedChildIndex = updatedChildren.indexOfFirst { it.id == child.id }
            if (selectedChildIndex != -1) {
                updatedChildren[selectedChildIndex] = child
            } else {
                updatedChildren.add(child)
            }
            // Changes the in-memory account only. The change is written when storeUserAuth next
            // runs.
            userAuthModel.account?.children = updatedChildren
            notify(ObserveKey.Children)
        }
        updateUserAndNotify(user, previousUserSession, false)
    }

    fun deleteChild(childId: String) {
        // Ids not in the list are ignored, with no notification.
        userAuthModel.account?.children?.let {
            val updatedChildren = it.toMutableList()
            val selectedChildIndex = updatedChildren.indexOfFirst { it.id == childId }
            if (selectedChildIndex != -1) {
                updatedChildren.removeAt(selectedChildIndex)
                userAuthModel.account?.children = updatedChildren
                // DeletedChild is sent before Children, so observers of both see the deletion
                // first.
                notify(ObserveKey.DeletedChild)
                notify(ObserveKey.Children)
                // Example: with children [a, b] and a selected, deleting a selects b and notifies
                // SelectedChild. Deleting the only child clears the selection.
                if (sharedUserPreferences.selectedChildId == childId) selectedChild = updatedChildren.firstOrNull()
            }
        }
    }

    /*--------------------------------------------------*/
    /*  Storage                                         */
    /*--------------------------------------------------*/

    private fun storeUserAuth() {
        // launch returns at once. The write runs later and stores whatever userAuthModel is at
        // that moment, so quick successive updates may end up as one write. The catch covers only
        // the launch itself.
        try {
            ioScope.launch {
                UserSessionManager.sharedAppPreferences.setUserAuthModel(userAuthModel)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /**
     * Callback is always given true once the request completes or fails to start. It is only given
     * false if the cleanup itself throws.
     */
    fun logout(callback: ((isSuccessful: Boolean) -> Unit)) {
        // The local session is cleared whatever the server answers
        val completion = {
            logoutServices()
            ioScope.launch {
                UserSessionManager.sharedAppPreferences.setUserAuthModel(null)
                UserSessionManager.userSession = null
                mainScope.launch {
                    // activeOffer is reset on the main scope.
                    UserSessionManager.subscriptionService.activeOffer = null
                }
            }
            callback.invoke(true)
        }
        // The inner catch already handles request failures, so this outer catch is reached only if
        // completion throws there.
        try {
            val endPoint = EndPoint.Logout
            try {
                // This session's own token: UserSessionManager.logout drops the session before the
                // request runs, so the client's interceptor has no token left to add.
                val request = Request.Builder()
                    .method(endPoint.method.name, endPoint.requestBody(null))
                    .url(endPoint.url(null, null))
                    .header("Authorization", "Bearer $accessToken")
                    .build()
                FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        if (ConnectivityChecker.isOnline()) {
                            NavigationManager.presentApiNotReachablePopup()
                        }
                        // Logout still goes ahead locally when the server cannot be reached.
                        completion()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.use {
                            if (!response.isSuccessful) {
                                OKApi.parseErrorMessage(response)
                            } else if (response.body != null) {
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                            }
                            // Runs for both error and success responses.
                            completion()
                        }
                    }
                })
            } catch (e: Exception) {
                completion()
                Timber.e(e)
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback.invoke(false)
        }
    }

    private fun initiateServices() {
        // Sends the current user to Zendesk each time user data is re-applied.
        ZendeskUtil.setIdentity(user)
    }

    private fun logoutServices() {
        // Clears the moment cache on logout, before the stored session is cleared.
        MomentUtil.clearCache()
    }

    /*--------------------------------------------------*/
    /*  Caches                                          */
    /*--------------------------------------------------*/

    fun toggleFavorite(item: Item) {
        // The local favorites change and the Favorites notification happen before the server call.
        // A failed request does not undo them.
        try {
            val isFavorite = item.isFavorited
            when (isFavorite) {
                true -> removeFavorite(item)
                else -> addFavorite(item)
            }
            notify(ObserveKey.Favorites)
            // An item without an id is toggled only locally and sends no request.
            item.id?.let {
                // The endpoint follows the state before the toggle: an item that was favorited is
                // sent to UnFavorite.
                val toggleEndpoint = if (isFavorite) EndPoint.UnFavorite else EndPoint.Favorite
                try {
                    val request = Request.Builder()
                        .method(toggleEndpoint.method.name, toggleEndpoint.requestBody(null))
                        .url(toggleEndpoint.url(listOf(it), null))
                        .build()
                    FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            if (ConnectivityChecker.isOnline()) {
                                NavigationManager.presentApiNotReachablePopup()
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                if (!response.isSuccessful) {
                                    OKApi.parseErrorMessage(response)
                                } else if (response.body != null) {
                                    NavigationManager.apiNotReachablePopup?.hidePopup()
                                }
                            }
                        }
                    })
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The getter drops ids whose module is not in documentsCache, so it can return fewer items
     * than there are stored ids.
     */
    var favoriteModules: List<Item>
        get() = sharedUserPreferences.favoriteModuleIds.mapNotNull { documentsCache.getModule(it) }
        set(value) {
            documentsCache.cacheModules(value)
            // Stores ids in the given order and skips items without an id.
            sharedUserPreferences.favoriteModuleIds = value.mapNotNull { it.id }
        }

    private fun removeFavorite(module: Item) {
        // Removes every entry with that id.
        sharedUserPreferences.favoriteModuleIds = sharedUserPreferences.favoriteModuleIds.filter { it != module.id }
    }

    private fun addFavorite(module: Item) {
        module.id?.let {
            documentsCache.cacheModules(listOf(module))
            // Inserts at the front, so the list runs newest first.
            sharedUserPreferences.favoriteModuleIds = sharedUserPreferences.favoriteModuleIds.toMutableList().apply {
                add(0, it)
            }
        }
    }

    /**
     * Clears tooltips and offline content. Favorites and the stored auth are left alone.
     */
    fun clearCache() {
        sharedUserPreferences.clearTooltips()
        UserSessionManager.offlineHelper.clearOfflineContent()
    }

    /*--------------------------------------------------*/
    /*  Rewards                                         */
    /*--------------------------------------------------*/

    fun fetchRewards() {
        // There is no callback. Results arrive only through the rewardFeed setter and its
        // RewardFeedUpdated notification.
        val endPoint = EndPoint.Rewards
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(null, null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                        } else {
                            response.body?.let { body ->
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                // A null parse result keeps the current feed and sends no
                                // notification.
                                val feed = MoshiInstance().adapter(RewardFeed::class.java).lenient().fromJsonOrNull(body)
                                if (feed != null) {
                                    rewardFeed = feed
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun claimRewards(url: String) {
        // The given url is the only path argument to EndPoint.Post, and the request has no body.
        val endPoint = EndPoint.Post
        try {
            val request = Request.Builder()
                .method(endPoint.method.name, endPoint.requestBody(null))
                .url(endPoint.url(listOf(url), null))
                .build()
            FirebasePerfOkHttpClient.enqueue(OKApi.client.newCall(request), object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (ConnectivityChecker.isOnline()) {
                        NavigationManager.presentApiNotReachablePopup()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            OKApi.parseErrorMessage(response)
                        } else {
                            response.body?.let { body ->
                                NavigationManager.apiNotReachablePopup?.hidePopup()
                                val feed = MoshiInstance().adapter(RewardFeed::class.java).lenient().fromJsonOrNull(body)
                                if (feed != null) {
                                    // The response is a reward feed, so a claim that raises the
                                    // balance notifies with RewardTokenRedeemed through the
                                    // setter.
                                    rewardFeed = feed
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

    /*--------------------------------------------------*/
    /*  Notifier                                        */
    /*--------------------------------------------------*/

    fun notify(key: ObserveKey, info: Map<UserSessionNotificationKey, Any>? = null) {
        // Wraps the key and the optional info map into one UserSessionNotification for all
        // observers.
        notifier.notify(UserSessionNotification(key, info))
    }

}
